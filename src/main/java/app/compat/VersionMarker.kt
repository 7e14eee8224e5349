/*
 * Holds one empty static function, marker, marked as available since Kotlin 1.6.
 */
package app.compat

import kotlin.SinceKotlin

object VersionMarker {
    @JvmStatic
    @SinceKotlin("1.6")
    fun marker() {}
}
