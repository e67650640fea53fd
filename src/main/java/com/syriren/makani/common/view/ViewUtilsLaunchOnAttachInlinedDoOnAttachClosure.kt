package com.syriren.makani.common.view

import android.view.View

class ViewUtilsLaunchOnAttachInlinedDoOnAttachClosure : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // There is no attach action to run, so attaching always fails
        throw NullPointerException()
    }

    /**
     * Detaching is ignored, and this listener never removes itself.
     */
    override fun onViewDetachedFromWindow(view: View) {
        // Do nothing.
    }
}
