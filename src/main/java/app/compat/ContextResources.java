package app.compat;

import androidx.core.content.ContextCompat;

/** androidx ContextCompat (getDrawable, getColor, ...) under this name. */
public class ContextResources extends ContextCompat {
}
