package effect

/**
 * The filter of one effect, handed to the preview view and to the export composer.
 */
class EffectFilter private constructor(val type: AudioRepository.AudioItem) {
    companion object {
        @JvmStatic
        fun create(type: AudioRepository.AudioItem): EffectFilter = EffectFilter(type)
    }
}
