package gradient

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Reads the background palette rows: up to three "#rrggbb" colours (null in unused slots) and the
 * orientation ordinal last, for example ["#12c2e9", "#c471ed", null, "7"].
 */
object GradientParser {

    @JvmStatic
    fun parseGradients(rows: Array<Array<String?>>): List<GradientItem> {
        return rows.map { row ->
            val colors = row.dropLast(1).filterNotNull().map { Color.parseColor(it) }.toIntArray()
            val orientation = row.last()?.toIntOrNull() ?: GradientDrawable.Orientation.TL_BR.ordinal
            GradientItem(colors, orientation)
        }
    }

    @JvmStatic
    fun toOrientation(ordinal: Int): GradientDrawable.Orientation {
        return GradientDrawable.Orientation.values().getOrElse(ordinal) { GradientDrawable.Orientation.TL_BR }
    }
}
