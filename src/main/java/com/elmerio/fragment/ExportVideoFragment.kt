/*
 * Runs the video export screen. It binds to an export service, shows progress while the service
 * renders, and then turns the same layout into a result view with a preview, share buttons and an
 * ad. onViewCreated reads the arguments and binds. onServiceConnected registers this fragment as
 * the service's listener and starts the export. The service reports back through onRecordProgress
 * and onRecordFinish, and both hand their work to the main thread through mainHandler.
 * onRecordFinish ends with onExportDone, which unbinds and shows either the result or the failure
 * layout; only exportMode 1 triggers any export work here.
 */
package com.elmerio.fragment

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dallavan.core.AdsHelper
import com.dallavan.core.NativeAdLoader
import com.alroren.core.bads.NativeAdProvider
import com.alroren.core.utils.AnalyticsUtil
import com.bumptech.glide.Glide
import com.elmerio.activity.EditVideoActivity
import com.elmerio.base.BaseBindingFragment
import com.elmerio.dialog.MessageDialog
import com.elmerio.loader.MediaDataCache
import com.elmerio.model.AudioModel
import com.elmerio.model.ExportData
import com.elmerio.model.IModel
import com.elmerio.model.VideoModel
import com.elmerio.service.BaseExportService
import com.elmerio.service.VideoEditExportService
import com.elmerio.task.AsyncTaskRunner
import com.elmerio.utils.DebugLog
import com.elmerio.utils.ToastCompat
import com.google.android.gms.ads.nativead.NativeAdView
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.exoplayer.VideoPlayerLauncher
import com.ralviria.foldergallery.util.ClickThrottle
import com.ralviria.foldergallery.util.MediaUtils
import com.ralviria.foldergallery.util.VideoUtils
import app.binding.FragmentCreateVideoV2Binding
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class ExportVideoFragment : BaseBindingFragment<FragmentCreateVideoV2Binding>(),
    BaseExportService.ExportListener {

    /**
     * Read only in goBack: while exporting, a false value turns the back action into a please-wait
     * toast instead of the stop dialog.
     */
    private val canStop = AtomicBoolean(true)
    private var bitRate: Int = 35000000
    private var exportHeight: Int = 720
    private var exportWidth: Int = 720
    // 1: the edited video is exported through VideoEditExportService
    private var exportMode: Int = 1
    private var frameRate: Int = 25

    /**
     * Set when an export result arrives while the fragment is stopped, so onStart can run the
     * deferred ad load once and clear the flag.
     */
    private var pendingCallback = false
    /**
     * True between onStart and onStop; handleExportResult checks it to decide whether to load the
     * ad now or defer it.
     */
    private var started = false

    private var adLoader: NativeAdLoader? = null
    private var audioModel: AudioModel? = null
    /**
     * Filled by loadArguments; startExportService falls back to 0f if it is null.
     */
    private var sourceVolume: Float? = 0f
    private var timeBase = 0L
    private var timeOffset = 0L
    /**
     * Comes from KEY_DURATION and is written into the saved record's date-modified field.
     */
    private var duration: Long = 0
    private var exportService: BaseExportService? = null
    /**
     * Starts true because the export begins as soon as the view is created; onRecordFinish clears
     * it, which switches goBack from the stop dialog to the back dialog.
     */
    private var isExporting = true
    private var onFinish: (() -> Unit)? = null

    /**
     * Set by the connection callbacks; handleExportResult only calls unbindService while this is
     * true.
     */
    private val isServiceBound = AtomicBoolean(false)
    private var model: IModel? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The cast to LocalBinder requires the service to run in this process. Connecting is what
     * starts the actual export, so every export begins here rather than in onViewCreated.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, iBinder: IBinder) {
            Log.d("dwww", "onServiceConnected name=" + name)
            exportService = (iBinder as BaseExportService.LocalBinder).service
            exportService?.listener = this@ExportVideoFragment
            isServiceBound.set(true)
            startExportService(exportMode)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Log.d("zzzzzz", "onServiceDisconnected")
            exportService = null
            isServiceBound.set(false)
        }
    }

    /**
     * Computed once, on first use, from the save directory and the title argument. For example,
     * title "Trip" gives <saveDir>/Trip.mp4, so the arguments must be set before the first call to
     * getVideoPath.
     */
    private val pathProvider by lazy {
        MediaUtils.getSaveDirectory() + File.separator + getVideoTitleValue() + ".mp4"
    }

    private val titleProvider by lazy {
        arguments?.getString(KEY_VIDEO_TITLE)
    }

    /**
     * Switches the layout to its in-progress form by hiding the preview and play button, showing
     * the progress ring, and resetting the shown percentage to 0.
     */
    private fun showExportingState() {
        binding.progressIndicator.visibility = View.VISIBLE
        binding.progressIndicatorBg.visibility = View.VISIBLE
        binding.textProgress.visibility = View.VISIBLE
        binding.imgPreviewVideo.visibility = View.GONE
        binding.ivPlay.visibility = View.GONE
        binding.text1.text = getString(R.string.video_being_exported)
        // Builds the second line as "<please wait text> & <keep open text>", with the app name
        // substituted into the keep-open string.
        binding.text2.text = String.format(
            Locale.US, "%s & %s",
            getString(R.string.please_wait_a_few_minutes),
            String.format(
                Locale.US,
                getString(R.string.keep_s_open),
                getString(R.string.app_name)
            )
        )
        postProgress(0)
    }

    /**
     * Dismisses the stop and back dialogs first so that neither stays over the result or failure
     * view.
     */
    private fun onExportDone(saved: Boolean, canceled: Boolean) {
        dismissChildDialogs()
        handleExportResult(saved, canceled)
    }

    /**
     * Only mode 1 reads arguments. getFloat and getLong return 0 when a key is absent, but the !!
     * throws if the fragment has no arguments bundle at all.
     */
    private fun loadArguments() {
        if (exportMode == 1) {
            audioModel = arguments?.getParcelable(KEY_AUDIO_MODEL)
            sourceVolume = arguments?.getFloat(KEY_VIDEO_SRC_VOLUME) ?: 0f
            duration = arguments?.getLong(KEY_DURATION)!!
        }
    }

    /**
     * Dispatches on the clicked view's id. Each branch passes a list of package names to try in
     * order, and the branch with two names falls back to the second one. The last branch uses the
     * generic share sheet with the exported file.
     */
    private fun onShareTargetClick(view: View) {
        when (view.id) {
            R.id.btn_whatsapp -> {
                VideoUtils.shareToFirstInstalledApp(
                    requireContext().applicationContext,
                    arrayOf("com.whatsapp"),
                    getVideoPath()
                )
            }

            R.id.btn_facebook -> {
                VideoUtils.shareToFirstInstalledApp(
                    requireContext().applicationContext,
                    arrayOf("com.facebook.katana"),
                    getVideoPath()
                )
            }

            R.id.btn_messenger -> {
                VideoUtils.shareToFirstInstalledApp(
                    requireContext().applicationContext,
                    arrayOf("com.facebook.orca"),
                    getVideoPath()
                )
            }

            R.id.btn_instagram -> {
                VideoUtils.shareToFirstInstalledApp(
                    requireContext().applicationContext,
                    arrayOf("com.instagram.android"),
                    getVideoPath()
                )
            }

            R.id.btn_tiktok -> {
                VideoUtils.shareToFirstInstalledApp(
                    requireContext().applicationContext, arrayOf(
                        "com.zhiliaoapp.musically", "com.ss.android.ugc.trill"
                    ), getVideoPath()
                )
            }

            R.id.btn_twitter -> {
                VideoUtils.shareToFirstInstalledApp(
                    requireContext().applicationContext,
                    arrayOf("com.twitter.android"),
                    getVideoPath()
                )
            }

            R.id.btn_more_app -> {
                VideoUtils.shareVideo(
                    requireContext().applicationContext,
                    null,
                    File(getVideoPath())
                )
            }
        }
    }

    /**
     * Does nothing if a MessageDialog is already showing, so repeated back presses cannot stack
     * dialogs. "Yes" runs onFinish before cancelExport, then shows the rate dialog.
     */
    private fun showBackConfirm() {
        if (hasAddedFragment(
                childFragmentManager,
                MessageDialog::class.java
            )
        ) return
        MessageDialog.FACTORY.create(
            getString(R.string.do_you_want_to_back_to_editor),
            getString(R.string.no),
            getString(R.string.yes),
            object : MessageDialog.MessageDialogCallback {
                override fun onRightClick() {
                    onFinish?.invoke()
                    cancelExport()
                    openOutputFolder()
                }

                override fun onLeftClick() {

                }
            }
        ).show(
            childFragmentManager,
            MessageDialog::class.java.simpleName
        )
    }

    /**
     * Confirms stopping a running export. The right button stops the service, pops the screen and
     * shows the rate dialog; the left button just closes the dialog.
     */
    private fun showStopConfirm() {
        MessageDialog.FACTORY.create(
            getString(R.string.do_you_want_to_stop_export_video),
            getString(R.string.cancel),
            getString(R.string.stop_export),
            object : MessageDialog.MessageDialogCallback {
                override fun onRightClick() {
                    cancelExport()
                    openOutputFolder()
                }

                override fun onLeftClick() {
                }
            }
        ).show(
            childFragmentManager,
            MessageDialog::class.java.simpleName
        )
    }

    /**
     * Shows the failure overlay and routes its button to onCancelClick. goBack also checks this
     * overlay's visibility to detect the failed state.
     */
    private fun showFailedLayout() {
        binding.iLayoutFailExporting.root.visibility = View.VISIBLE
        binding.iLayoutFailExporting.backToEditButton.setOnClickListener(::onCancelClick)
    }

    /**
     * Cancels first and then calls onFinish, which is the reverse of the order used by the back
     * dialog.
     */
    private fun onCancelClick(view: View) {
        cancelExport()
        onFinish?.invoke();
    }

    /**
     * Queues the export with the output path, source volume and audio, binds to the service, and
     * then shows the progress layout. It is called from onServiceConnected, after the first bind
     * has succeeded.
     */
    private fun startExportService(mode: Int) {
        val context = context
        if (mode == 1) {
            VideoEditExportService.enqueueExport(
                context, getVideoPath(),
                sourceVolume ?: 0f,
                audioModel
            )
            VideoEditExportService.bindExportService(context, serviceConnection)
            showExportingState()
        }
    }

    /**
     * Stops the mode-1 service, pops the full-screen container this fragment lives in, and logs
     * the cancel.
     */
    private fun cancelExport() {
        if (exportMode == 1) {
            VideoEditExportService.stopExportService(context)
        }
        popBackStackById(R.id.frame_layout_full_ac)
        AnalyticsUtil.logEvent("export_edit_video_cancel")
    }

    /**
     * Must run on the main thread because it touches views; postProgress ensures that. For
     * example, 42 shows the ring at 42 and the text "42%".
     */
    private fun updateProgress(value: Int) {
        binding.progressIndicator.progress = value
        binding.textProgress.text = String.format(Locale.US, "%d%%", value)
    }

    /**
     * The analytics event is logged even when the path is empty and no player starts.
     */
    private fun playVideo() {
        if (!TextUtils.isEmpty(getVideoPath())) {
            VideoPlayerLauncher(context)
                .setTitle(getVideoTitleValue())
                .setFilePath(getVideoPath())
                .start()
        }
        AnalyticsUtil.logEvent("on_click_play_video")
    }

    /**
     * Runs on taskManager. The block builds a VideoModel for the new file and asks the media
     * scanner to index it, ignoring the scan callback. Its result of true sends
     * ExportTaskCallback.onSuccess into action.
     */
    private fun saveVideoRecord() {
        taskManager.execute(
            {
                DebugLog.log("mVideoTitle " + getVideoTitleValue())
                DebugLog.log("mVideoPath " + getVideoPath())
                val videoModel = VideoModel().apply {
                    setTitle(getVideoTitleValue())
                    setPath(getVideoPath())
                    setDateModified(duration)
                    setDateAdded(System.currentTimeMillis())
                }
                VideoUtils.scanVideo(
                    requireContext(),
                    videoModel
                ) { _, _ -> }
                true
            },
            ExportTaskCallback()
        )
    }

    /**
     * Only binds here; the export itself starts in onServiceConnected. The progress layout is
     * shown immediately so that it appears before the connection arrives.
     */
    private fun bindAndExport(mode: Int) {
        if (mode == 1) {
            VideoEditExportService.bindExportService(context, serviceConnection)
        }
        showExportingState()
    }

    /**
     * For mode 1, clears the stickers held in the shared ExportData first. It then returns
     * RESULT_OK with the go-home extra to the host activity and finishes it, and finally shows the
     * rate dialog.
     */
    private fun finishWithResult() {
        if (exportMode == 1) {
            ExportData.instance.clearStickers()
        }

        val intent = Intent()
        intent.putExtra(EditVideoActivity.getGoHomeExtraKey(), true)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
        MediaUtils.showRateDialog(activity)
    }

    /**
     * childFragmentManager needs the fragment to be attached, so the method returns early
     * otherwise. It uses dismissAllowingStateLoss because a result can arrive after the state has
     * been saved.
     */
    private fun dismissChildDialogs() {
        if (!isAdded) return
        for (fragment in childFragmentManager.fragments) {
            if (fragment is MessageDialog && fragment.isAdded) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Fills the layout's ad view only when the provider already holds a native ad; any exception
     * is printed and ignored, so the screen works without an ad.
     */
    private fun loadNativeAd(view: View) {
        try {
            activity?.let {
                val nativeAd = NativeAdProvider.getNativeAd(it)
                if (nativeAd != null) {
                    AdsHelper.populateNativeAdView(
                        nativeAd,
                        view.findViewById<NativeAdView>(R.id.native_ad_view),
                        true
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each share button has its own handler, but all of them forward to onShareTargetClick, which
     * branches on the view id.
     */
    private fun bindClickListeners() {
        binding.imgPreviewVideo.setOnClickListener(::onPlayPreviewClick)
        binding.ivPlay.setOnClickListener(::onPlayButtonClick)
        binding.btnHome.setOnClickListener(::onFinishClick)
        binding.btnBack.setOnClickListener(::onBackClick)

        binding.iShare.whatsapp.setOnClickListener(::onShareOptionF)
        binding.iShare.facebook.setOnClickListener(::onShareOptionC)
        binding.iShare.messenger.setOnClickListener(::onShareOptionH)
        binding.iShare.instagram.setOnClickListener(::onShareOptionD)
        binding.iShare.tiktok.setOnClickListener(::onShareOptionB)
        binding.iShare.twitter.setOnClickListener(::onShareOptionG)
        binding.iShare.moreApp.setOnClickListener(::onShareOptionE)
    }

    /**
     * ClickThrottle drops taps that come too close together, so one burst of taps cannot open
     * several dialogs.
     */
    private fun onBackClick(view: View?) {
        if (ClickThrottle.isRapidClick()) return
        goBack()
    }

    /**
     * Three outcomes are possible. Success unbinds, shows the result view and loads the ad.
     * Failure that was not a cancel shows a toast and the failure layout, then returns. A cancel
     * calls onFinish, then still shows the result view, but loads no ad.
     */
    private fun handleExportResult(success: Boolean, cancelled: Boolean) {
        try {
            DebugLog.log("unbindService " + success + " " + this.serviceConnection)
            // Unbinding is skipped when the fragment has no context or was never bound; any
            // exception is printed so the UI update below still runs.
            if (isServiceBound.get() && context != null) {
                requireContext().unbindService(serviceConnection)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!success) {
            if (!cancelled) {
                ToastCompat.showShortRes(
                    requireContext(),
                    R.string.exporting_video_has_failed
                )
                showFailedLayout()
                AnalyticsUtil.logEvent("export_edit_video_failed")
                return
            }
            onFinish?.invoke()
        }

        binding.progressIndicator.visibility = View.GONE
        binding.progressIndicatorBg.visibility = View.GONE
        binding.textProgress.visibility = View.GONE
        binding.imgPreviewVideo.visibility = View.VISIBLE
        binding.ivPlay.visibility = View.VISIBLE

        binding.text1.text = getString(R.string.saving_done)
        binding.text2.text =
            String.format(Locale.US, "%s %s", getString(R.string.saved_to), getVideoPath())
        // The full saved path can be longer than the line, so the text scrolls.
        binding.text2.startMarquee()
        binding.btnHome.visibility = View.VISIBLE
        binding.layoutShareAppContainer.visibility = View.VISIBLE

        try {
            context?.let {
                Glide.with(it)
                    .load(getVideoPath())
                    .into(binding.imgPreviewVideo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The ad load touches the UI only when the fragment is started; otherwise it is recorded
        // in pendingCallback and onStart performs it.
        if (!cancelled) {
            if (started) {
                try {
                    adLoader?.loadAd(this::showRatingDialogIfDue) { true }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                pendingCallback = true
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCreateVideoV2Binding {
        return FragmentCreateVideoV2Binding.inflate(inflater)
    }

    /**
     * Decides what back does. In the failure layout it cancels and finishes immediately. During an
     * export it shows the stop dialog, or a toast if stopping is blocked. After the export it asks
     * before returning to the editor.
     */
    override fun goBack() {
        if (binding.iLayoutFailExporting.root.visibility == View.VISIBLE) {
            cancelExport()
            onFinish?.invoke();
            return
        }
        if (isExporting) {
            if (!canStop.get()) {
                ToastCompat.showShortRes(requireContext(), R.string.please_wait)
                return
            }
            showStopConfirm()
        } else {
            showBackConfirm()
        }
    }

    /**
     * Consumes an ad load that was deferred while the fragment was stopped, so an export finishing
     * in the background still shows the ad on return.
     */
    override fun onStart() {
        super.onStart()
        DebugLog.log("onStart 11111")
        started = true
        if (pendingCallback) {
            pendingCallback = false
            try {
                adLoader?.loadAd(this::showRatingDialogIfDue) { true }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        started = false
    }

    /**
     * The ad loader is built first because handleExportResult uses it. loadArguments must run
     * before bindAndExport because startExportService reads audioModel and sourceVolume.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        adLoader = NativeAdLoader.Builder(
            (activity as? AppCompatActivity), getString(R.string.admob_native_id)
        ) {}
            .setAutoReload(false)
            .setCacheEnabled(true)
            .setShowLoading(true)
            .setPreload(true)
            .build()
        bindClickListeners()
        loadNativeAd(view)
        loadArguments()
        bindAndExport(exportMode)
        AnalyticsUtil.logEvent("on_screen_export_edit_video")
    }

    /**
     * Clamps the reported value before posting it. For example, 120 is shown as 100 and -5 as 0.
     */
    override fun onRecordProgress(progressPercent: Int) {
        Log.d("zzzzz", "percent = " + progressPercent)
        postProgress(progressPercent.coerceIn(0, 100))
    }

    /**
     * Sets the service's shared readyFlag back to true and saves the record before handing the UI
     * work to the main thread through mainHandler.
     */
    override fun onRecordFinish(success: Boolean, cancelled: Boolean) {
        BaseExportService.readyFlag.compareAndSet(false, true)
        isExporting = false
        if (success) {
            saveVideoRecord()
            AnalyticsUtil.logEvent("export_edit_video_success")
        }
        mainHandler.post { onExportDone(success, cancelled) }
    }

    /**
     * Only shows the rate dialog; both confirm dialogs call it after cancelExport.
     */
    private fun openOutputFolder() {
        MediaUtils.showRateDialog(activity)
    }

    /**
     * Sends the update through mainHandler so that calls from the service's thread never touch
     * views directly.
     */
    private fun postProgress(value: Int) {
        mainHandler.post { updateProgress(value) }
    }

    private fun getVideoPath():String{
        return pathProvider
    }

    private fun getVideoTitleValue():String?{
        return titleProvider
    }

    /**
     * On success it marks MediaDataCache as loading so that media lists reload and include the new
     * video; a failure is ignored.
     */
    class ExportTaskCallback : AsyncTaskRunner.TaskCallback<Boolean> {
        override fun onSuccess(result: Boolean) {
            MediaDataCache.getInstance().setLoading(true)
        }

        override fun onFailure(e: Exception) {
        }
    }

    /**
     * The arguments keys for this screen; loadArguments reads only the title, audio model, volume
     * and duration.
     */
    companion object Factory {
        const val KEY_VIDEO_TITLE = "com.export.key.VIDEO.TITLE"
        const val KEY_VIDEO = "com.export.key.VIDEO"
        const val KEY_AUDIO_MODEL = "com.export.key.AUDIO_MODEL"
        const val KEY_VIDEO_SRC_VOLUME = "com.export.key.VIDEO_SRC_VOLUME"
        const val KEY_EXPORT_WIDTH = "com.export.key.EXPORT_WIDTH"
        const val KEY_EXPORT_HEIGHT = "com.export.key.EXPORT_HEIGHT"
        const val KEY_FRAME_RATE = "com.export.key.FRAME_RATE"
        const val KEY_BIT_RATE = "com.export.key.BIT_RATE"
        const val KEY_START_TIME = "com.export.key.START_TIME"
        const val KEY_END_TIME = "com.export.key.END_TIME"
        const val KEY_DURATION = "com.export.key.DURATION"

        /**
         * Builds the bundle that loadArguments expects. The volume defaults to 1.0, while
         * loadArguments falls back to 0f if the key is missing.
         */
        fun buildArguments(
            videoTitle: String,
            totalDurationMs: Long,
            audioModel: AudioModel?,
            adjustedVolume: Float = 1.0f
        ): Bundle {
            return Bundle().apply {
                putString(KEY_VIDEO_TITLE, videoTitle)
                putParcelable(KEY_AUDIO_MODEL, audioModel)
                putFloat(KEY_VIDEO_SRC_VOLUME, adjustedVolume)
                putLong(KEY_DURATION, totalDurationMs)
            }
        }


        /**
         * mode and onFinish are stored only in fields, not in the arguments bundle; only extra
         * goes into arguments.
         */
        @JvmStatic
        fun newInstance(
            mode: Int,
            extra: Bundle? = null,
            onFinish:(() -> Unit)? = null
        ): ExportVideoFragment {
            val fragment = ExportVideoFragment()
            fragment.arguments = extra
            fragment.exportMode = mode
            fragment.onFinish = onFinish
            return fragment
        }
    }

    /**
     * Forwards the click to onShareTargetClick, which picks the target from the view id; the other
     * share handlers below do the same.
     */
    private fun onShareOptionD(view:View){
        onShareTargetClick(view)
    }

    private fun onShareOptionB(view:View){
        onShareTargetClick(view)
    }

    private fun onShareOptionG(view:View){
        onShareTargetClick(view)
    }

    private fun onShareOptionE(view:View){
        onShareTargetClick(view)
    }

    /**
     * Both the preview image and the play button open the exported file in the player.
     */
    private fun onPlayPreviewClick(view:View){
        playVideo()
    }
    private fun onPlayButtonClick(view:View){
        playVideo()
    }
    private fun onShareOptionF(view:View){
        onShareTargetClick(view)
    }
    private fun onShareOptionC(view:View){
        onShareTargetClick(view)
    }
    private fun onShareOptionH(view:View){
        onShareTargetClick(view)
    }

    /**
     * Home button: finishes the host activity with the go-home result.
     */
    private fun onFinishClick(view:View){
        finishWithResult()
    }
}
