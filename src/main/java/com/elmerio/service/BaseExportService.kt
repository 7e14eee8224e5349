/*
 * Base for a started-and-bound service that runs one video export. Clients bind to obtain the
 * service instance and set listener, then send intents that onStartCommand routes. The export
 * action raises the foreground hook before calling the subclass's startExport. The stop action
 * calls stopExport.
 */
package com.elmerio.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import p5.FactoryMethod
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseExportService : Service() {
    companion object {
        @JvmStatic
        @FactoryMethod
        val readyFlag: AtomicBoolean = AtomicBoolean(true)

        val noneAction = "com.action.NONE_ACTION"
        val exportAction = "com.action.ExportVideo"
        /**
         * Resolves to exportAction plus ".execute", so it never matches exportAction itself.
         */
        val executeAction: String = "$exportAction.execute"
        val stopAction = "com.action.StopExportVideo"
    }

    protected val logTag = "ExportServiceClz"
    /**
     * Set by a bound client through LocalBinder.service; subclasses report progress and completion
     * to it, and nothing is reported while it is null.
     */
    open var listener: ExportListener? = null
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    protected val notificationId = 20485

    protected abstract fun startExport(intent: Intent)

    protected abstract fun stopExport()

    interface ExportListener {
        fun onRecordProgress(progress: Int)
        fun onRecordFinish(success: Boolean, finished: Boolean = true)
    }

    /**
     * Gives a bound client direct access to this service instance, which works only for in-process
     * binding.
     */
    inner class LocalBinder : Binder() {
        val service: BaseExportService
            get() = this@BaseExportService
    }

    /**
     * A null intent, noneAction, or an unknown action falls through without effect, so binding
     * never starts an export.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            val action = intent.action
            when (action) {
                executeAction -> {

                }
                exportAction -> {
                    // Foreground setup runs before startExport, so the notification is in place
                    // before the export work begins.
                    prepareForeground()
                    dispatchIntent(intent)
                }
                stopAction -> {
                    stopExport()
                }
            }
        }
        // If the system kills the service, it is not recreated without a new intent, so an
        // interrupted export is not resumed.
        return Service.START_NOT_STICKY
    }

    private fun dispatchIntent(intent: Intent) {
        startExport(intent)
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Each bind gets a fresh LocalBinder, but all of them return the same service.
        return LocalBinder()
    }

    /**
     * Subclasses override this to post their notification and call startForeground; the default
     * does nothing.
     */
    protected open fun onPrepareForeground() {}

    private fun prepareForeground() {
        onPrepareForeground()
    }
}
