/*
 * Handles clicks from a LocationComposeView. Action 0 opens directions in the view's coroutine
 * scope, and any other value shares through the hosting activity. Both branches read
 * customLocation from the state on each click and return early when it is null.
 */
package com.syriren.makani.details

import android.view.View
import androidx.compose.runtime.State
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.customlocation.LocationDetailsUiModel
import com.syriren.makani.links.share
import com.syriren.utils.android.findActivity
import kotlinx.coroutines.launch

internal class LocationComposeClickListener(

    val view: LocationComposeView,

    val modelState: State<LocationDetailsUiModel>,

    val action: Int,

    ) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        with(view)
        {
            when (action)
            {
                //open directions
                0 ->
                {
                    val customLocation = modelState.value.customLocation ?: return

                    view.viewScope.launch(block = LocationComposeViewOpenDirectionsClosure(view, customLocation))
                }

                //share location
                else ->
                {
                    // The activity is looked up before the null check, so this lookup runs even
                    // when nothing is shared.
                    val activity = findActivity()
                    val customLocation = modelState.value.customLocation ?: return

                    activity.share(customLocation)
                }
            }
        }
    }
}
