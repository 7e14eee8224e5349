/*
 * Drives a panel with two volume sliders, one for the current video's own sound and one for added
 * music, and relays their changes to a ControlEffectListener. On view creation, setupControls
 * checks the video for an audio track, sets the video slider and icon, shows the video's info
 * through bindMusic(null), and wires every click and slider listener. Drags write fractional
 * volumes into videoVolume and audVolume, and the touch start and stop callbacks push those values
 * to the listener between onActionStarted and onActionFinished. The listener is set only by
 * newInstance, so a fragment built any other way skips every listener call.
 */
package com.elmerio.fragment.controltab

import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmerio.base.BaseBindingFragment
import com.elmerio.custom.rangeseekbar.RangeChangedListener
import com.elmerio.custom.rangeseekbar.RangeSeekBar2
import com.elmerio.utils.DebugLog
import com.elmerio.utils.TimeFormatter
import com.elmerio.utils.ToastCompat
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.data.MusicData
import app.binding.ControlMusicEditBinding
import listener.ControlEffectListener
import java.io.File
import java.util.concurrent.atomic.AtomicReference

class AudioMixFragment : BaseBindingFragment<ControlMusicEditBinding>() {

    private var musicData: MusicData? = null
    /**
     * Set only in newInstance; when null, every ?. call on it below is skipped without notice.
     */
    private var controlEffectListener: ControlEffectListener? = null
    /**
     * Last video volume known here, taken from toggleMute or from the value held when a drag
     * starts; 1f is full volume.
     */
    private var lastVideoVolume = 1f
    /**
     * Same as lastVideoVolume but for the music track; audioVolumeIsMuted reads it.
     */
    private var lastAudioVolume = 1f

    val videoSlider
        get() = binding.videoAudioSeekBar

    val  audioSlider
        get() = binding.audioSeekBar

    companion object {
        /**
         * Attaches the callback directly to the instance; the argument bundle stays empty.
         */
        fun newInstance(cb: ControlEffectListener): AudioMixFragment {
            val fragment = AudioMixFragment()
            val args = Bundle()
            fragment.arguments = args
            fragment.controlEffectListener = cb
            return fragment
        }
    }

    /**
     * Tells the listener which track a volume or mute call applies to: the video's own sound or
     * the added music.
     */
    enum class BelongType {
        VIDEO_BELONG, SOURCE_BELONG
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupControls reads the bound views and the listener's current video, so it runs only
        // once the view exists.
        setupControls()
        postSetup()
    }

    private fun setupControls() {
        val mediaModel = controlEffectListener?.currentVideo()
        mediaModel?.let {
            val file = File(it.path)
            if (file.exists()) {
                // The test is whether the has-audio key is present: extractMetadata returns null
                // for it when the video has no audio track.
                val hasAudio = try {
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(it.path)
                    val hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) != null
                    hasAudio
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Assume audio is present when the metadata cannot be read
                    true
                }

                // With audio, the slider starts at full and the icon reads as unmuted; without it,
                // slider and icon are disabled and the listener is told the video volume is 0, so
                // playback matches the UI.
                if (hasAudio) {
                    videoSlider.setProgress(videoSlider.maxProgress)
                    binding.videoAudioIcon.isSelected = true
                    binding.videoAudioIcon.isEnabled = true
                } else {
                    videoSlider.setProgress(videoSlider.minProgress)
                    binding.videoAudioIcon.isSelected = false
                    binding.videoAudioIcon.isEnabled = false
                    videoSlider.isEnabled = false

                    videoVolume.set(0f)
                    controlEffectListener?.setVolume(0f, BelongType.VIDEO_BELONG)

                    // Posting defers the toast to a later pass of the main loop, after view setup
                    // has returned.
                    Handler(Looper.getMainLooper()).post {
                        ToastCompat.showShortRes(requireContext(), R.string.video_has_no_audio)
                    }
                }
            } else {
                // A missing file leaves the video controls as they are and only warns the user.
                ToastCompat.showShortRes(requireContext(), R.string.msg_file_not_exist)
            }
        }

        // With no music chosen yet, the music row shows the current video's title and disables the
        // music slider.
        bindMusic(null)

        binding.deleteMusicButton.setOnClickListener {
            controlEffectListener?.onRemoveMusic()
        }

        binding.audioIcon.setOnClickListener {
            DebugLog.log("toggle mute src aud ")
            controlEffectListener?.also {
                // toggleMute returns the volume after the toggle, and the slider maps it back to
                // progress: 0.5 gives half of maxProgress, while 0 or less drops it to
                // minProgress.
                lastAudioVolume = it.toggleMute(BelongType.SOURCE_BELONG)
                audioSlider.setProgress(if (audioVolumeIsMuted()) audioSlider.minProgress
                else audioSlider.maxProgress * (lastAudioVolume / 1f))
            }
        }

