package sticker

import android.graphics.Canvas
import android.graphics.Matrix
import androidx.annotation.IntDef
import com.bs.tech.hsticker.BaseSticker
import com.bs.tech.hsticker.TextSticker2
import com.daasuu.gpuv.composer.IStickerComposer

/**
 * One sticker of the video being edited: its name (the asset path of an image sticker, or the
 * text of a text sticker), the sticker on the view, the time it shows (startTime..endTime in ms,
 * both ends inclusive) and, once export has mapped it, its place on the output video (left and
 * top counted from the bottom-left corner, width and height in output pixels).
 */
open class StickerEntry(
    var name: String?,
    val sticker: BaseSticker?,
    startTime: Int,
    endTime: Int,
) : IStickerComposer {

    @IntDef(TYPE_STICKER, TYPE_TEXT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class StickerType

    /** TYPE_TEXT for a text sticker, else TYPE_STICKER. */
    @StickerType
    val type: Int = if (sticker is TextSticker2) TYPE_TEXT else TYPE_STICKER

    var startTime: Long = startTime.toLong()
    var endTime: Long = endTime.toLong()

    var left: Int = 0
    var top: Int = 0
    var width: Int = 0
    var height: Int = 0

    override var startOffset: Long
        get() = startTime
        set(value) {
            startTime = value
        }
    override var endOffset: Long
        get() = endTime
        set(value) {
            endTime = value
        }
    override var viewportX: Int
        get() = left
        set(value) {
            left = value
        }
    override var viewportY: Int
        get() = top
        set(value) {
            top = value
        }
    override val viewportW: Int
        get() = width
    override val viewportH: Int
        get() = height

    override fun setViewPortWStickerComposer(viewPortW: Int) {
        width = viewPortW
    }

    override fun setViewPortHStickerComposer(viewPortH: Int) {
        height = viewPortH
    }

    override val rotateAngleIStickerComposer: Float
        get() = sticker?.currentAngle ?: 0f
    override val isFlipHorStickerComposer: Boolean
        get() = sticker?.isFlippedHorizontally ?: false
    override val heightIStickerComposer: Float
        get() = sticker?.currentHeight ?: 0f
    override val widthIStickerComposer: Float
        get() = sticker?.currentWidth ?: 0f

    /**
     * Draws the sticker through the given matrix, whether or not the preview has it hidden at the
     * moment: the export shows it by startOffset and endOffset.
     */
    override fun drawStickerExportComposer(canvas: Canvas, transform: Matrix) {
        val s = sticker ?: return
        val wasHidden = s.isHidden
        s.setHidden(false)
        s.drawWithMatrix(canvas, transform)
        s.setHidden(wasHidden)
    }

    companion object {
        const val TYPE_STICKER = 0
        const val TYPE_TEXT = 1
    }
}
