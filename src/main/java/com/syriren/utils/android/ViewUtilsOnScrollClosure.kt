/*
 * A RecyclerView scroll listener that overrides only onScrolled and leaves scroll-state changes to
 * the base class.
 */
package com.syriren.utils.android

import androidx.recyclerview.widget.RecyclerView

class ViewUtilsOnScrollClosure : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        throw NullPointerException()
    }
}
