package gradient

/**
 * One background gradient: two or three colours (one for a plain colour) and the ordinal of a
 * GradientDrawable.Orientation.
 */
class GradientItem(val colors: IntArray, val orientation: Int) {
    fun parseColors(): IntArray = colors
}
