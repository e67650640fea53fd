// Stand-in for simple-stack's ViewChangeHandler (library not served): replaces previousView by newView
// in container (adding newView, removing previousView) and calls the completion callback when done.
package com.zhuinden.simplestack.navigator

import android.view.View
import android.view.ViewGroup

interface ViewChangeHandler {
    fun performViewChange(
        container: ViewGroup,
        previousView: View,
        newView: View,
        direction: Int,
        completionCallback: CompletionCallback,
    )

    fun interface CompletionCallback {
        fun onCompleted()
    }
}
