/*
 * Maps each click on a LocationDetailsScreen to one call on the screen's view backstack, picked by
 * the fixed action value; unknown values take the MainScreenKey branch.
 */
package com.syriren.makani.details

import android.view.View
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.main.MainScreenKey

// action 0 goes back, anything else returns to the main screen
internal class LocationDetailsClickListener(val screen : LocationDetailsScreen, val action: Int) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        when(action)
        {
            0 -> screen.getViewBackstack().k()

            else ->  screen.getViewBackstack().m(MainScreenKey)
        }
    }
}
