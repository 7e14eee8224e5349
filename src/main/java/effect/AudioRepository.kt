package effect

import com.photo.video.editor.slideshow.videomaker.R

/**
 * The catalogue of video effects of the editor (the name is the project's). AudioItem lists the
 * effects in the order the effects tab shows them; NONE first.
 */
object AudioRepository {

    enum class AudioItem {
        NONE, SNOW, RAIN, WISP, WAVY, ZOOM_BLUR, CROSS_HATCHING, CROSS,
        TV_SHOW, TV_SHOW_02, TV_SHOW_03, TV_SHOW_04,
        MIRROR_H2, MIRROR_01, MIRROR_02, MIRROR_03, MIRROR_04, MIRROR_SPLIT, MIRROR_SPLIT_02,
        MIRROR_SPLIT_3, MIRROR_SPLIT_3_02, MIRROR_SPLIT_4, MIRROR_SPLIT_4_01, MIRROR_SPLIT_4_02,
        MIRROR_SPLIT_4_03, TILES, GRAY_SCALE, POLYGON, DAWN, HALF_TONE
    }

    @JvmStatic
    fun loadAudioItems(): List<AudioItem> = AudioItem.values().toList()

    /**
     * The effects have no preview pictures of their own; every row shows the effect icon.
     */
    @JvmStatic
    fun getThumbnail(item: AudioItem): Int = R.drawable.ic_effect_v2

    @JvmStatic
    fun getFilter(item: AudioItem): EffectFilter = EffectFilter.create(item)
}
