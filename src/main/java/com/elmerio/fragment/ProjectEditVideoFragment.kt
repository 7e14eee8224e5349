/*
 * Runs a video editing screen in which an ExoPlayer draws through a GPUPlayerView that applies an
 * effect filter, a fill mode, a background and an aspect ratio, while a StickerView overlay holds
 * image and text stickers whose models live in the shared ExportData.instance. A picked music
 * track plays next to the video in an ExoAudioPlayer and is kept in step on play, pause and seek.
 * A progress tick moves the seek bar and time label and hides each sticker outside its time range.
 * Child fragments in fl_sticker and fl_control_sticker edit the selected sticker and report back
 * through listeners. Export maps sticker bounds into output pixels, stores the export attributes,
 * releases the player and shows an export screen whose callback rebuilds the player for preview.
 */
package com.elmerio.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import textdata.AssetLoader
import textdata.ColorItemSource
import com.bs.tech.hsticker.DeleteAction
import com.bs.tech.hsticker.DrawableSticker
import com.bs.tech.hsticker.FlipAction
import com.bs.tech.hsticker.ScaleAction
import com.bs.tech.hsticker.Sticker
import com.bs.tech.hsticker.StickerIcon
import com.bs.tech.hsticker.StickerView
import com.bs.tech.hsticker.TextSticker
import com.bs.tech.hsticker.text.ColorItem
import com.dallavan.musicvideomaker.fragment.sticker.StickerDialogFragment
import com.daasuu.gpuv.composer.FillMode
import com.daasuu.gpuv.player.GPUPlayerView
import com.daasuu.gpuv.player.ScaleUtils
import com.daasuu.gpuv.player.VideoRatio
import com.elmerio.adapter.EditVideoControlAdapter
import com.elmerio.base.BaseBindingFragment
import com.elmerio.adapter.FillModeAdapter
import com.elmerio.base.ControlAdapter
import com.elmerio.dialog.ConfirmDialog
import com.elmerio.dialog.MessageDialog
import com.elmerio.dialog.VideoSaveDialog
import com.elmerio.fragment.controltab.AudioMixFragment
import com.elmerio.fragment.controltab.ControlActionListener
import com.elmerio.fragment.controltab.StickerControlFragment
import com.elmerio.fragment.sticker.StickerCallback
import com.elmerio.fragment.sticker.StickerTextDialog
import com.elmerio.fragment.sticker.TextStickerEditFragment
import com.elmerio.fragment.sticker.VideoTrimFragment
import com.elmerio.loader.TextStickerDataProvider
import com.elmerio.model.AudioModel
import com.elmerio.model.BackgroundModel
import com.elmerio.model.ExportAttrib
import com.elmerio.model.ExportData
import com.elmerio.model.IModel
import com.elmerio.player.ExoAudioPlayer
import com.elmerio.player.VideoMediaSources
import com.elmerio.service.BaseExportService
import com.elmerio.service.handle.VideoExportHandle
import com.elmerio.utils.DebugLog
import com.elmerio.utils.ToastCompat
import com.elmerio.utils.VideoSizeUtils
import com.elmerio.utils.formatDuration
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.gms.common.util.Strings
import com.google.gson.Gson
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.activity.SongEditActivity
import com.ralviria.foldergallery.data.MusicData
import com.ralviria.foldergallery.util.ClickThrottle
import com.ralviria.foldergallery.util.MediaUtils
import com.ralviria.foldergallery.util.VectorAnimationHelper
import app.binding.ProjectEditVideoBinding
import effect.AudioRepository
import effect.EffectFilter
import listener.ControlEffectListener
import sticker.StickerModel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sqrt

/**
 * Receives player events as a Player.Listener and the edit callbacks from the control tabs, the
 * sticker picker and the sticker panels, then routes each one to the player, the GPU view or the
 * sticker overlay.
 */
