/*
 * Suspend callback, run in a coroutine scope, that brings the list's local state in line with the
 * latest stops in the directions UI model.
 */
package com.syriren.makani.route

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import arrow.core.Either
import com.syriren.makani.compose.AnimatedItem
import com.syriren.makani.compose.mergeAnimatedItems
import com.syriren.makani.compose.reorderable.DragState
import com.syriren.makani.directions.presenter.DirectionsUiModel
import com.syriren.makani.domain.navigation.Stop
import kotlinx.coroutines.CoroutineScope

/** Merges the current stops into the animated items, resets the drag state and stores the stops. */
class EditRouteScreenTopViewsClosure2x1x1(
    val offsetsState: MutableState<List<AnimatedItem>>,
    val uiState: State<DirectionsUiModel>,
    val dragState: MutableState<DragState>,
    val stopsState: MutableState<List<Either<DirectionsUiModel.UserLocation, Stop>>>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Items are matched by the uuid of what b() returns cast to Stop; when both casts give
        // null, null == null makes the two entries count as the same item.
        offsetsState.value = mergeAnimatedItems(offsetsState.value, uiState.value.stops) { a, b -> (a.b() as Stop?)?.uuid == (b.b() as Stop?)?.uuid }
        // The drag state goes back to Idle, so no drag remains set against the replaced stop list.
        dragState.value = DragState.Idle
        // The merge above reads the old offsets before stopsState is overwritten, so this write
        // comes last.
        stopsState.value = uiState.value.stops
    }
}
