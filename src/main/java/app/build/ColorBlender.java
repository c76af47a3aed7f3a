package app.build;

import com.google.android.material.color.MaterialColors;

/** Material's colour helper: the colour with its alpha scaled by alpha (0..255). */
public class ColorBlender {
    public static int withAlpha(int color, int alpha) {
        return MaterialColors.compositeARGBWithAlpha(color, alpha);
    }
}
