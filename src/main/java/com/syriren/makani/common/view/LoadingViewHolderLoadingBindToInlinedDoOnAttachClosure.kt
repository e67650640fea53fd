/*
 * Listener that fires a Loading row's onLoadMore once, when its view first attaches to a window.
 */
package com.syriren.makani.common.view

import android.view.View

class LoadingViewHolderLoadingBindToInlinedDoOnAttachClosure(
    private val view: View,
    private val loading: LoadingViewHolder.Loading
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Unregistering first keeps later re-attaches from loading again.
        this.view.removeOnAttachStateChangeListener(this)
        loading.onLoadMore(Unit)
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
