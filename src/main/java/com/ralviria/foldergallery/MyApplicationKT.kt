package com.ralviria.foldergallery

import java.util.concurrent.atomic.AtomicInteger

/**
 * Process-wide state read from Kotlin screens. pause is 0 while the splash runs and 1 once the
 * language screen has opened.
 */
object MyApplicationKT {
    val pause = AtomicInteger(0)
}
