/*
 * Plays one local video file whose path arrives in the "video_path" extra, and closes at once if
 * that extra is empty. Player creation is deferred with playerView.post. initPlayer then builds an
 * ExoPlayer, sets the media source, seeks to the saved item and position, attaches it to the view
 * and starts playback. onPause captures that position and pauses, and the save/restore bundle
 * carries it across recreation, so a new instance resumes where the old one stopped. The activity
 * also reacts to player state and errors, to double taps (seek 10 s back or forward with an
 * overlay), and to the fullscreen button (orientation flip). It keeps the system bars hidden in
 * immersive mode while resumed.
 */
package com.ralviria.foldergallery.exoplayer

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import com.elmerio.base.BaseActivityKt
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.util.ActivityUtils
import databinding.ExoPlayerActivityBinding
import java.io.File
import kotlin.math.max

class ExoPlayerActivityKt : BaseActivityKt<ExoPlayerActivityBinding>(),
    ExoPlayerViewKt.OnDoubleTapListener, Player.Listener {

    companion object {
        private const val REQUEST_CODE = 4097

        private val TAG = ExoPlayerActivityKt::class.java.simpleName
    }

    private var exoPlayerView: ExoPlayerViewKt? = null
    private var exoPlayer: ExoPlayer? = null

    /**
     * Both are derived from the same path in onCreate: a file URI for playback and the file name
     * for the toolbar title.
     */
    private var videoUri: Uri? = null
    private var videoName: String? = null
    private var videoPath: String? = null

    private var toolbar: Toolbar? = null
    /**
     * Tracks the current orientation. It is set in onCreate, updated by onConfigurationChanged,
     * and flipped in advance by toggleOrientation.
     */
    private var isLandscape: Boolean = false
    private var forwardOverlay: View? = null
    private var rewindOverlay: View? = null

    /**
     * These bundle keys are written in onSaveInstanceState and read back in onCreate.
     */
    private val KEY_RESUME_WINDOW = "resumeWindow"
    private val KEY_RESUME_POSITION = "resumePosition"
    private val KEY_FULLSCREEN = "playerFullscreen"
    /**
     * Becomes true on STATE_ENDED and is cleared again on STATE_READY.
     */
    private var playbackEnded = false

    /**
     * The media item index and position in milliseconds are captured in onPause and passed to
     * seekTo in initPlayer. On a fresh start both are 0, so playback begins at the start.
     */
    private var resumeWindowIndex: Int = 0
    private var resumePosition: Long = 0
    private var wasFullscreen: Boolean = false

    private var stoppedInBackground = false
    /**
     * Lazily created; used only to schedule hiding the seek overlays.
     */
    private val mainHandler: Handler by lazy { Handler(mainLooper) }

    override fun inflateBinding() = ExoPlayerActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            videoPath = it.getStringExtra("video_path")
            videoPath?.let { path ->
                videoUri = Uri.fromFile(File(path))
                videoName = File(path).name
            }
        }

        // TextUtils.isEmpty is true for both null and "", so a missing extra ends the activity
        // before any view or player setup.
        if (TextUtils.isEmpty(videoPath)) {
            finish()
            return
        }

        toolbar = binding.toolbar
        forwardOverlay = binding.forwardView
        rewindOverlay = binding.rewindView
        // The screen stays awake for as long as this window is shown, since the flag is not
        // cleared in this class.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Present only on recreation. It overwrites the zero defaults before the posted initPlayer
        // reads them.
        savedInstanceState?.let {
            resumeWindowIndex = it.getInt(KEY_RESUME_WINDOW)
            resumePosition = it.getLong(KEY_RESUME_POSITION)
            wasFullscreen = it.getBoolean(KEY_FULLSCREEN)
        }
        // Deferred until the player view has been laid out. By then the resume fields above are
        // already restored.
        binding.playerView.post { initPlayerAndToolbar() }

        isLandscape = resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Persists the resume point and fullscreen flag under the keys that onCreate reads back.
        outState.putInt(KEY_RESUME_WINDOW, resumeWindowIndex)
        outState.putLong(KEY_RESUME_POSITION, resumePosition)
        outState.putBoolean(KEY_FULLSCREEN, wasFullscreen)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        stoppedInBackground = false
        // Reapplied on each resume because the bars can reappear while the activity is in the
        // background.
        hideSystemUi()
    }

    override fun onPause() {
        // max clamps a negative content position to 0 before saving. Setting playWhenReady to
        // false pauses playback but keeps the player alive.
        exoPlayerView?.player?.also { player ->
            resumeWindowIndex = player.currentMediaItemIndex
            resumePosition = max(0L, player.contentPosition)
            player.playWhenReady = false
        }
        super.onPause()
    }

    override fun onStop() {
        stoppedInBackground = true
        super.onStop()
    }

    override fun onDestroy() {
        // releasePlayer removes this listener first, so stop() does not trigger this activity's
        // callbacks. It then detaches the view before calling release.
        releasePlayer()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onBackPressed() {
        // The helper runs before super, which then performs the default back behaviour.
        ActivityUtils.onBackPressed(this)
        super.onBackPressed()
    }

    private fun releasePlayer() {
        exoPlayer?.removeListener(this)
        exoPlayer?.stop()
        binding.playerView.player = null
        exoPlayer?.release()
    }

    private fun hideSystemUi() {
        val decorView = window.decorView
        // HIDE_NAVIGATION and FULLSCREEN hide both bars, and IMMERSIVE_STICKY lets a swipe show
        // them only briefly. The LAYOUT_* flags lay content out as if the bars were hidden, so the
        // layout does not jump when they appear.
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = flags
        // Each visibility change is checked and may trigger re-hiding through reapplyUiFlags.
        decorView.setOnSystemUiVisibilityChangeListener {
            reapplyUiFlags(decorView, flags, it)
        }
    }

    // Hide the system bars again once they are shown
    private fun reapplyUiFlags(view: View, flags: Int, visibility: Int) {
        // Only the FULLSCREEN bit is tested. When the system clears it, the whole flag set from
        // hideSystemUi is written back, not just that bit.
        if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            view.systemUiVisibility = flags
        }
    }

    private fun initPlayer(uri: Uri?) {
        // A null URI returns before any listener or player is set up.
        uri ?: return

        exoPlayerView = binding.playerView.apply {
            setFullscreenButtonClickListener { toggleFullscreen(it) }
            setOnControllerVisibilityListener(object : ExoPlayerViewKt.OnControllerVisibilityListener {
                override fun onVisibilityChanged(visibility: Boolean) {
                    // Showing or hiding the playback controller shows or hides the toolbar with
                    // it.
                    toolbar?.visibility = if (visibility) View.VISIBLE else View.GONE
                }
            })
        }

        try {
            val mediaSource = com.elmerio.player.MediaSourceUtils.buildMediaSource(uri)

            // Extension renderers are preferred when available. Decoder fallback lets the player
            // try another decoder when the first one fails to initialise.
            exoPlayer = ExoPlayer.Builder(
                /* context = */ applicationContext,
                /* renderersFactory = */
                DefaultRenderersFactory(applicationContext)
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                    .setEnableDecoderFallback(true)
            )
                .setTrackSelector(DefaultTrackSelector(applicationContext))
                .setLoadControl(DefaultLoadControl())
                .setUsePlatformDiagnostics(false)
                .build()

            exoPlayer?.setMediaSource(mediaSource)
            // Seeking before prepare makes playback start at the saved point. For example, a saved
            // 0 / 45000 starts the first item at 45 s.
            exoPlayer?.seekTo(resumeWindowIndex, resumePosition)
            binding.playerView.player = exoPlayer
            exoPlayer?.addListener(this)
            exoPlayer?.prepare()
            exoPlayer?.play()

        } catch (e: Exception) {
            finish()
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        // STATE_READY resets the flag, so a replay after an end can be marked as ended again.
        if (state == Player.STATE_READY) {
            playbackEnded = false
        }
        if (!playbackEnded && state == Player.STATE_ENDED) {
            playbackEnded = true
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Any playback error closes the player screen.
        finish()
    }

    private fun toggleFullscreen(isFullscreen: Boolean) {
        toggleOrientation()
    }

    private fun toggleOrientation() {
        // This requests the opposite of the tracked orientation and flips the flag immediately,
        // without waiting for onConfigurationChanged.
        requestedOrientation = if (isLandscape)
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        isLandscape = !isLandscape
    }

    private fun setupToolbar() {
        toolbar?.apply {
            visibility = View.VISIBLE
            title = videoName
            setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            // The navigation arrow goes through onBackPressed, so it behaves the same as the
            // system back key.
            setNavigationOnClickListener { onNavigateUp(it) }
        }
    }

    private fun onNavigateUp(view: View) {
        onBackPressed()
    }

    override fun onDoubleTap(e: MotionEvent?) {
        // Taps left of half the screen width rewind, and taps on the right half skip forward.
        val displayWidth = resources.displayMetrics.widthPixels
        val positionX = e?.x
        var playBackPosition: Long = 0

        positionX?.let {
            if (it < displayWidth / 2) {
                rewindOverlay?.visibility = View.VISIBLE
                // The rewind target is 10 000 ms earlier, clamped at 0. For example, 7 000 ms
                // becomes 0. With no player, the target is 0.
                playBackPosition = exoPlayer?.let { e -> e.currentPosition - 10 * 1000 } ?: 0
                if (playBackPosition < 0) playBackPosition = 0
            } else {
                forwardOverlay?.visibility = View.VISIBLE
                // The forward target is 10 000 ms later, capped at the duration. For example, 55
                // 000 ms in a 60 000 ms clip becomes 60 000.
                playBackPosition = exoPlayer?.let { e -> e.currentPosition + 10 * 1000 } ?: 0
                exoPlayer?.let { e ->
                    if (playBackPosition > e.duration) playBackPosition = e.duration
                }
            }

            // The overlay shown above is hidden again after 500 ms.
            mainHandler.postDelayed({ hideSeekOverlays() }, 500)
            exoPlayer?.seekTo(playBackPosition)
        }
    }

    private fun hideSeekOverlays() {
        rewindOverlay?.visibility = View.GONE
        forwardOverlay?.visibility = View.GONE
    }

    /**
     * Run once via playerView.post from onCreate. The toolbar is set up after the player so its
     * title comes from videoName.
     */
    private fun initPlayerAndToolbar() {
        initPlayer(videoUri)
        setupToolbar()
    }
}
