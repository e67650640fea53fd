/*
 * Waits for the anchor view to attach to a window, then unregisters itself and launches
 * EditRouteScreenFromBundleClosure1x1x1 with the screen and stops state in the screen's viewScope.
 */
package com.syriren.makani.route

import android.view.View
import com.syriren.kotlinx.view.viewScope
import kotlinx.coroutines.launch

class EditRouteScreenClosure(private val anchor: View, private val screen: EditRouteScreen, private val state: EditRouteScreen.StopsState) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Removing the listener first means only the first attach starts work; a later detach and
        // reattach launches nothing.
        anchor.removeOnAttachStateChangeListener(this)
        screen.viewScope.launch(block = EditRouteScreenFromBundleClosure1x1x1(screen, state))
    }

    override fun onViewDetachedFromWindow(view: View) {
        // noop
    }
}
