/*
 * Gives player implementations shared state: one playback listener and a remembered volume, which
 * subclasses read and write through protected accessors. Position, duration and buffering return
 * fixed fallback values unless a subclass overrides them.
 */
package com.elmerio.player

abstract class BasePlayer : MediaPlayerApi {
    private var listener: MediaPlayerApi.PlaybackListener? = null
    private var volume: Float = 1F

    override val bufferedPercentage: Int
        get() = 0

    override val currentPosition: Long
        get() = 1

    override val duration: Long
        get() = 1

    override fun isMuted() : Boolean  =false
    protected fun getBaseVolume(): Float = volume

    protected open fun setListener(listener: MediaPlayerApi.PlaybackListener?) {
        this.listener = listener
    }

    protected open fun getListener(): MediaPlayerApi.PlaybackListener? = listener

    protected fun setBaseVolume(volume: Float) {
        this.volume = volume
    }
}
