/*
 * Describes one navigation screen as a parcelable backstack key holding the remaining stops,
 * motion type, chosen route index and initial stop count, plus the layout and animated change
 * handler used to show it.
 */
package com.syriren.makani.navigation

import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.integration.parcelable.NullablePinIdParceler
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * Any PinId in this key is written to and read from a Parcel through NullablePinIdParceler.
 */
@Parcelize
@TypeParceler<PinId, NullablePinIdParceler>()
data class NavigationScreenKey(
    val stops: List<PinId>,
    val motionType: MotionType,
    val uuid: String?,
    val selectedRouteIndex: Int,
    val isUserLocationSourcePoint: Boolean,
    val initialStopsCount: Int,
) : MakaniViewKey {
    override fun layout(): Int = R.layout.view_navigation_screen

    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler
}
