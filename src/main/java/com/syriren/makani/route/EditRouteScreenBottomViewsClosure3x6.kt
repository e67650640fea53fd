/*
 * Navigates back out of the edit-route screen while carrying the current stops into any directions
 * key. It rewrites each DirectionsScreenKey in the view backstack history so its stops are the pin
 * ids from directionsState, null where a stop result or its pin is absent, leaves other keys as
 * they are, and sets the result as history with a backward state change.
 */
package com.syriren.makani.route

import androidx.compose.runtime.State
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.common.simplestack.getHistory
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.directions.presenter.DirectionsUiModel
import com.zhuinden.simplestack.StateChange

internal class EditRouteScreenBottomViewsClosure3x6(
    private val screen: EditRouteScreen,
    private val directionsState: State<DirectionsUiModel>
) : () -> Unit {
    override fun invoke() {
        val history = screen.viewBackstack.getHistory<MakaniViewKey>()
        val filtered = ArrayList<MakaniViewKey>(history.size).apply {
            history.forEach { element ->
                val entry = when (element) {
                    is DirectionsScreenKey -> element.copy(
                        stops = directionsState.value.stops.map { result ->
                            result.orNull()?.pin?.id
                        }
                    )

                    else -> element
                }
                add(entry)
            }
        }.takeWhile { it !is EditRouteScreenKey }
        // Only keys before the first EditRouteScreenKey survive: [A, Directions, EditRoute]
        // becomes [A, Directions with updated stops]; with no EditRouteScreenKey the whole
        // rewritten history is kept.
        screen.viewBackstack.setHistory(filtered, StateChange.BACKWARD)
    }
}
