/*
 * getItemOffsets reserves space under the chosen adapter positions, and onDraw paints the divider
 * into that space. Both methods test positions the same way; if they differed, dividers would
 * cover items or leave empty gaps.
 */
package com.syriren.makani.common.view

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] below the items at the given adapter [indices] only, e.g. to separate a group of
 * top items from the rest of the list.
 */
class IndexDividerDecoration(
    private val divider: Drawable,
    private val indices: IntArray,
) : RecyclerView.ItemDecoration() {

    /**
     * Reused for every child in onDraw, so drawing allocates no Rect per frame.
     */
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A child without a current adapter position gets no offset. The membership test scans the
        // whole array on every call.
        if (position != RecyclerView.NO_POSITION && position in indices) {
            // Only the bottom offset is set, and it equals the divider's intrinsic height.
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val left: Int
        val right: Int
        // With clipToPadding, the divider spans only the padded content area and is clipped to it.
        // Otherwise it runs across the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position !in indices) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // The decorated bounds include the reserved offset, so bounds.bottom is the lower edge
            // of the divider space. Adding translationY keeps the divider attached to an item that
            // an animation moves. For example, a bottom of 200, a translationY of 10.4 and a
            // height of 2 draw the divider from 208 to 210.
            val bottom = bounds.bottom + Math.round(child.translationY)
            val top = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            // The divider fades with its item. A child alpha of 0.5 gives Math.round(127.5) = 128.
            divider.alpha = Math.round(child.alpha * 255)
            divider.draw(canvas)
        }
        // Restoring the canvas removes the clip, so drawing that follows is not limited to the
        // padded area.
        canvas.restore()
    }
}
