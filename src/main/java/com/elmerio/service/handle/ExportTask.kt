/*
 * Contract for an export job that can be started and cancelled.
 */
package com.elmerio.service.handle

interface ExportTask {
    fun start()
    fun cancel()
}