class ProjectEditVideoFragment : BaseBindingFragment<ProjectEditVideoBinding>(),
    Player.Listener, ControlEffectListener, StickerCallback, ControlActionListener {

    /**
     * Holds the FillModeAdapter built in setupTools; that adapter's own click lambda reads this
     * field back to move the highlighted item.
     */
    private var controlAdapter: ControlAdapter? = null
    private var gpuPlayerView: GPUPlayerView? = null
    private var exoPlayer: ExoPlayer? = null
    /**
     * Model of the sticker being edited; set when a sticker is clicked, picked or typed, cleared
     * by clearSelection, and handed to the trim and text editors.
     */
    private var selectedXSticker: StickerModel? = null
    /**
     * Handle icons are built once in setupStickerViews and shared by every sticker; image stickers
     * get delete, scale and flip, and text stickers get deleteTextIcon and scale.
     */
    private var deleteIcon: StickerIcon? = null
    private var flipIcon: StickerIcon? = null
    private var scaleIcon: StickerIcon? = null
    /**
     * A separate delete icon for text stickers so it can carry its own position value apart from
     * deleteIcon.
     */
    private var deleteTextIcon: StickerIcon? = null
    /**
     * Non-null only while a music track is applied; every call that drives audioPlayer during
     * playback checks this first.
     */
    private var audioModel: AudioModel? = null
    private var background = BackgroundModel(BackgroundModel.BackgroundMode.NONE)
    /**
     * Last video volume kept for unmuting; toggleMute saves into it, and createExoPlayer applies
     * it to each new player.
     */
    private var volume = 1.0f
    /**
     * Created on first use with requireContext, so first access needs the fragment to be attached.
     */
    private val audioPlayer by lazy { ExoAudioPlayer(requireContext(), null) }
    /**
     * Current effect; compared in onEffectSelected to skip rebuilding the same filter, reapplied
     * when the GPU view is created, and passed into the export attributes.
     */
    private var effect = AudioRepository.AudioItem.NONE
    /**
     * Main-looper handler used to delay loading the video and to update the play button after the
     * player state has changed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True while the user drags the seek bar; updateProgress leaves the bar alone then, so the
     * thumb is not pulled back under the finger.
     */
    private val seeking = AtomicBoolean(false)
    /**
     * Tracks whether the top bar is shown; compareAndSet in hideTopBar and showTopBar makes a
     * repeated call a no-op, so the slide runs only on a real change.
     */
    private val controlsVisible = AtomicBoolean(true)
    private var ratio = VideoRatio.RATIO_1_1
    /**
     * The same reference is passed to FillModeAdapter, so the adapter and this fragment read one
     * shared current fill mode.
     */
    private val fillMode = AtomicReference(FillMode.PRESERVE_ASPECT_FIT)
    /**
     * Bridges StickerView touch events to the ExportData model list and to the sticker panels
     * shown as child fragments.
     */
    private val stickerViewListener = object : StickerView.StickerListener {
        override fun onStickerDragFinished(sticker: Sticker) {}

        // Drops the model and any open trim or text editor. With the control panel open it is told
        // about the deletion, which closes it when no stickers of that kind remain; otherwise the
        // top bar returns.
        override fun onStickerDeleted(sticker: Sticker, index: Int) {
            ExportData.instance.removeSticker(sticker)
            closeStickerFragments()
            if (hasAddedFragment(childFragmentManager, StickerControlFragment::class.java)) {
                updateControlTab(1, sticker)
            } else {
                showTopBar()
            }
            clearSelection(true)
        }

        // Image stickers get delete, scale and flip handles; text stickers get only delete and
        // scale.
        override fun onStickerAdded(sticker: Sticker) {
            binding.stickerView.showIcons(true)
            when (sticker) {
                is DrawableSticker -> binding.stickerView.setIcons(
                    listOf(deleteIcon, scaleIcon, flipIcon)
                )

                is TextSticker -> binding.stickerView.setIcons(
                    listOf(deleteTextIcon, scaleIcon)
                )
            }
        }

        override fun onStickerTouchedDown(sticker: Sticker) {}
        // While a trim or text editor is open, a tap only retargets open text editors and returns,
        // so the sticker under edit is not swapped out for a control panel.
        override fun onStickerClicked(sticker: Sticker) {
            pausePlayer()
            if (hasStickerFragment()) {
                if (sticker is TextSticker) {
                    updateTextStickerFragments(sticker)
                }
                return
            }
            // Tab 0 is the image sticker tab and tab 1 the text tab, the same values
            // showControlFragment and onToolSelected use.
            var currentTab = 0
            when (sticker) {
                is DrawableSticker -> {
                    binding.stickerView.showIcons(
                        true
                    )
                    binding.stickerView.setIcons(
                        listOf(deleteIcon, scaleIcon, flipIcon)
                    )
                    currentTab = 0
                }

                is TextSticker -> {
                    binding.stickerView.showIcons(
                        true
                    )
                    binding.stickerView.setIcons(
                        listOf(deleteTextIcon, scaleIcon)
                    )
                    currentTab = 1
                }
            }
            // Looks up the model by identity; first throws if no model in ExportData wraps this
            // sticker, so every sticker on the view needs a model there.
            selectedXSticker = ExportData.instance.stickers.first { it.sticker === sticker }
            if (hasAddedFragment(
                    childFragmentManager,
                    StickerControlFragment::class.java
                )
            ) {
                val fragment = findFragmentByClass(
                    childFragmentManager,
                    StickerControlFragment::class.java
                ) as? StickerControlFragment
                if (fragment != null) {
                    // If the open panel shows the other tab, for example images while a text
                    // sticker was tapped, it is replaced without bringing the top bar back;
                    // otherwise the panel is only told about the selection (action 2).
                    if (fragment.currentTab != currentTab) {
                        closeStickerControl(false)
                        showControlFragment(
                            selectedXSticker,
                            currentTab,
                            false
                        )
                    } else {
                        updateControlTab(2, sticker)
                    }
                }
            } else {
                showControlFragment(selectedXSticker, currentTab)
            }
        }

        override fun onStickerFlipped(sticker: Sticker, direction: Int) {}
        override fun onStickerZoomFinished(sticker: Sticker) {}
        override fun onStickerDoubleTapped(sticker: Sticker) {}
    }

    /**
     * Removes every open trim or text edit fragment found among the child fragments.
     */
    private fun closeStickerFragments() {
        for (f in childFragmentManager.fragments) {
            (f as? VideoTrimFragment)?.let { removeFragment(it) }
            (f as? TextStickerEditFragment)?.let { removeFragment(it) }
        }
    }

    /**
     * One listener shared by VideoTrimFragment and TextStickerEditFragment for finishing an edit
     * and for changes to a sticker's time range.
     */
    val stickerFragmentListener: VideoTrimFragment.TrimListener = object : VideoTrimFragment.TrimListener {
        // Action 0 deletes the selected sticker from the view and from ExportData and updates the
        // panel; any other action keeps it. Both paths unlock editing and clear the selection.
        override fun onDone(action: Int) {
            showTopBar()
            removeFragmentById(R.id.fl_sticker)
            if (action == 0) {
                selectedXSticker?.let {
                    binding.stickerView.remove(it.sticker as? Sticker)
                    ExportData.instance.stickers.remove(it)
                    updateControlTab(1, it.sticker as? Sticker)
                }
            }
            binding.stickerView.unlockEditing()
            clearSelection(true)
            // Posted so that stickers hidden while editing (showStickerFragment shows only those
            // active at the sticker's start) match the playback position again once the editor is
            // gone.
            binding.flSticker.post {
                exoPlayer?.let { updateStickerVisibility(it.currentPosition) }
            }
        }

        // start and end arrive as fractions of the video length. For 10,000 ms, start 0.25 and end
        // 0.5 give startTime 2500 (floored) and endTime 5000 (rounded). The trim fragment is then
        // replaced by the control panel on tab 0, keeping the top bar as it is.
        override fun onTimeChanged(start: Float, end: Float) {
            selectedXSticker?.startTime = floor(start * this@ProjectEditVideoFragment.videoDuration()).toLong()
            selectedXSticker?.endTime = (end * this@ProjectEditVideoFragment.videoDuration()).roundToLong()
            DebugLog.log("mXSticker ${selectedXSticker?.startTime}     ${selectedXSticker?.endTime}")
            removeFragmentById(R.id.fl_sticker)
            binding.stickerView.unlockEditing()
            showControlFragment(
                selectedXSticker,
                0,
                false
            )
            binding.flSticker.post {
                exoPlayer?.let { updateStickerVisibility(it.currentPosition) }
            }
        }

        override fun onActionFinished() {
            this@ProjectEditVideoFragment.onActionFinished()
        }

        override fun onActionStarted() {
            this@ProjectEditVideoFragment.onActionStarted()
        }

    }
    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * registration before the fragment is started; results go to onMusicPicked.
     */
    var musicLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> this.onMusicPicked(result) }

    companion object {
        /**
         * Length of the top bar slide in and out.
         */
        const val ANIMATION_DURATION_MS = 250L

        /**
         * Title and icon pairs for the bottom tool list; an item's index is both its list position
         * and its ViewPager page. The sticker and text positions are found through
         * EditVideoControlAdapter.getControlTitleIds.
         */
        val CONTROL_ITEMS = arrayOf(
            R.string.control_effect to R.drawable.ic_effect_v2,
            R.string.control_scale to R.drawable.ic_scale_edit_video,
            R.string.control_ratio to R.drawable.ic_ratio_edit_video,
            R.string.control_background to R.drawable.ic_background_v2,
            R.string.control_music to R.drawable.ic_music_v2,
            R.string.control_sticker to R.drawable.ic_sticker_v2,
            R.string.control_text to R.drawable.ic_text_v2
        )

        const val VIDEO_KEY = "com.exo.player.m_video.key"

        /**
         * Builds the fragment and passes the video and the optional callback to setup before it is
         * attached.
         */
        @JvmStatic
        fun newInstance(
            video: IModel, callback: (() -> Unit)? = null
        ): ProjectEditVideoFragment {
            val fragment = ProjectEditVideoFragment()
            fragment.setup(video, callback)
            return fragment
        }
    }

    override fun onStickerPickerDismissed() {

    }

    /**
     * Closes an open control panel without bringing the top bar back, then opens the editor in
     * mode 1; mode 0 is used right after a sticker is added.
     */
    override fun onEditSticker(xSticker: StickerModel) {
        if (hasAddedFragment(
                childFragmentManager,
                StickerControlFragment::class.java
            )
        ) {
            closeStickerControl(false)
        }
        showStickerFragment(
            xSticker.sticker as Sticker,
            1
        )
    }

    /**
     * Maps the position onto the seek bar scale through videoDuration(). For example, with a seek
     * bar max of 1000 and a 10,000 ms video, position 2500 gives progress 250. Nothing is written
     * while the user is dragging.
     */
    override fun updateProgress(position: Int, duration: Int, bufferedPercentage: Int) {
        if (!seeking.get()) {
            val percent = (seekBarMax() * 1f * position / videoDuration()).toInt()
            binding.seekBarProgress.progress = percent
            binding.tvTime.text = position.toLong()
                .formatDuration()
            updateStickerVisibility(position.toLong())
        }
    }

    /**
     * Slides layoutTop up by _50sdp and sets it INVISIBLE when the slide ends; clearAnimation
     * first cancels any slide still running.
     */
    private fun hideTopBar() {
        if (controlsVisible.compareAndSet(
                true,
                false
            )
        ) {
            val an = VectorAnimationHelper.createTranslateAnimationWithListener(
                0f,
                0f,
                0f,
                -resources.getDimension(R.dimen._50sdp),
                ANIMATION_DURATION_MS,
                object :
                    VectorAnimationHelper.EmptyAnimationListener() {
                    override fun onAnimationEnd(animation: Animation?) {
                        binding.layoutTop.visibility = View.INVISIBLE
                    }

                })
            binding.layoutTop.clearAnimation()
            binding.layoutTop.startAnimation(an)
        }

    }

    /**
     * The bar is made visible when the slide starts, so it can be seen while it moves down into
     * place.
     */
    private fun showTopBar() {
        if (controlsVisible.compareAndSet(
                false,
                true
            )
        ) {
            val an = VectorAnimationHelper.createTranslateAnimationWithListener(
                0f,
                0f,
                -resources.getDimension(R.dimen._50sdp),
                0f,
                ANIMATION_DURATION_MS,
                object :
                    VectorAnimationHelper.EmptyAnimationListener() {
                    override fun onAnimationStart(animation: Animation?) {
                        binding.layoutTop.visibility = View.VISIBLE
                    }

                })
            binding.layoutTop.clearAnimation()
            binding.layoutTop.startAnimation(an)
        }
    }

    /**
     * Pauses the video, stops progress ticks, pauses the music if any is playing and pauses the
     * GPU preview; the button update is posted so it reads isPlaying after the pause has been
     * applied.
     */
    override fun pausePlayer() {
        exoPlayer?.let {
            it.pause()
            if (isProgressUpdating()) {
                stopProgressUpdate()
            }
        }
        if (audioModel != null && audioPlayer.isPlaying()) {
            audioPlayer.pause()
        }
        gpuPlayerView?.pausePreview()
        handler.post {
            setPlayButtonState(gpuPlayerView?.isPlaying ?: false)
        }
    }

    /**
     * Resumes the video, restarts progress ticks if they had stopped and starts the music if a
     * track is applied and not already playing.
     */
    override fun startPlayer() {
        exoPlayer?.play()
        if (!isProgressUpdating()) {
            startProgressUpdate()
        }
        if (audioModel != null) {
            if (!audioPlayer.isPlaying()) {
                audioPlayer.play()
            }
        }
        handler.post {
            setPlayButtonState(gpuPlayerView?.isPlaying ?: false)
        }
    }

    /**
     * Pauses playback before opening the song editor; the chosen track returns through
     * musicLauncher.
     */
    override fun onAddMusic() {
        pausePlayer()
        val songIntent = Intent(requireContext(), SongEditActivity::class.java)
        musicLauncher.launch(songIntent)
        MediaUtils.showRateDialog(activity)
    }

    /**
     * Called from the control panel; the sticker is unhidden even outside its time range, so the
     * selection can be seen on screen.
     */
    override fun onStickerSelected(
        sticker: Sticker?,
        position: Int
    ) {
        selectedXSticker = ExportData.instance.stickers.first { it.sticker === sticker }
        (sticker as Sticker).setHidden(
            false
        )
        binding.stickerView.setSelectedSticker(
            sticker
        )
    }

    /**
     * Returns if a MessageDialog is already shown, so a second one is not stacked; only the right
     * button leaves the editor.
     */
    override fun showExitDialog() {
        if (hasAddedFragment(
                childFragmentManager,
                MessageDialog::class.java
            )
        ) {
            return
        }
        pausePlayer()
        MessageDialog.create(
            getString(R.string.exit_title),
            getString(R.string.exit_cancel),
            getString(R.string.exit_yes),
            object : MessageDialog.MessageDialogCallback {
                override fun onLeftClick() {}
                override fun onRightClick() {
                    exitEditor()
                }
            }).show(childFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    /**
     * Ignores a repeat of the current effect; otherwise sets a new filter built for that effect on
     * the GPU view.
     */
    override fun onEffectSelected(position: Int, effect: AudioRepository.AudioItem) {
        if (effect == this.effect) return
        gpuPlayerView?.setGlFilter(EffectFilter.create(effect))
        this.effect = effect
    }

    /**
     * Feeds the current position, clamped to at least 0, into updateProgress.
     */
    override fun onProgressTick() {
        exoPlayer?.let { player ->
            val position = player.currentPosition.toInt().coerceAtLeast(0)
            val duration = player.duration.toInt()
            val bufferedPercentage = player.bufferedPercentage
            updateProgress(
                position,
                duration,
                bufferedPercentage
            )
        }
    }

    /**
     * Type 0 closes an open panel with the top bar restored and opens the image picker. Type 1
     * keeps the top bar hidden, clears the selection and opens the text dialog for a new sticker.
     */
    override fun onAddSticker(type: Int) {
        if (hasAddedFragment(
                childFragmentManager,
                StickerControlFragment::class.java
            )
        ) {
            closeStickerControl(type == 0)
        }
        when (type) {
            0 -> {
                showStickerPicker()
            }

            1 -> {
                clearSelection(true)
                showTextEditor(null)
            }
        }
    }

    /**
     * Applies the background to the GPU view and keeps it for export.
     */
    override fun onBackgroundSelected(
        position: Int,
        bg: BackgroundModel
    ) {
        gpuPlayerView?.setBg(bg)
        background = bg
    }

    /**
     * No-op when the mode is already current; otherwise the GPU view and the shared reference both
     * get the new mode.
     */
    fun setFillModeAt(position: Int, scaleType: FillMode) {
        if (fillMode.get() == scaleType) return
        gpuPlayerView?.setFillMode(scaleType)
        fillMode.set(scaleType)
    }

    /**
     * Closes only the topmost layer, in this order: sticker picker, trim fragment (which handles
     * back itself), text editor, control panel. With none of them open, the top bar is restored if
     * hidden and the exit dialog is shown.
     */
    override fun onBackPressed() {
        if (ClickThrottle.isRapidClick()) return
        if (hasAddedFragment(
                childFragmentManager,
                StickerDialogFragment::class.java
            )
        ) {
            removeFragmentById(R.id.fl_sticker)
            return
        }
        if (hasAddedFragment(
                childFragmentManager,
                VideoTrimFragment::class.java
            )
        ) {
            val fragment = findFragmentByClass(
                childFragmentManager,
                VideoTrimFragment::class.java
            )
            if (fragment is VideoTrimFragment) {
                fragment.onBackPressed()
            }
            return
        }
        if (hasAddedFragment(
                childFragmentManager,
                TextStickerEditFragment::class.java
            )) {
            showTopBar()
            removeFragmentById(R.id.fl_control_sticker)
            clearSelection(true)
            return
        }
        if (hasAddedFragment(
                childFragmentManager,
                StickerControlFragment::class.java
            )) {
            closeStickerControl()
            clearSelection(true)
            return
        }
        if (binding.layoutTop.visibility == View.INVISIBLE) {
            showTopBar()
        }
        showExitDialog()
    }

    /**
     * True while a trim or text edit fragment is attached; while that holds, clicks and non-forced
     * clearSelection calls are ignored.
     */
    private fun hasStickerFragment(): Boolean {
        return childFragmentManager.fragments.any {
            (it is VideoTrimFragment || it is TextStickerEditFragment) && it.isAdded
        }
    }

    /**
     * Removes the sticker control panel, optionally bringing the top bar back.
     */
    private fun closeStickerControl(revealTopBar: Boolean = true) {
        if (revealTopBar) {
            showTopBar()
        }
        removeFragmentById(R.id.fl_control_sticker)
    }

    /**
     * Action 0 means added, 1 deleted and 2 selected. When a sticker is given and none of its kind
     * remain in ExportData, the panel is closed instead. A null sticker, as sent by
     * clearSelection, is passed through.
     */
    private fun updateControlTab(action: Int, sticker: Sticker?) {
        if (sticker != null && ExportData.instance.countStickersLike(sticker) == 0) {
            closeStickerControl()
            return
        }
        for (f in childFragmentManager.fragments) {
            if (f is StickerControlFragment) {
                when (action) {
                    0 -> f.onStickerAdded(sticker)
                    1 -> f.onStickerDeleted(sticker)
                    2 -> f.onStickerSelected(sticker)
                }
            }
        }
    }

    /**
     * Without force this does nothing while an editor is open; otherwise it deselects on the view,
     * drops selectedXSticker and tells the panel the selection is gone.
     */
    private fun clearSelection(force: Boolean) {
        if (!force && hasStickerFragment()) return
        binding.stickerView.setSelectedSticker(-1)
        selectedXSticker = null
        updateControlTab(2, null)
    }

    /**
     * Shows only the stickers whose time range contains the given position.
     */
    private fun updateStickerVisibility(position: Long) {
        var time = position
        if (time < 0L) {
            time = 0L
        } else if (time > videoDuration()) {
            time = videoDuration()
        }
        var changed = false
        for (item in ExportData.instance.stickers) {
            val sticker = item.sticker as Sticker
            changed = changed or if (item.startTime <= time && time < item.endTime + 1L) {
                sticker.setHidden(false)
            } else {
                sticker.setHidden(true)
            }
        }
        if (changed) {
            binding.stickerView.invalidate()
        }
    }

    /**
     * The selected state is the inverse of playing: selected while paused.
     */
    private fun setPlayButtonState(playing: Boolean) {
        binding.btnPlayPause.isSelected = !playing
    }

    /**
     * Builds a player that prefers extension renderers and falls back to other decoders. It
     * registers this fragment as listener and applies the saved volume. Called when the view is
     * created and again after export.
     */
    @Suppress("DEPRECATION")
    protected fun createExoPlayer() {
        context?.let { context ->
            exoPlayer = ExoPlayer.Builder(
                context, DefaultRenderersFactory(context)
                    .setExtensionRendererMode(
                        DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                    )
                    .setEnableDecoderFallback(true)
            )
                .setTrackSelector(DefaultTrackSelector(context))
                .setLoadControl(DefaultLoadControl())
                .setUsePlatformDiagnostics(false)
                .build()

            exoPlayer?.addListener(this)
            exoPlayer?.volume = volume
        }
    }

    /**
     * Keeps progress ticks running while media loads, and stops them once loading ends if the
     * player is not set to play.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        DebugLog.log("onIsLoadingChanged $isLoading")
        if (!isLoading && !isPlayWhenReady() && isProgressUpdating()) {
            stopProgressUpdate()
        } else if (isLoading && !isProgressUpdating()) {
            startProgressUpdate()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        setPlayButtonState(isPlaying)
    }

    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    /**
     * READY hides the spinner and starts the music if the video is playing. ENDED clears
     * playWhenReady and pauses the music, so the next play tap restarts from 0 in
     * onPlayPauseClick.
     */
    override fun onPlaybackStateChanged(@Player.State state: Int) {
        super.onPlaybackStateChanged(state)
        DebugLog.log("onPlaybackStateChanged $state")
        when (state) {
            Player.STATE_READY -> {
                binding.progressBar.visibility = View.GONE
                if (exoPlayer?.isPlaying == true && audioModel != null) {
                    audioPlayer.play()
                }
            }

            Player.STATE_BUFFERING -> {
                binding.progressBar.visibility = View.VISIBLE
            }

            Player.STATE_ENDED -> {
                setPlayButtonState(false)
                exoPlayer?.playWhenReady = false
                if (audioModel != null) {
                    audioPlayer.pause()
                }
            }
        }
    }

    /**
     * Hides the seek bar and leaves the error handling to onPlaybackError.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        binding.seekBarProgress.visibility = View.GONE
        onPlaybackError()
    }

    /**
     * The tools, sticker icons and controls are set up first; the player and GPU view are created
     * last.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupTools()
        setupStickerViews()
        setupControls()
        context?.let { context ->
            createGpuPlayerView(context)
        }
    }

    /**
     * Each icon gets its drawable and the action it runs; the StickerView listener is attached
     * once the icons exist.
     */
    private fun setupStickerViews() {
        deleteIcon = StickerIcon(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_delete_sticker_v2), 0
        )
        deleteTextIcon = StickerIcon(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_delete_sticker_v2), 0
        )
        scaleIcon = StickerIcon(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_scale_sticker_v2),
            3
        )
        flipIcon = StickerIcon(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_flip_sticker_v2
            ), 1
        )
        deleteTextIcon?.setIconAction(DeleteAction())
        deleteIcon?.setIconAction(DeleteAction())
        scaleIcon?.setIconAction(ScaleAction())
        flipIcon?.setIconAction(FlipAction())
        deleteTextIcon?.setIconPosition(0)
        deleteIcon?.setIconPosition(1)
        scaleIcon?.setIconPosition(3)
        flipIcon?.setIconPosition(2)
        binding.stickerView.setStickerListener(
            stickerViewListener
        )
    }

    /**
     * Swiping the pager is turned off so only the tool list changes pages, and all pages but one
     * are kept offscreen. The scale item cycles the fill mode instead of opening a page.
     */
    private fun setupTools() {
        binding.viewPagerControl.adapter = EditVideoControlAdapter(this@ProjectEditVideoFragment)
        binding.viewPagerControl.isUserInputEnabled = false
        binding.viewPagerControl.offscreenPageLimit = CONTROL_ITEMS.size - 1
        binding.rvControl.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        controlAdapter = FillModeAdapter(
            requireContext(), fillMode, CONTROL_ITEMS, true
        ) { _, position ->
            if (FillModeAdapter.isControlScale(CONTROL_ITEMS[position])) {
                // Cycle to the next fill mode, skipping the last one
                val next = (fillMode.get().ordinal + 1).mod(FillMode.values().size - 1)
                // next is reduced modulo N-1 for N fill modes, so ordinals run 0, 1, …, N-2 and
                // then wrap to 0, and the last mode is never picked here.
                setFillModeAt(next, FillMode.values()[next])
                controlAdapter?.setSelectedPosition(position)
            } else {
                onToolSelected(position)
            }
        }
        binding.rvControl.adapter = controlAdapter
    }

    /**
     * If no stickers of the tapped kind exist yet, sticker and text go straight to the picker or
     * text dialog; otherwise the control panel opens on tab 0 or 1. Any other tool selects the
     * pager page at the same index.
     */
    private fun onToolSelected(position: Int) {
        if (position == EditVideoControlAdapter.getControlTitleIds().indexOf(R.string.control_sticker)) {
            if (ClickThrottle.isRapidClick()) return
            pausePlayer()
            if (ExportData.instance.countImageStickers() == 0) {
                showStickerPicker()
            } else {
                showControlFragment(null, 0)
            }
        } else if (position == EditVideoControlAdapter.getControlTitleIds().indexOf(R.string.control_text)) {
            if (ClickThrottle.isRapidClick()) return
            pausePlayer()
            if (ExportData.instance.countTextStickers() == 0) {
                showTextEditor(null)
            } else {
                showControlFragment(null, 1)
            }
        } else {
            controlAdapter?.setSelectedPosition(position)
            binding.viewPagerControl.setCurrentItem(position, false)
        }

    }

    /**
     * The filter, player and fill mode are set and the view is attached now; the video itself is
     * loaded 200 ms later through the main handler.
     */
    private fun createGpuPlayerView(context: Context) {
        createExoPlayer()
        gpuPlayerView = GPUPlayerView(context)
        m_video?.let {
            handler.postDelayed({
                setVideoPath(it)
            }, 200L)
        }
        gpuPlayerView?.apply {
            setGlFilter(EffectFilter.create(effect))
            setSimpleExoPlayer(exoPlayer)
            setFillMode(fillMode.get())
            Log.d("dwww", "setGpuPlayerView surface createdddddd")
            attachPlayerView(this)
        }
    }

    /**
     * Clears the container first so reattaching after export leaves a single player view, then
     * resumes the view's rendering.
     */
    private fun attachPlayerView(view: GPUPlayerView) {
        binding.slideGlViewContainer.removeAllViews()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.slideGlViewContainer.addView(view, params)
        view.onResume()
    }

    /**
     * Loads the file and sets playWhenReady, so playback starts on its own once the player is
     * ready.
     */
    private fun setVideoPath(it: IModel) {
        exoPlayer?.setMediaSource(VideoMediaSources.createFileSource(it.path))
        exoPlayer?.prepare()
        exoPlayer?.playWhenReady = true
    }

    /**
     * While dragging, only the time label and sticker visibility follow the thumb; the player
     * seeks once on release. With max 1000 and a 10,000 ms video, progress 250 maps to 2500 ms.
     */
    private fun setupControls() {
        binding.tvDuration.text = videoDuration().formatDuration()
        binding.tvTime.text = 0L.formatDuration()
        binding.btnPlayPause.isSelected = false
        binding.tvRatio.text = ScaleUtils.getRatioName(ratio)
        binding.seekBarProgress.max = seekBarMax()
        binding.seekBarProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    seekBar?.let {
                        val newPosition =
                            it.progress * videoDuration() / it.max
                        binding.tvTime.text = newPosition.formatDuration()
                        updateStickerVisibility(newPosition)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                onActionStarted()
                seeking.set(true)
            }

            // The music is paused and seeked to the video position modulo the clip length. For a
            // 20,000 ms clip, a video position of 25,000 puts the music at 5,000.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                onActionFinished()
                seekBar?.let {
                    val newPosition = (it.progress * (videoDuration() * 1f) / it.max).roundToLong()
                    seekTo(newPosition)
                    audioModel?.let { m ->
                        audioPlayer.pause()
                        audioPlayer.seek(
                            newPosition.mod(m.endTime - m.startTime)
                        )
                    }
                }
                seeking.set(false)
            }
        })
        binding.tvRatio.setOnClickListener {
        }
        binding.btnSave.setOnClickListener { v: View ->
            showSaveDialog(v)
        }
        binding.btnBack.setOnClickListener { v: View ->
            onBackClick(v)
        }
        binding.btnPlayPause.setOnClickListener { v: View ->
            onPlayPauseClick(v)
        }
    }

    /**
     * Throttled and limited to one save dialog; the dialog returns the chosen quality and name to
     * exportVideo.
     */
    private fun showSaveDialog(v: View) {
        if (ClickThrottle.isRapidClick()) return
        if (hasAddedFragment(
                childFragmentManager,
                VideoSaveDialog::class.java
            )
        ) {
            return
        }
        pausePlayer()
        VideoSaveDialog.newInstance(
            videoDuration()
        ) { quality, name ->
            exportVideo(quality, name)
        }.show(childFragmentManager, VideoSaveDialog::class.java.simpleName)
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    /**
     * Reads the playing state from the GPU view. After playback has ended, the video and the music
     * restart from 0, and a posted update forces the button to show playing.
     */
    private fun onPlayPauseClick(v: View) {
        if (ClickThrottle.isRapidClick()) return
        val isPlaying = gpuPlayerView != null && gpuPlayerView!!.isPlaying
        if (isPlaying) {
            pausePlayer()
        } else {
            val player = exoPlayer
            if (player != null && player.playbackState == Player.STATE_ENDED) {
                // Playback has finished: restart from the beginning
                exoPlayer?.seekTo(0L)
                if (audioModel != null) {
                    audioPlayer.seek(0L)
                }
                startPlayer()
                handler.post { setPlayButtonState(true) }
            } else {
                startPlayer()
            }
        }
    }

    /**
     * Releases the GL view, detaches the listener and the surface, and releases the player before
     * the base class releases its own part.
     */
    override fun release() {
        gpuPlayerView?.releasePlayerView()
        exoPlayer?.removeListener(this)
        exoPlayer?.setVideoSurface(null)
        exoPlayer?.release()
        super.release()
    }

    /**
     * Records the overlay size, changes the container's dimensionRatio, and adds a one-shot layout
     * listener before applying the layout params so it sees the relayout. Stickers are then
     * rescaled by new size over old. Going from 1000×1000 to 1000×562 scales x by 1.0 and y by
     * 0.562.
     */
    override fun onRatioSelected(position: Int, ratio: VideoRatio) {
        if (this.ratio == ratio) return
        this.ratio = ratio

        val width = binding.stickerView.width
        val height = binding.stickerView.height
        val v: View = binding.slideGlViewContainer
        val lp = v.layoutParams as ConstraintLayout.LayoutParams
        val newRatio = ScaleUtils.getRatioName(ratio)
        lp.dimensionRatio = newRatio
        binding.tvRatio.text = newRatio
        binding.stickerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                binding.stickerView.rescale(
                    (binding.stickerView.width * 1.0f) / width,
                    (binding.stickerView.height * 1.0f) / height
                )
                binding.stickerView.invalidate()
            }
        })
        v.layoutParams = lp
    }

    /**
     * Removes the wrapped sticker from the overlay only; this method does not touch the model
     * list.
     */
    override fun onDeleteSticker(xSticker: StickerModel?) {
        binding.stickerView.remove(
            (xSticker as StickerModel).sticker as Sticker
        )
    }

    /**
     * Inflates the binding without a parent container.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProjectEditVideoBinding {
        return ProjectEditVideoBinding.inflate(inflater)
    }

    /**
     * A missing bitmap ends here. The sticker is scaled to half size about its centre and spans
     * the whole video (0 to the duration), then addSticker opens its trim editor.
     */
    override fun onStickerPicked(entry: String?) {
        val data = AssetLoader.loadBitmap(context, entry) ?: return
        val drawable = BitmapDrawable(resources, data)
        val sticker = DrawableSticker(drawable)
        sticker.matrix.postScale(
            0.5f,
            0.5f,
            (sticker.width shr 1).toFloat(),
            (sticker.height shr 1).toFloat()
        )
        val model = StickerModel(entry, sticker, 0, videoDuration().toInt())
        selectedXSticker = model
        addSticker(model)
    }

    /**
     * Adds the model to ExportData and the sticker to the view, hides the top bar for type 0, and
     * opens the editor in mode 0.
     */
    private fun addSticker(model: StickerModel) {
        ExportData.instance.stickers.add(model)
        binding.stickerView.addSticker(model.sticker as Sticker)
        if (model.type == 0) {
            hideTopBar()
        }
        showStickerFragment(model.sticker as Sticker, 0)
    }

    /**
     * The output size comes from the ratio and the quality. Each sticker's size is its on-screen
     * size times output over view; a 200 px sticker on a 1000 px view with 720 px output becomes
     * 144.
     */
    private fun exportVideo(quality: Int, name: String?) {
        if (ClickThrottle.isRapidClick()) return
        pausePlayer()
        if (isBusy()) return

        val (ratioWidth, ratioHeight) = ScaleUtils.getRatioPair(ratio)
        val outputSize = VideoSizeUtils.getOutputSize(ratioWidth / ratioHeight, quality)
        // Map every sticker's on-screen bounds to the output video size
        ExportData.instance.stickers
            .forEach {
                val stickerBound = (it.sticker as Sticker).mappedBound
                val stickerRouteWidth =
                    ((it.sticker as Sticker).currentWidth / binding.stickerView.width * outputSize.first).roundToInt()
                val stickerRouteHeight =
                    ((it.sticker as Sticker).currentHeight / binding.stickerView.height * outputSize.second).roundToInt()
                val routeInital =
                    max((it.sticker as Sticker).currentWidth, (it.sticker as Sticker).currentHeight)

                // Offsets the centre by half the diagonal of a square on the sticker's longer side
                // (side/√2), then scales. With centreX 500, longer side 200 and a 1000 px view,
                // (500 - 141.4) / 1000 × 720 gives 258.
                val stickerX =
                    ((stickerBound.centerX() - routeInital / sqrt(2.0f))
                            / binding.stickerView.width * outputSize.first).roundToInt()
                // y is flipped so it is measured from the bottom. With centreY 500, longer side
                // 200, a 1000 px view and 1280 px output, (1 - 641.4 / 1000) × 1280 gives 459.
                val stickerY =
                    ((1f - (stickerBound.centerY() + routeInital / sqrt(2.0f)) / binding.stickerView.height)
                            * outputSize.second).roundToInt()
                it.width = stickerRouteWidth
                it.height = stickerRouteHeight
                it.left = stickerX
                it.top = stickerY
            }
        DebugLog.log("inputFilePath 1111 ${m_video?.path}")
        // The quality is matched by ordinal; first throws if no VideoQuality has that ordinal.
        m_video?.let { video ->

            ExportData.instance.attrib = ExportAttrib(
                video.path,
                videoDuration(),
                VideoExportHandle.VideoQuality.values().first { q -> q.ordinal == quality },
                ratio,
                fillMode.get(),
                effect,
                background
            )
            // Copies the live music volume into the model before it is logged and packed into the
            // arguments.
            audioModel?.volume = audioPlayer.getVolume()
            DebugLog.log("getVolume ${exoPlayer?.volume}")
            DebugLog.log("audioModel ${Gson().toJson(audioModel)}")
            val videoVolume = exoPlayer?.volume ?: 0f
            val currentAudio = audioModel
            // A music track with volume 0 or less is left out of the export arguments.
            val args = ExportVideoFragment.buildArguments(
                name ?: "", videoDuration(), if (currentAudio != null && currentAudio.volume <= 0f) {
                    null
                } else {
                    audioModel
                }, videoVolume
            )

            // If the export service is not ready, a toast is shown and export stops here, with the
            // preview player still intact.
            if (!BaseExportService.readyFlag.get()) {
                ToastCompat.showShortRes(requireContext(), R.string.please_wait_a_few_minutes)
                return
            }
            // The preview player is stopped and released before the export screen opens. Its
            // callback builds a new player, reattaches the GPU view and reloads the video paused
            // at 0. It also restores the video volume and resets the music.
            exoPlayer?.stop()
            exoPlayer?.removeListener(this)
            exoPlayer?.release()
            showFragment(
                ExportVideoFragment.newInstance(1, args) {
                    DebugLog.log("dwww init exo again for preview")
                    binding.progressBar.visibility = View.VISIBLE
                    createExoPlayer()
                    gpuPlayerView?.let { view ->
                        view.setSimpleExoPlayer(exoPlayer)
                        attachPlayerView(view)
                        view.post { }
                    }
                    m_video?.let {
                        exoPlayer?.setMediaSource(VideoMediaSources.createFileSource(it.path))
                        exoPlayer?.prepare()
                        exoPlayer?.volume = videoVolume
                        exoPlayer?.playWhenReady = false
                        updateProgress(0, videoDuration().toInt(), 0)
                        audioModel?.let { m ->
                            audioPlayer.seek(0L)
                            audioPlayer.setVolume(m.volume)
                        }
                    }
                },
                R.id.frame_layout_full_ac,
                0
            )
        }

        MediaUtils.showRateDialog(activity)
    }

    /**
     * Video volume is applied and saved only when it lies in 0..1; music volume is passed on
     * unchanged.
     */
    override fun setVolume(progress: Float, type: AudioMixFragment.BelongType) {
        when (type) {
            AudioMixFragment.BelongType.VIDEO_BELONG -> {
                if (progress in 0f..1f) {
                    exoPlayer?.volume = progress
                    volume = progress
                }
            }
            else -> {
                audioPlayer.setVolume(progress)
            }
        }

    }

    /**
     * For video, a muted player gets the saved volume back; otherwise the volume is saved and set
     * to 0. It returns the new volume, or 0 when there is no player.
     */
    override fun toggleMute(type: AudioMixFragment.BelongType): Float {
        return when (type) {
            AudioMixFragment.BelongType.VIDEO_BELONG -> {
                exoPlayer?.let { player ->
                    if (player.volume == 0f) {
                        player.volume = volume
                    } else {
                        volume = player.volume
                        player.volume = 0f
                    }
                    return player.volume
                }
                return 0f
            }

            else -> {
                // toggleMute is asked to mute when the volume is nonzero and to unmute otherwise;
                // its return value is passed back.
                audioPlayer.toggleMute(audioPlayer.getVolume() != 0f)
            }
        }


    }

    /**
     * Falls back to the base class answer when no player exists.
     */
    override fun isPlayWhenReady(): Boolean {
        return exoPlayer?.playWhenReady ?: super.isPlayWhenReady()
    }

    override fun currentVideo(): IModel? {
        return m_video
    }

    /**
     * Seeks only the video; callers seek the music themselves.
     */
    override fun seekTo(position: Long) {
        exoPlayer?.seekTo(position)
    }

    /**
     * No-op; the seek bar and both sticker editors report the end of an action here.
     */
    override fun onActionFinished() {

    }

    override fun onActionStarted() {

    }

    /**
     * Gives the sticker to every attached text edit fragment so they show its current state.
     */
    private fun updateTextStickerFragments(sticker: TextSticker) {
        childFragmentManager.fragments.forEach { f ->
            if (f is TextStickerEditFragment) {
                if (f.isAdded) {
                    f.updateTextSticker(sticker)
                }
            }
        }
    }

    /**
     * First shows only the stickers active at the selected model's start time. Image stickers open
     * a VideoTrimFragment in fl_sticker, and text stickers open a TextStickerEditFragment in
     * fl_control_sticker. StickerView editing stays locked until the editor finishes, and a video
     * must already be set.
     */
    private fun showStickerFragment(sticker: Sticker, mode: Int) {
        selectedXSticker?.let {
            updateStickerVisibility(it.startTime)
        }
        if (sticker is DrawableSticker) {
            val f =
                VideoTrimFragment.create(
                    mode, selectedXSticker, m_video!!, stickerFragmentListener
                )
            binding.stickerView.lockEditing()
            addChildFragment(f, R.id.fl_sticker, 5)
        } else if (sticker is TextSticker) {
            hideTopBar()
            val f = TextStickerEditFragment.newWithXStickerDuration(
                binding.stickerView,
                selectedXSticker!!,
                m_video!!,
                stickerFragmentListener,
                object : TextStickerEditFragment.EditActionListener() {
                    // Finds the model by equality, then reopens the control panel on the text tab
                    // without changing the top bar.
                    override fun onDone(sticker: TextSticker?) {
                        removeFragmentById(R.id.fl_control_sticker)
                        binding.stickerView.unlockEditing()
                        val xs = ExportData.instance.stickers.first {
                            (it.sticker is TextSticker) && (it.sticker == sticker)
                        }
                        selectedXSticker = xs
                        showControlFragment(
                            selectedXSticker,
                            1,
                            false
                        )
                        binding.flSticker.post {
                            exoPlayer?.let { updateStickerVisibility(it.currentPosition) }
                        }
                    }

                    // Reopens the text dialog for the model that wraps the edited sticker.
                    override fun onEditText(sticker: TextSticker?) {
                        if (sticker != null) {
                            val xs = ExportData.instance.stickers.first {
                                (it.sticker is TextSticker) && (it.sticker == sticker)
                            }
                            selectedXSticker = xs
                            showTextEditor(selectedXSticker)
                        }
                    }

                    override fun onAction(
                        action: Int,
                        s: TextSticker?,
                        args: TextStickerEditFragment.EditActionListener.ActionArgs?
                    ) {
                        super.onAction(action, s, args)
                        // No art clears the sticker and sets the first provided colour; otherwise
                        // the art is applied. A label wider than half the overlay is scaled to
                        // fit: on a 1080 px overlay an 800 px label gets 540 / 800 = 0.675. A
                        // narrower label is reset instead.
                        if (action == TextStickerEditFragment.EditActionListener.ART) {
                            val text = args?.textArt
                            val isCustomLabel = s?.textArt?.is_label == true
                            if (text == null) {
                                s?.clear()
                                s?.setTextureColor(
                                    TextStickerDataProvider.getInstance().colorItems[0] as ColorItem,
                                    0
                                )
                            } else {
                                s?.applyTextArt(text)
                            }
                            s?.updateLayout()
                            if ((text != null && text.is_label) || isCustomLabel) {
                                val routeX: Int? = s?.width
                                val screenWidth =
                                    binding.stickerView.width
                                if (routeX!! > screenWidth * 0.5f) {
                                    val scale: Float =
                                        screenWidth * 0.5f / s!!.width
                                    binding.stickerView.resizeSticker(
                                        s, scale
                                    )
                                } else {
                                    binding.stickerView.resetSticker(s!!)
                                }
                            }
                            updateTextStickerFragments(s!!)
                        }
                        binding.stickerView.invalidate()
                    }

                    override fun onActionFinished() {
                        this@ProjectEditVideoFragment.onActionFinished()
                    }

                    override fun onActionStarted() {
                        this@ProjectEditVideoFragment.onActionStarted()
                    }

                },
            )
            binding.stickerView.lockEditing()
            addChildFragment(f, R.id.fl_control_sticker, 5)
        }

    }

    /**
     * The picker reports back through onStickerPicked and onStickerPickerDismissed.
     */
    private fun showStickerPicker() {
        StickerDialogFragment.newInstance(this)
            .show(childFragmentManager, StickerDialogFragment::class.java.simpleName)
    }

    /**
     * Clears the shared export state at once, then posts the rate dialog and the exit callback.
     */
    private fun exitEditor() {
        ExportData.instance.clear()
        handler.post {
            MediaUtils.showRateDialog(activity)
            exitCallback?.invoke()
        }
    }

    /**
     * Passes the video and videoDuration() as startTime to the panel; the top bar is hidden unless
     * hideTop is false.
     */
    private fun showControlFragment(
        sticker: StickerModel?, tab: Int, hideTop: Boolean = true
    ) {
        val cf = StickerControlFragment.newInstance(sticker, tab, this)
        cf.setModel(m_video, startTime = videoDuration())
        if (hideTop) {
            hideTopBar()
        }
        addChildFragment(
            cf,
            R.id.fl_control_sticker,
            5
        )
    }

    /**
     * Only one text dialog at a time. A null model means a new sticker; otherwise the model's name
     * and sticker are edited.
     */
    private fun showTextEditor(xSticker: StickerModel? = null) {
        if (hasAddedFragment(
                childFragmentManager,
                StickerTextDialog::class.java
            )) {
            return
        }
        hideTopBar()
        val sticker = xSticker?.sticker as? TextSticker
        val name = xSticker?.name ?: ""
        StickerTextDialog.newInstance(
            name, sticker, object : StickerTextDialog.TextDialogListener {

                // Cancelling a new text brings the top bar back; cancelling an edit leaves the
                // layout as it is.
                override fun onCancel(sticker: TextSticker?) {
                    if (sticker == null) {
                        showTopBar()
                    }
                }

                // New text: blank input is ignored; otherwise a centred sticker 100 px narrower
                // than the overlay, in the default colour, spanning the full video, is added.
                // Existing text: blank input removes the sticker from the view; otherwise the
                // model is renamed and the text replaced.
                override fun onTextDone(text: String?, sticker: TextSticker?) {
                    val isEmpty = Strings.isEmptyOrWhitespace(text)
                    if (sticker == null) {
                        if (isEmpty) return
                        context?.let {
                            val t =
                                TextSticker(
                                    it, binding.stickerView.width - 100, text
                                )
                            t.setText(text)
                            t.setTextureColor(ColorItemSource.defaultColor(), 0)
                            t.setAlignment(Layout.Alignment.ALIGN_CENTER)
                            t.updateLayout()
                            selectedXSticker = StickerModel(
                                text, t, 0, videoDuration().toInt()
                            )
                            selectedXSticker?.let { model -> addSticker(model) }
                        }
                    } else {
                        if (isEmpty) {
                            binding.stickerView.remove(sticker)
                            return
                        }

                        val xs = ExportData.instance.stickers.first {
                            it.sticker === sticker
                        }
                        selectedXSticker = xs
                        if (selectedXSticker != null) {
                            selectedXSticker!!.name = text
                        }
                        // Keep the sticker centred on the same point after the text changes
                        val position = sticker.centerPoint
                        sticker.setText(text)
                        val newPosition = sticker.centerPoint
                        val dx = position.x - newPosition.x
                        val dy = position.y - newPosition.y
                        sticker.matrix.postTranslate(dx, dy)
                        binding.stickerView.invalidate()

                    }
                }

            }).show(childFragmentManager, StickerTextDialog::class.java.simpleName)
    }

    /**
     * Only RESULT_OK is handled; missing start or end extras become 0.
     */
    private fun onMusicPicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            applyMusic(
                intent?.getParcelableExtra(SongEditActivity.EXTRA_MUSIC),
                intent?.getLongExtra(SongEditActivity.EXTRA_START_TIME, 0L) ?: 0L,
                intent?.getLongExtra(SongEditActivity.EXTRA_END_TIME, 0L) ?: 0L,
            )
        }
    }

    /**
     * Stops any current track. A new model stores data.duration through setDateModified, prepares
     * and stays paused. The music is placed at the video position modulo the range length: at
     * 45,000 ms with a 10,000–30,000 range, 45,000 mod 20,000 gives 5,000. A zero-length range
     * makes mod throw, and the catch leaves no music.
     */
    private fun applyMusic(data: MusicData?, startTime: Long = 0L, endTime: Long = 0L) {
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause()
            audioPlayer.stop()
        }
        try {
            audioPlayer.clearPlaylist()
            if (data != null) {
                audioModel = AudioModel().also { audio ->
                    audio.setPath(data.path)
                }
                audioModel?.setDateModified(data.duration)
                audioModel?.startTime = startTime
                audioModel?.endTime = endTime
                audioPlayer.playAudio(audioModel!!)
                audioPlayer.prepareFirstItem()
                // Align the music with the video position, looping over the selected range
                val position = exoPlayer?.let { exo ->
                    exo.currentPosition.mod(endTime - startTime)
                } ?: 0L
                audioPlayer.seek(position)
                audioPlayer.setPlayWhenReady(false)
                (findControlFragment(
                    EditVideoControlAdapter.getControlTitleIds().indexOf(R.string.control_music)
                ) as? AudioMixFragment)?.bindMusic(data)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            audioModel = null
        }
        // Reached for null data or after an exception: music is cleared and the music tab is told
        // about the same data.
        audioModel = null
        (findControlFragment(
            EditVideoControlAdapter.getControlTitleIds().indexOf(R.string.control_music)
        ) as? AudioMixFragment)?.bindMusic(data)
    }

    /**
     * ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which by default is
     * the position, so this finds the live page fragment.
     */
    private fun findControlFragment(position: Int) =
        childFragmentManager.findFragmentByTag("f$position")

    /**
     * Clears the music through the null path of applyMusic.
     */
    override fun onRemoveMusic() {
        applyMusic(null)
    }


}
