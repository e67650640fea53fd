/*
 * Waits for the view's first attach, then stops listening and launches the screen's
 * collapse-animation job.
 */
package com.syriren.makani.search

import android.view.View
import android.view.View.OnAttachStateChangeListener

class SearchResultsScreenOnFinishInflateInlinedDoOnAttach1(
        private val view: View,
        private val screen: SearchResultsScreen) : OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Because the listener removes itself, later re-attaches leave collapseJob untouched.
        this.view.removeOnAttachStateChangeListener(this)
        screen.collapseJob =
                screen.launchCollapseAnimation()
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
