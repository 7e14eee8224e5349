/*
 * Holds a tap-debounce check and several text forms of a millisecond time. The time forms differ
 * in whether they show tenths or hundredths of a second, and they switch to an hours field at one
 * hour. formatDate renders a calendar date instead. The only mutable state is lastClickTime,
 * shared by every isFastClick caller. The decimal separator is read once from the default locale
 * when the object is first used.
 */
package com.elmerio.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max

object TimeUtils {
    /**
     * Starts at 0 and elapsedRealtime counts from boot, so the first check passes unless it comes
     * within 300 ms of boot.
     */
    private var lastClickTime: Long = 0

    @JvmStatic
    fun isFastClick(): Boolean {
        // Length of the debounce window in milliseconds.
        val s = 300

        val currentClickTime = SystemClock.elapsedRealtime()
        val elapsedTime = currentClickTime - lastClickTime
        // A rejected click leaves lastClickTime alone, so the window runs from the last accepted
        // click. With clicks at 1000, 1200 and 1350 ms, the first is accepted, the second rejected
        // after 200 ms and the third accepted after 350 ms.
        if (elapsedTime < s.toLong()) {
            return true
        }
        // Only an accepted click restarts the window.
        lastClickTime = SystemClock.elapsedRealtime()
        return false
    }

    /**
     * Fixed when the object initializes, so a later change of the default locale does not change
     * this value.
     */
    private val decimalSeparator: Char = DecimalFormatSymbols.getInstance().decimalSeparator

    fun getDecimalSeparator2(): Char {
        return decimalSeparator
    }

    fun formatTimeDotted(timeMs: Long, hasHour: Boolean): String {
        // hasHour forces the hour form even for short times. The fraction is tenths taken from
        // timeMs % 1000 / 100 and always follows a dot, so 65,432 ms gives "01:05.4".
        return if (timeMs < 60 * 60 * 1000 && !hasHour) { // Less 1h
            String.format(
                Locale.US,
                "%02d:%02d.%d",
                max(0, TimeUnit.MILLISECONDS.toMinutes(timeMs) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        timeMs
                    )
                )), max(
                    0,
                    TimeUnit.MILLISECONDS.toSeconds(timeMs) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            timeMs
                        )
                    )
                ),
                timeMs % 1000 / 100
            )
        } else {
            // Hours are not wrapped at 24, and the same tenths fraction is appended.
            String.format(
                Locale.US,
                "%02d:%02d:%02d.%d",
                max(0, TimeUnit.MILLISECONDS.toHours(timeMs)), max(
                    0,
                    TimeUnit.MILLISECONDS.toMinutes(timeMs) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(
                            timeMs
                        )
                    )
                ), max(
                    0,
                    TimeUnit.MILLISECONDS.toSeconds(timeMs) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            timeMs
                        )
                    )
                ), timeMs % 1000 / 100
            )
        }
    }

    @JvmStatic
    fun formatTime(timeMs: Long): String {
        // Unlike formatTimeDotted, the choice here rests only on the fixed one-hour threshold.
        return if (timeMs < 60 * 60 * 1000) { // Less 1h
            String.format(
                Locale.US,
                "%02d:%02d",
                max(0, TimeUnit.MILLISECONDS.toMinutes(timeMs) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        timeMs
                    )
                )), max(
                    0,
                    TimeUnit.MILLISECONDS.toSeconds(timeMs) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            timeMs
                        )
                    )
                )
            )
        } else String.format(
            Locale.US,
            "%02d:%02d:%02d",
            max(0, TimeUnit.MILLISECONDS.toHours(timeMs)), max(
                0,
                TimeUnit.MILLISECONDS.toMinutes(timeMs) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        timeMs
                    )
                )
            ), max(
                0,
                TimeUnit.MILLISECONDS.toSeconds(timeMs) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        timeMs
                    )
                )
            )
        )
    }

    /**
     * Below one hour the form is minutes:seconds plus hundredths in the locale separator. The
     * hundredths come from timeMs % 1000 / 10 and are zero-padded, so 5,070 ms gives "00:05" then
     * the separator and "07".
     */
    fun formatTimeHundredths(timeMs: Long): String {
        return if (timeMs < 60 * 60 * 1000) { // Less 1h
            // The separator is concatenated into the format string itself rather than passed as an
            // argument.
            String.format(
                Locale.US,
                "%02d:%02d" + decimalSeparator + "%02d",
                max(0, TimeUnit.MILLISECONDS.toMinutes(timeMs) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        timeMs
                    )
                )), max(
                    0,
                    TimeUnit.MILLISECONDS.toSeconds(timeMs) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            timeMs
                        )
                    )
                ),
                timeMs % 1000 / 10
            )
        } else String.format(
            Locale.US,
            "%02d:%02d:%02d" + decimalSeparator + "%02d",
            max(0, TimeUnit.MILLISECONDS.toHours(timeMs)), max(
                0,
                TimeUnit.MILLISECONDS.toMinutes(timeMs) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        timeMs
                    )
                )
            ), max(
                0,
                TimeUnit.MILLISECONDS.toSeconds(timeMs) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        timeMs
                    )
                )
            ),
            timeMs % 1000 / 10
        )
    }

    @JvmStatic
    fun formatTimeTenths(timeMs: Long): String {
        val separator = decimalSeparator

        // Tenths come from timeMs % 1000 / 100 without padding, so 65,432 ms gives "01:05" then
        // the separator and "4", for example "01:05,4" in a comma locale.
        return if (timeMs < 60 * 60 * 1000) { // Less 1h
            String.format(
                Locale.US,
                "%02d:%02d" + separator + "%d",
                max(0, TimeUnit.MILLISECONDS.toMinutes(timeMs) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        timeMs
                    )
                )), max(
                    0,
                    TimeUnit.MILLISECONDS.toSeconds(timeMs) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            timeMs
                        )
                    )
                ),
                timeMs % 1000 / 100
            )
        } else String.format(
            Locale.US,
            "%02d:%02d:%02d" + separator + "%d",
            max(0, TimeUnit.MILLISECONDS.toHours(timeMs)), max(
                0,
                TimeUnit.MILLISECONDS.toMinutes(timeMs) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        timeMs
                    )
                )
            ), max(
                0,
                TimeUnit.MILLISECONDS.toSeconds(timeMs) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        timeMs
                    )
                )
            ),
            timeMs % 1000 / 100
        )
    }

    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun formatDate(mContext: Context?, time: Long): String {
        // The pattern-only constructor uses the default locale and time zone, so day and month
        // names are localized and HH gives a 24-hour clock.
        val sdf = SimpleDateFormat("EEEE, MMMM dd, yyyy  HH:mm:ss")
        val currentDate = Date(time)
        return sdf.format(currentDate)
    }
}
