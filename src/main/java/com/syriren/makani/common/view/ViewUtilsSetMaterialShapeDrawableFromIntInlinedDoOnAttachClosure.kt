package com.syriren.makani.common.view

import android.view.View
import com.google.android.material.shape.MaterialShapeUtils

/**
 * A [View.OnAttachStateChangeListener] implementation that will set the parent elevation of the
 * [shapedView] when the [listenedView] is attached to a window.
 */
class ViewUtilsSetMaterialShapeDrawableFromIntInlinedDoOnAttachClosure(
    val listenedView: View,
    val shapedView: View
) : View.OnAttachStateChangeListener {
    /**
     * Removing itself first makes this run once, so later re-attachments do not set the elevation
     * again.
     */
    override fun onViewAttachedToWindow(view: View) {
        // View must be attached; now we can set the shape
        listenedView.removeOnAttachStateChangeListener(this)

        // The elevation comes from the view's ancestors, which are only reachable once the view is
        // attached.
        MaterialShapeUtils.setParentAbsoluteElevation(shapedView)
    }

    override fun onViewDetachedFromWindow(view: View) {
        // Do nothing.
    }
}
