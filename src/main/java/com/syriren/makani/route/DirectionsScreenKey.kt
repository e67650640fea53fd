package com.syriren.makani.route

import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.integration.parcelable.NullablePinIdParceler
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

/**
 * Key for the main directions screen
 *
 * @property stops the stops along the way to select the appropriate route
 * @property motionType the type of movement along the route
 *
 * */
@Parcelize
data class DirectionsScreenKey(
    val stops: List<
            @WriteWith<NullablePinIdParceler>
            PinId?
            >,
    val motionType: MotionType,
) : MakaniViewKey {

    /**
     * Initializes the Key
     *
     * @param destination type [PinId] The destination id
     * @param motionType type [MotionType] The movement type along the way. Default is [MotionType.Driving]
     *
     * */
    constructor(
        destination: PinId,
        motionType: MotionType = MotionType.Driving
    ) : this(
        stops = listOf(null, destination),
        motionType = motionType
    )

    /**
     * Layout and change handler are fixed for every key. As a data class, keys differ only by
     * stops and motionType, so a copy with another motion type is a distinct key.
     */
    override fun layout(): Int = R.layout.screen_directions
    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler
}
