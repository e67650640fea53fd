/*
 * Handles the directions and share buttons of the Compose POI view. Type 0 launches a directions
 * lookup in the view's coroutine scope, and any other type shares the POI through the hosting
 * activity. Both read the model's current POI at click time and do nothing when it is null.
 */
package com.syriren.makani.poi

import android.view.View
import androidx.compose.runtime.State
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.links.share
import com.syriren.utils.android.findActivity
import kotlinx.coroutines.launch

internal class PoiComposeClickListener(
    private val view: PoiComposeView,
    private val model: State<PoiDetailsUiModel>,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // Directions
            0 -> {
                val poi = model.value.poi
                if (poi != null) {
                    this.view.viewScope.launch(block = PoiComposeViewGetDirectionsClosure(this.view, poi))
                }
            }

            // Share
            else -> {
                val activity = this.view.findActivity()
                val poi = model.value.poi
                if (poi != null) {
                    activity.share(poi)
                }
            }
        }
    }
}
