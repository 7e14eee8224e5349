/*
 * Declares what a player offers: building a playlist, transport control, volume and mute, listener
 * registration and release. PlaybackListener is the channel for state changes and errors. Buffer
 * sizes and the volume step have defaults that implementations may override; ExoAudioPlayer moves
 * its volume by getVolumeStep.
 */
package com.elmerio.player

import android.net.Uri
import com.elmerio.model.AudioModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

interface MediaPlayerApi {
    val currentPosition: Long
    val duration: Long
    val bufferedPercentage: Int
    fun getBufferSize(): Int = 16
    /**
     * Fraction of full volume (0..1) per increase or decrease, so ten steps cover the whole range.
     */
    fun getVolumeStep(): Float = .1F
    fun getPlayer(): ExoPlayer?
    fun getMaxBuffer(): Int = 256
    fun addListener(listener: Player.Listener)
    fun getMinBuffer(): Int = 1

    fun setVolume(volume: Float)
    fun getVolume(): Float
    fun isPlaying(): Boolean
    fun playUri(uri: Uri)
    fun playFile(path: String)
    fun queueUri(uri: Uri)
    fun play()
    fun pause()
    fun stop()
    fun seek(positionMs: Long)
    fun toggleMute(volume: Boolean): Float
    fun isMuted(): Boolean
    fun prepareFirstItem()
    fun clearPlaylist()
    fun cacheUri(uri: Uri)
    fun appendUri(uri: Uri)
    fun removeUri(uri: Uri)
    fun cachePath(path: String)
    fun appendFile(path: String)
    fun removePath(path: String)
    fun preparePath(path: String)
    fun trimPath(
        path: String,
        startMs: Long,
        endMs: Long,
        silenceStartMs: Boolean
    )
    fun increaseVolume()
    fun decreaseVolume()
    fun playAudio(audioModel: AudioModel)
    fun release()

    fun removeListener(listener: Player.Listener)


    /**
     * Receives ExoPlayer's playback state integers as they are, plus an error signal that carries
     * no cause.
     */
    interface PlaybackListener {
        fun onPlaybackStateChanged(playbackState: Int)
        fun onError()
    }
}
