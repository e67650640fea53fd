/*
 * Provides a map button that asks for location permission when clicked and turns on tracking once
 * permission is granted. Its activated state mirrors whether the interactor currently reports a
 * user location. The listener and icon are set after inflation. Location watching starts on
 * attach, once the view transition has ended.
 */
package com.syriren.makani.map

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.google.android.material.button.MaterialButton
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.LocationPermissionHandler
import com.syriren.makani.common.simplestack.doOnViewTransitionEnd
import com.syriren.makani.map.interactors.CenterUserLocationInteractor
import com.syriren.utils.android.findActivity
import com.syriren.utils.coroutines.collectAsync
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class CenterLocationButton @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    mapInteractor: CenterUserLocationInteractor
) : MaterialButton(context, attrs) {
    val interactor = mapInteractor
    /**
     * Built during construction from the activity reached through this view's context.
     */
    val permissionHandler = LocationPermissionHandler(findActivity())

    init {
        // Starts activated until the location collector sets the real state.
        isActivated = true
    }

    fun onButtonClick(view: View?) {
        viewScope.launch {
            // Tracking is enabled only for a non-null result that reports granted; a null or
            // denied result does nothing.
            permissionHandler.requestLocation()?.takeIf { it.isGranted }?.run {
                interactor.enableTracking(true)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewScope.launch {
            doOnViewTransitionEnd {
                // Only changes in location presence reach isActivated: null, loc, loc yields
                // false, then true.
                interactor.userLocations().map { it != null }
                    .distinctUntilChanged()
                    .collectAsync(viewScope) { activated: Boolean ->
                        isActivated = activated
                    }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setIcon(AppCompatResources.getDrawable(context, R.drawable.ic_places))
        // Clicks go through onButtonClick, so each click starts a new permission request.
        setOnClickListener { onButtonClick(it) }
    }
}
