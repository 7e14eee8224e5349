/*
 * Sets the gaps around each RecyclerView item with a formula chosen by the type of layout manager.
 * Grid and staggered grid layouts use computeGridOffsets, other linear layouts use
 * computeLinearOffsets, and any other manager leaves the rect unchanged. includeEdge decides
 * whether the outer edges get the full spacing or DEFAULT_OFFSET (0). Both methods work only from
 * the adapter position, the item count, the orientation and a reverse flag, which swaps the
 * leading and trailing sides. The span is worked out from the position as if every item takes one
 * span in order.
 */
package com.elmerio.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class LayoutSpacingDecoration(
    private val spacing: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    companion object {
        private const val DEFAULT_OFFSET = 0
    }

    private fun computeGridOffsets(
        outRect: Rect,
        position: Int,
        itemCount: Int,
        orientation: Int,
        spanCount: Int,
        reverseLayout: Boolean
    ) {
        // offset is the trailing gap along the scroll in horizontal grids. It is spacing after
        // each column, but offsetStart after the last item and, as set further down, after the
        // last column.
        val isLast = position == itemCount - 1
        val offsetStart = if (includeEdge) spacing else DEFAULT_OFFSET
        var offset = if (isLast) offsetStart else spacing

        // Counts the lines along the scroll direction, rounding up: 7 items in 3 spans gives 3.
        val spanLength = if (itemCount % spanCount == 0) {
            itemCount / spanCount
        } else {
            itemCount / spanCount + 1
        }

        // In a vertical grid, spanIndex is the column and spanPosition the row. Horizontal grids
        // swap the two, so spanIndex counts columns along the scroll and spanPosition is the row
        // within that column. For example, in a vertical grid with 3 spans, position 4 is column 1
        // of row 1.
        val spanIndex = if (orientation == RecyclerView.HORIZONTAL) {
            position / spanCount
        } else {
            position % spanCount
        }

        val spanPosition = if (orientation == RecyclerView.HORIZONTAL) {
            position % spanCount
        } else {
            position / spanCount
        }

        val isFirstSpan = spanPosition == 0
        val isLastSpan = if (orientation == RecyclerView.HORIZONTAL) {
            spanIndex == spanLength - 1
        } else {
            spanIndex == spanCount - 1
        }
        val isLastSpanPosition = if (orientation == RecyclerView.HORIZONTAL) {
            spanPosition == spanCount - 1
        } else {
            spanPosition == spanLength - 1
        }

        // Only the first column of a horizontal grid gets a leading gap. Every other column gets 0
        // there, because its gap comes from the trailing offset of the column before it.
        val offsetSpan = if (spanIndex == 0) offsetStart else DEFAULT_OFFSET
        if (isLastSpan) offset = offsetStart
        val offsetFirst = if (isFirstSpan) offsetStart else DEFAULT_OFFSET
        val offsetLast = if (isLastSpanPosition) offsetStart else spacing

        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                outRect.apply {
                    left = if (reverseLayout) offset else offsetSpan
                    top = if (includeEdge) {
                        // Shares the spacing among rows the same way the vertical branch shares it
                        // among columns.
                        spacing * (spanCount - spanPosition) / spanCount
                    } else {
                        spacing * spanPosition / spanCount
                    }
                    right = if (reverseLayout) offsetSpan else offset
                    bottom = if (includeEdge) {
                        spacing * (spanPosition + 1) / spanCount
                    } else {
                        spacing * (spanCount - (spanPosition + 1)) / spanCount
                    }
                }
            }
            RecyclerView.VERTICAL -> {
                outRect.apply {
                    // With 3 spans and spacing 30, the left/right offsets are 0/20, 10/10 and 20/0
                    // without edges, and 30/10, 20/20 and 10/30 with includeEdge.
                    left = if (includeEdge) {
                        spacing * (spanCount - spanIndex) / spanCount
                    } else {
                        spacing * spanIndex / spanCount
                    }
                    // The first row gets offsetStart on top, and every row except the last gets
                    // spacing below. reverseLayout swaps top and bottom. For example, with 7
                    // items, 3 spans, spacing 30 and no edges, position 4 (row 1) gets bottom 30
                    // and position 6 (the last row) gets bottom 0.
                    top = if (reverseLayout) offsetLast else offsetFirst
                    right = if (includeEdge) {
                        spacing * (spanIndex + 1) / spanCount
                    } else {
                        spacing * (spanCount - (spanIndex + 1)) / spanCount
                    }
                    bottom = if (reverseLayout) offsetFirst else offsetLast
                }
            }
        }
    }

    private fun computeLinearOffsets(
        outRect: Rect,
        position: Int,
        itemCount: Int,
        orientation: Int,
        reverseLayout: Boolean
    ) {
        val isLast = position == itemCount - 1
        val isFirst = position == 0
        val offsetStart = if (includeEdge) spacing else DEFAULT_OFFSET
        // Each item after the first gets spacing on its leading side. With spacing 16 and no
        // edges, item 0 gets 0/0, and item 1 and the last item get 16 before and 0 after.
        val offsetFirst = if (isFirst) offsetStart else spacing
        val offsetLast = if (isLast) offsetStart else DEFAULT_OFFSET

        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                outRect.apply {
                    // Reversed layouts put the leading gap on the right in horizontal lists and at
                    // the bottom in vertical ones.
                    left = if (reverseLayout) offsetLast else offsetFirst
                    top = offsetStart
                    right = if (reverseLayout) offsetFirst else offsetLast
                    bottom = offsetStart
                }
            }
            RecyclerView.VERTICAL -> {
                outRect.apply {
                    left = offsetStart
                    top = if (reverseLayout) offsetLast else offsetFirst
                    right = offsetStart
                    bottom = if (reverseLayout) offsetFirst else offsetLast
                }
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // GridLayoutManager extends LinearLayoutManager, so the grid branch must come first, or
        // grids would get linear offsets.
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                computeGridOffsets(
                    outRect,
                    parent.getChildAdapterPosition(view),
                    state.itemCount,
                    layoutManager.orientation,
                    layoutManager.spanCount,
                    layoutManager.reverseLayout
                )
            }
            is LinearLayoutManager -> {
                // Either reverseLayout or stackFromEnd on its own flips the sides, while both
                // together cancel out. Grids pass only reverseLayout.
                computeLinearOffsets(
                    outRect,
                    parent.getChildAdapterPosition(view),
                    state.itemCount,
                    layoutManager.orientation,
                    layoutManager.reverseLayout xor layoutManager.stackFromEnd
                )
            }
            is StaggeredGridLayoutManager -> {
                computeGridOffsets(
                    outRect,
                    parent.getChildAdapterPosition(view),
                    state.itemCount,
                    layoutManager.orientation,
                    layoutManager.spanCount,
                    layoutManager.reverseLayout
                )
            }
        }
    }
}
