package com.cytebex.anyviewer.root.sub.control

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the edit-desktop grids: every cell gets horizontalSpace on its left and right and
 * verticalSpace above and below, so two neighbours are 2 × the space apart and the outer cells
 * keep one space to the edge. spanCount is the number of columns of the grid.
 */
class AMEditDesktopItemDecoration(
    private val spanCount: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalSpace
        outRect.right = horizontalSpace
        outRect.top = verticalSpace
        outRect.bottom = verticalSpace
    }
}
