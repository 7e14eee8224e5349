/*
 * A LinearLayout whose setPressed does nothing, so touches never put it into the pressed state.
 */
package com.elmerio.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class UnpressedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    override fun setPressed(pressed: Boolean) {
        // Override to disable pressed state
    }
}
