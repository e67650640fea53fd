/*
 * Describes the navigation key for one Location: the key names the layout to inflate and the
 * animated change handler for the transition, and LocationParceler writes the Location when the
 * key is put in a Parcel.
 */
package com.syriren.makani.details

import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.domain.map.Location
import com.syriren.makani.integration.parcelable.LocationParceler
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * Details screen key for a location.
 */
@Parcelize
@TypeParceler<Location, LocationParceler>()
data class LocationDetailsScreenKey(val location: Location) : MakaniViewKey {
    override fun layout(): Int = R.layout.location_screen_layout

    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler

}
