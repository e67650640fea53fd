/*
 * Routes a feedback-screen click by a fixed integer action code.
 */
package com.syriren.makani.feedback

import android.view.View
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.simplestack.getViewBackstack
import kotlinx.coroutines.launch

class FeedbackClickListener(
    private val screen: FeedbackScreen,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Code 0 launches a coroutine in the screen's view scope; any other code goes back.
            0 -> screen.viewScope.launch(block = FeedbackScreenSnackbarControllerClosure1x1x1(screen))
            else -> screen.getViewBackstack().goBack()
        }
    }
}
