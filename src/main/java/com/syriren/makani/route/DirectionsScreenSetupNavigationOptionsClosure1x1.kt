/*
 * Turns a checked navigation option button id into a MotionType, then passes q a copy of the
 * screen's key, with only motionType changed, and the value 0.
 */
package com.syriren.makani.route

import androidx.annotation.IdRes
import com.syriren.makani.R
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.domain.map.MotionType

/**
 * Reference to the screen's navigation option click handler.
 */
class DirectionsScreenSetupNavigationOptionsClosure1x1(
    private val screen: DirectionsScreen,
) : (Int) -> Unit {
    override fun invoke(
        @IdRes checkedId: Int
    ) {
        // Any id other than these three buttons throws IllegalStateException through error; for
        // example, walking_button gives MotionType.Walking and keeps the key's stops.
        val motionType = when (checkedId) {
            R.id.driving_button -> MotionType.Driving
            R.id.walking_button -> MotionType.Walking
            R.id.cycling_button -> MotionType.Cycling
            else -> error(message = "Invalid button id")
        }

        screen.getViewBackstack().q(
            screen.key.copy(
                motionType = motionType
            ), 0
        )
    }
}
