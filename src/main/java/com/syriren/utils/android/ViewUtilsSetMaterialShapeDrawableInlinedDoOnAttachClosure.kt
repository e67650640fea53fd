/*
 * An attach-state listener whose detach callback does nothing, so only attaching to a window runs
 * its code.
 */
package com.syriren.utils.android

import android.view.View

class ViewUtilsSetMaterialShapeDrawableInlinedDoOnAttachClosure : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        throw NullPointerException()
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
