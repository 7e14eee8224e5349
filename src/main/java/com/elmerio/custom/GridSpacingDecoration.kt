/*
 * Splits a fixed spacing among the columns of a grid, using the adapter position modulo spanCount
 * as the column. With includeEdge the outer left and right sides also get spacing, and half a
 * spacing goes above the first row and below every row. Without it, half a spacing goes above
 * every row except the first.
 */
package com.elmerio.custom

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    companion object {
        @JvmStatic
        val DEFAULT_SPAN_COUNT = 3

        @JvmStatic
        fun create(mContext: Context, spacingDp: Int): GridSpacingDecoration {
            val density = mContext.resources.displayMetrics.density
            // Converts dp to pixels, dropping the fraction: 8 dp at density 2.5 gives 20 px.
            val spacingPx = (density * spacingDp).toInt()
            return GridSpacingDecoration(DEFAULT_SPAN_COUNT, spacingPx, false)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            // With 3 columns and spacing 30, the left/right offsets are 30/10, 20/20 and 10/30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing / 2
            }
            outRect.bottom = spacing / 2
        } else {
            // With 3 columns and spacing 30, the left/right offsets are 0/20, 10/10 and 20/0, so
            // each inner gap totals 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing / 2
            }
        }
    }
}
