/*
 * Routes clicks on a DetailsScreen by the integer action fixed at construction, using either the
 * screen's view scope or its view backstack.
 */
package com.syriren.makani.details

import android.view.View
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.main.MainScreenKey
import kotlinx.coroutines.launch

// action 0 reloads the screen, 1 goes back, anything else returns to the main screen
class DetailsScreenClickListener(val screen: DetailsScreen, val action: Int) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        when (action)
        {
            // Starts DetailsScreenOnFinishInflateClosure1x1 as a coroutine in the screen's view
            // scope.
            0 -> screen.viewScope.launch(block = DetailsScreenOnFinishInflateClosure1x1(screen))
            1 -> screen.getViewBackstack().k()
            else -> screen.getViewBackstack().m(MainScreenKey)
        }
    }
}
