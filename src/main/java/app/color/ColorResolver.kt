package app.color

import android.content.Context
import androidx.core.content.ContextCompat

/** A colour resource's colour for the context's theme (ContextCompat.getColor). */
object ColorResolver {
    @JvmStatic
    fun resolve(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
