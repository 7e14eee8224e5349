package com.elmerio.custom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view that shows at most [collapsedLines] lines (ending in an ellipsis) until it is tapped;
 * a tap expands it to the full text and the next tap collapses it again.
 *
 * [startMarquee] switches the collapsed form to one line that scrolls sideways, for long single
 * values such as a file path; tapping still expands to the full wrapped text and back to the
 * scrolling line.
 */
class KExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val collapsedLines = 2

    /** True while the whole text is shown. */
    var isExpanded = false
        private set

    private var marquee = false

    init {
        isClickable = true
        applyState()
    }

    /**
     * Collapses to one scrolling line. The marquee runs while the view is selected.
     *
     * TextView itself calls this (it is protected there on recent platforms) to restart a running
     * marquee; in the marquee state that call only reaches the platform code.
     */
    public override fun startMarquee() {
        if (!marquee || isExpanded) {
            marquee = true
            isExpanded = false
            applyState()
        }
        super.startMarquee()
    }

    override fun performClick(): Boolean {
        isExpanded = !isExpanded
        applyState()
        return super.performClick()
    }

    private fun applyState() {
        when {
            isExpanded -> {
                isSingleLine = false
                maxLines = Int.MAX_VALUE
                ellipsize = null
                isSelected = false
            }
            marquee -> {
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.MARQUEE
                marqueeRepeatLimit = -1
                isHorizontalFadingEdgeEnabled = true
                isSelected = true
            }
            else -> {
                isSingleLine = false
                maxLines = collapsedLines
                ellipsize = TextUtils.TruncateAt.END
                isSelected = false
            }
        }
    }
}