        binding.videoAudioIcon.setOnClickListener {
            controlEffectListener?.also {
                lastVideoVolume = it.toggleMute(BelongType.VIDEO_BELONG)
                DebugLog.log("toggle mute video aud $lastVideoVolume")
                videoSlider.setProgress(if (lastVideoVolume <= 0f) videoSlider.minProgress
                else videoSlider.maxProgress * (lastVideoVolume / 1f))
            }
        }

        videoSlider.setOnRangeChangedListener(object : RangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar2?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                // Only user drags update videoVolume; programmatic setProgress calls still reach
                // this callback but leave the stored volume alone. If maxProgress were 100, a
                // thumb at 40 would store 0.4.
                if (isFromUser) {
                        videoVolume.set(leftValue / videoSlider.maxProgress)
                }
                // The icon shows as selected whenever the thumb is above minProgress, so it
                // follows both drags and programmatic moves.
                binding.videoAudioIcon.isSelected = leftValue != videoSlider.minProgress
            }

            override fun onStartTrackingTouch(view: RangeSeekBar2?, isLeft: Boolean) {
                // Sends the volume held at touch-down, so the listener starts the action from the
                // current value.
                controlEffectListener?.onActionStarted()
                controlEffectListener?.setVolume(videoVolume.get(), BelongType.VIDEO_BELONG)
                lastVideoVolume = videoVolume.get()
            }

            override fun onStopTrackingTouch(view: RangeSeekBar2?, isLeft: Boolean) {
                // The volume the drag ended on goes to the player.
                controlEffectListener?.setVolume(videoVolume.get(), BelongType.VIDEO_BELONG)
                controlEffectListener?.onActionFinished()
            }
        })


        audioSlider.setOnRangeChangedListener(object : RangeChangedListener{
            override fun onRangeChanged(view: RangeSeekBar2?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                if (isFromUser) {
                    // Same mapping as the video slider: thumb position divided by maxProgress
                    // becomes the music volume.
                    audVolume.set(leftValue / audioSlider.maxProgress)
                }
                binding.audioIcon.isSelected = leftValue != audioSlider.minProgress
            }

            override fun onStartTrackingTouch(view: RangeSeekBar2?, isLeft: Boolean) {
                controlEffectListener?.onActionStarted()
                controlEffectListener?.setVolume(audVolume.get(), BelongType.SOURCE_BELONG)
                lastAudioVolume = audVolume.get()

            }

            override fun onStopTrackingTouch(view: RangeSeekBar2?, isLeft: Boolean) {
                controlEffectListener?.setVolume(audVolume.get(), BelongType.SOURCE_BELONG)
                controlEffectListener?.onActionFinished()
            }
        })

        binding.changeMusicButton.setOnClickListener {
            controlEffectListener?.onAddMusic()
        }
    }

    /**
     * Reads the last reported music volume, not the slider, so it reflects the value toggleMute
     * just returned.
     */
    private fun audioVolumeIsMuted() = lastAudioVolume <= 0f

    /**
     * Hold the slider-derived volumes between drag callbacks; both start at full volume, 1f.
     */
    private val videoVolume = AtomicReference(1f)
    private val audVolume = AtomicReference(1f)

    private fun postSetup() {
    }

    /**
     * With music, shows its duration and title and enables its controls at full volume. With null,
     * falls back to the current video's title and disables the music controls, and changes nothing
     * when the listener has no current video.
     */
    fun bindMusic(data: MusicData?) {
        if (data != null) {
            binding.durationText.text = TimeFormatter.formatDuration(data.duration)
            binding.titleText.text = data.title

            binding.audioIcon.isEnabled = true
            audioSlider.isEnabled = true
            audioSlider.setProgress(audioSlider.maxProgress)

            binding.deleteMusicButton.visibility = View.VISIBLE
        } else {
            controlEffectListener?.currentVideo()?.let {
                binding.durationText.text = TimeFormatter.formatDuration(it.dateModified)
                binding.titleText.text = it.title

                binding.deleteMusicButton.visibility = View.GONE
                binding.audioIcon.isSelected = false
                binding.audioIcon.isEnabled = false
                audioSlider.setProgress(audioSlider.minProgress)
                audioSlider.isEnabled = false
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ControlMusicEditBinding {
        // The container is not passed to inflate, so the root view takes no layout parameters from
        // it.
        return ControlMusicEditBinding.inflate(inflater)
    }
}
