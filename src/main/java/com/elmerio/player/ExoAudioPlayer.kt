/*
 * Plays audio through one ExoPlayer whose source is a ConcatenatingMediaSource playlist. A
 * constructor stores the listener, builds the player and registers this object for both player and
 * playlist events. The play methods append a source, then set, prepare and start the whole
 * playlist. The append methods and playAudio only add to the playlist, so playback then depends on
 * a later play call or prepareFirstItem. Player callbacks forward state changes and errors to the
 * PlaybackListener. Volume stays within 0..1, and BasePlayer's stored volume is what unmuting
 * restores.
 */
package com.elmerio.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.elmerio.model.AudioModel
import com.elmerio.utils.DebugLog
import com.google.android.exoplayer2.C.WAKE_MODE_NETWORK
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Player.STATE_ENDED
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import java.util.concurrent.atomic.AtomicBoolean

class ExoAudioPlayer : BasePlayer, Player.Listener,
    MediaSourceEventListener {
    /**
     * These three are assigned by whichever create method the constructor calls.
     */
    private lateinit var trackSelector: DefaultTrackSelector
    private lateinit var loadController: DefaultLoadControl
    private lateinit var renderersFactory: DefaultRenderersFactory
    /**
     * Becomes null in release, so every method here uses safe calls: it does nothing after
     * release, and the getters fall back to BasePlayer's values.
     */
    private var player: ExoPlayer? = null
    private var context: Context
    private val ready: Boolean = true
    private val preparedFlag = AtomicBoolean(false)
    /**
     * Shared by the play, append, prepare and clear methods. Items are added to its end, and
     * release empties it.
     */
    private val playlist = ConcatenatingMediaSource()
    /**
     * Used with the playlist's event listener, so media-source events arrive on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Builds the player through createPlayer, so this constructor always loops the current item
     * (repeat mode one). The other constructor lets the caller choose the repeat mode.
     */
    constructor(
        context: Context,
        listener: MediaPlayerApi.PlaybackListener?,
        playWhenReady: Boolean = true
    ) : super() {
        this.context = context
        preparedFlag.set(false)

        // The listener is stored before the player exists, so any callback from the new player
        // already finds it.
        setListener(listener)
        createPlayer(playWhenReady)
        playlist
            .addEventListener(mainHandler, this)
    }

    constructor(
        context: Context,
        listener: MediaPlayerApi.PlaybackListener?,
        repeatMode: Int
    ) : super() {
        this.context = context
        preparedFlag.set(false)
        setListener(listener)
        createPlayerWithRepeat(repeatMode = repeatMode)
        playlist
            .addEventListener(mainHandler, this)
    }

    /**
     * The new source goes to the end of the playlist. The whole playlist is then set as the
     * player's source, which restarts from its first item, so earlier queued items play before
     * this one.
     */
    private fun playSource(source: MediaSource) {
        playlist.addMediaSource(source)
        player?.setMediaSource(playlist)
        player?.prepare()
        player?.play()
    }


    /**
     * Wake mode network keeps the device and Wi-Fi awake while streaming. Noisy-audio handling
     * pauses playback when output switches to the speaker, for example when headphones are
     * unplugged.
     */
    private fun createPlayer(playWhenReady: Boolean = true) {
        trackSelector = DefaultTrackSelector(
            context,
            VideoMediaSources.createAdaptiveTrackSelectionFactory()
        )
        loadController = DefaultLoadControl()
        renderersFactory = DefaultRenderersFactory(context)
        player = ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadController)
            .setUsePlatformDiagnostics(false)

            .build()

        player?.let { exoPlayer ->
            exoPlayer.addListener(this)
            exoPlayer.setWakeMode(WAKE_MODE_NETWORK)
            exoPlayer.setHandleAudioBecomingNoisy(true)
            exoPlayer.playWhenReady = playWhenReady
            // With repeat mode one, playback does not end on its own, so the ended check in play()
            // applies only after the repeat mode changes, as in the other constructor.
            exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        }


    }
    /**
     * Same setup as createPlayer, except the repeat mode comes from the caller and defaults to
     * off.
     */
    private fun createPlayerWithRepeat(
        repeatMode: Int = Player.REPEAT_MODE_OFF,
        playWhenReady: Boolean = true
    ) {
        trackSelector = DefaultTrackSelector(
            context,
            VideoMediaSources.createAdaptiveTrackSelectionFactory()
        )
        loadController = DefaultLoadControl()
        renderersFactory = DefaultRenderersFactory(context)
        player = ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadController)
            .setUsePlatformDiagnostics(false)

            .build()

        player?.let { exoPlayer ->
            exoPlayer.addListener(this)
            exoPlayer.setWakeMode(WAKE_MODE_NETWORK)
            exoPlayer.setHandleAudioBecomingNoisy(true)
            exoPlayer.playWhenReady = playWhenReady
            exoPlayer.repeatMode = repeatMode
        }
    }


    /**
     * Lowers the volume by getVolumeStep and clamps it at 0, for example 0.05 - 0.1 = -0.05
     * becomes 0. It does not update the base volume, so a later unmute restores the previously
     * saved value.
     */
    override fun decreaseVolume() {
        player?.let { exoPlayer ->
            var currentVolume: Float = exoPlayer.volume - getVolumeStep()
            currentVolume = if (currentVolume <= 0F) {
                0F
            } else {
                currentVolume
            }
            exoPlayer.volume = currentVolume
        }
    }

    override fun playFile(path: String) {
        val sourceFile = VideoMediaSources.createFileSourceWithSeeking(path)
        playSource(sourceFile)

    }

    /**
     * Each getter reads the live player and falls back to BasePlayer's fixed value once the player
     * is released.
     */
    override val bufferedPercentage: Int
        get() = player?.bufferedPercentage ?: super.bufferedPercentage

    override val currentPosition: Long
        get() = player?.currentPosition ?: super.currentPosition
    override val duration: Long
        get() = player?.duration ?: super.duration

    /**
     * Only adds to the playlist. It plays once the playlist is the player's source, which happens
     * after a play call.
     */
    override fun appendUri(uri: Uri) {
        val source = VideoMediaSources.createUriSourceWithSeeking(context, uri)
        playlist.addMediaSource(source)
    }

    override fun appendFile(path: String) {
        val source = VideoMediaSources
            .createFileSourceWithSeeking(path)
        playlist.addMediaSource(source)

        DebugLog.log("concatenatingMediaSource = $playlist")
    }

    override fun playUri(uri: Uri) {
        val source = VideoMediaSources.createUriSourceWithSeeking(context, uri)
        playSource(source)

    }

    /**
     * A volume of 0 or less counts as muted. After release the answer is BasePlayer's false.
     */
    override fun isMuted(): Boolean {
        return player?.volume?.let { volume ->
            volume <= 0F
        } ?: super.isMuted()
    }


    /**
     * Every state is forwarded unchanged, including ended and idle.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        getListener()?.let {
            it.onPlaybackStateChanged(playbackState)
        }
        if (playbackState == Player.STATE_ENDED) {
            Log.d("tttt", "STATE_ENDED")
        }
        Log.d("tttt", "onMusicChange playbackState $playbackState")
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        getListener()?.onError()
    }

    /**
     * Called for every error change, including a cleared (null) error, which is not reported. A
     * new error is reported here and in onPlayerError.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
        if (error != null) getListener()?.onError()

    }

    override fun onTracksChanged(tracks: Tracks) {
        Log.d("tttt", "onTracksChanged")
        super.onTracksChanged(tracks)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    /**
     * Builds a source clipped to the model's start and end times and queues it without preparing.
     * The model's volume is applied only if it lies in 0..1, so a value such as 1.5 leaves the
     * volume unchanged.
     */
    override fun playAudio(audioModel: AudioModel) {
        val path = audioModel.path
        val source = VideoMediaSources.createClippedFileSource(
            path,
            audioModel.startTime,
            audioModel.endTime,
            true
        )

        playlist.addMediaSource(source)
        this.setVolume(audioModel.volume)
    }

    /**
     * Rewinds to 0 when playback has ended, because play() alone on an ended player does not
     * restart it.
     */
    override fun play() {
        if(player?.playbackState ==  STATE_ENDED){
            player?.seekTo(0)
        }
        player?.play()
    }

    override fun pause() {
        player?.pause()
    }

    override fun seek(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    override fun stop() {
        player?.stop()
    }

    override fun isPlaying(): Boolean = player?.isPlaying ?: false

    /**
     * Sets only the first item, not the whole playlist, so later items do not follow it. An empty
     * playlist leaves the player unchanged.
     */
    override fun prepareFirstItem() {
        if (playlist.size > 0) {
            player?.setMediaSource(playlist.getMediaSource(0))
            player?.prepare()
        }
    }

    /**
     * Listeners are removed before stop, so the state changes caused by stopping and releasing are
     * not forwarded. Nulling the player turns later calls into no-ops.
     */
    override fun release() {
        player?.removeListener(this)
        playlist.removeEventListener(this)
        playlist.clear()

        player?.stop()
        player?.release()
        player = null
    }


    /**
     * Raises the volume by getVolumeStep and clamps it at 1, for example 0.95 + 0.1 = 1.05 becomes
     * 1. The base volume is not updated.
     */
    override fun increaseVolume() {
        player?.let { exoPlayer ->
            var currentVolume: Float = exoPlayer.volume + getVolumeStep()
            currentVolume = if (currentVolume >= 1F) {
                1F
            } else {
                currentVolume
            }
            exoPlayer.volume = currentVolume
        }
    }

    /**
     * Returns 0 after release, the same value as a muted player.
     */
    override fun getVolume(): Float {
        return player?.volume ?: 0F
    }

    /**
     * Values outside 0..1 are ignored without error. Valid values are also stored as the base
     * volume, so a later unmute returns to them.
     */
    override fun setVolume(volumeValue: Float) {
        if (volumeValue in 0F..1F) {

            player?.volume = volumeValue
            setBaseVolume(volumeValue)
        }
    }

    /**
     * true mutes: the current volume is saved as the base volume and the player is set to 0. false
     * restores the saved volume. Example: at 0.6, muting saves 0.6, and unmuting returns 0.6.
     * Muting twice saves 0 on the second call, so unmuting then stays at 0. The method returns the
     * resulting volume, or 0 after release.
     */
    override fun toggleMute(volume: Boolean): Float {
        player?.let { exoPlayer ->
            if (volume) {
                setBaseVolume(exoPlayer.volume)
                exoPlayer.volume = 0F
            } else {
                exoPlayer.volume = getBaseVolume()
            }
            return exoPlayer.volume
        }
        return 0F
    }

    fun setPlayWhenReady(boolean: Boolean) {
        player?.playWhenReady = boolean
    }

    /**
     * Goes straight to ExoPlayer and does nothing after release; addListener below behaves the
     * same way.
     */
    override fun removeListener(listener: Player.Listener) {
        player?.removeListener(listener)
    }

    override fun getPlayer(): ExoPlayer? {
        return player
    }

    override fun preparePath(path: String) {

    }

    override fun addListener(listener: Player.Listener) {
        player?.addListener(listener)
    }

    override fun queueUri(uri: Uri) {
    }

    override fun trimPath(
        path: String,
        startMs: Long,
        endMs: Long,
        silenceStartMs: Boolean
    ) {
        TODO("Not yet implemented")
    }

    override fun cachePath(path: String) {
    }

    override fun removeUri(uri: Uri) {
    }

    override fun removePath(path: String) {
    }

    /**
     * Empties the playlist. When it is the player's current source, the player loses all its items
     * as well.
     */
    override fun clearPlaylist() {
        playlist.clear()
    }

    override fun cacheUri(uri: Uri) {
    }
}
