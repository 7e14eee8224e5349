/*
 * Declares the callbacks the editor's control tabs make on their host: choosing an effect, ratio
 * or background by list position, adding or removing music, and setting volume per BelongType.
 */
package listener

import com.daasuu.gpuv.player.VideoRatio
import com.elmerio.fragment.controltab.AudioMixFragment
import com.elmerio.fragment.controltab.BaseControlListener
import com.elmerio.model.BackgroundModel
import com.elmerio.model.IModel
import effect.AudioRepository

/**
 * What the editor's control tabs (effects, ratio, background, music mix) ask of the editor.
 */
interface ControlEffectListener : BaseControlListener {
    /**
     * The type is nullable, so callers must handle having no video.
     */
    fun currentVideo(): IModel?
    fun onEffectSelected(position: Int, effect: AudioRepository.AudioItem)
    fun onRatioSelected(position: Int, ratio: VideoRatio)
    fun onBackgroundSelected(position: Int, bg: BackgroundModel)
    fun onAddMusic()
    fun onRemoveMusic()
    fun setVolume(progress: Float, type: AudioMixFragment.BelongType)
    fun toggleMute(type: AudioMixFragment.BelongType): Float
}
