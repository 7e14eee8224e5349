/*
 * Turns millisecond durations into clock text, using "hh:mm:ss" from one hour upward and "mm:ss"
 * below that. formatWithMillis follows the same hour rule but shows seconds with two decimals.
 * Each field is the total in its unit minus the part already counted by the larger unit, and
 * max(0, …) clamps negative fields to 0.
 */
package com.elmerio.utils

import android.icu.text.DecimalFormat
import android.text.format.DateUtils
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * The editor's "mm:ss" (or "hh:mm:ss") text of a time in milliseconds.
 */
fun Long.formatDuration(): String = TimeFormatter.formatDuration(this)

object TimeFormatter {

    private fun formatWithoutHours(timeMs: Long): String {
        // Example: 125,000 ms gives 2 minutes and 125 − 120 = 5 seconds, so "02:05"; -5,000 ms
        // clamps to "00:00".
        return String.format(
            Locale.US,
            "%02d:%02d",
            max(0, TimeUnit.MILLISECONDS.toMinutes(timeMs) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(timeMs)
            )), max(0, TimeUnit.MILLISECONDS.toSeconds(timeMs) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(timeMs)
            ))
        )
    }

    private fun formatWithHours(timeMs: Long): String {
        // Hours are not wrapped at 24, so 90,061,000 ms gives "25:01:01".
        return String.format(
            Locale.US,
            "%02d:%02d:%02d",
            max(0, TimeUnit.MILLISECONDS.toHours(timeMs)),
            max(
                0,
                TimeUnit.MILLISECONDS.toMinutes(timeMs) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(timeMs)
                )
            ),
            max(
                0,
                TimeUnit.MILLISECONDS.toSeconds(timeMs) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(timeMs)
                )
            )
        )
    }

    private fun formatAuto(timeMs: Long, hasHour: Boolean): String {
        return if (hasHour) formatWithHours(timeMs) else formatWithoutHours(timeMs)
    }

    @JvmStatic
    fun formatDuration(timeMs: Long): String {
        return formatAuto(timeMs, isOverOneHour(timeMs))
    }

    fun formatWithMillis(timeMs: Long): String {
        val isOverOneHour = isOverOneHour(timeMs)
        // The pattern pads to two integer and two fraction digits and uses the default locale's
        // decimal symbol.
        val decimalFormat = DecimalFormat("00.00")
        // The seconds are the leftover after whole minutes divided by 1000f, so 65,250 ms gives
        // "01:05.25".
        return if (isOverOneHour) String.format(
            Locale.US,
            "%02d:%02d:%s",
            max(0, TimeUnit.MILLISECONDS.toHours(timeMs)),
            max(
                0,
                TimeUnit.MILLISECONDS.toMinutes(timeMs) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(timeMs)
                )
            ),
            decimalFormat.format(
                max(
                    0f,
                    (timeMs - TimeUnit.MINUTES.toMillis(
                        TimeUnit.MILLISECONDS.toMinutes(timeMs)
                    )) / 1000f
                )
            )
        ) else String.format(
            Locale.ENGLISH,
            "%02d:%s",
            max(
                0,
                TimeUnit.MILLISECONDS.toMinutes(timeMs) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(timeMs)
                )
            ),
            decimalFormat.format(
                max(
                    0f,
                    (timeMs - TimeUnit.MINUTES.toMillis(
                        TimeUnit.MILLISECONDS.toMinutes(timeMs)
                    )) / 1000f
                )
            )
        )
    }

    // Integer division makes this true from exactly 3,600,000 ms; 3,599,999 ms gives 0, which is
    // false.
    private fun isOverOneHour(timeMs: Long) = timeMs / DateUtils.HOUR_IN_MILLIS >= 1L
}
