/*
 * Composes one row of an animated, reorderable list of route stops, and wires the row's drag,
 * remove and trailing actions to the presenter and the view backstack. The row's payload is an
 * Either of the user's location or a Stop. Its position i is passed through countVisibleItems
 * against the current offsets list before any index is used or sent. Dragging updates a remembered
 * display index that picks the destination icon. A finished move sends MoveStop, the remove action
 * sends RemoveStop, and the trailing action hands a SearchStopScreenKey to l().
 */
package com.syriren.makani.route

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import arrow.core.Either
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.compose.AnimatedItem
import com.syriren.makani.compose.countVisibleItems
import com.syriren.makani.compose.reorderable.DragState
import com.syriren.makani.compose.reorderable.reorderable
import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.directions.presenter.DirectionsUiModel
import com.syriren.makani.domain.navigation.Stop
import com.syriren.makani.map.DestinationIcon
import kotlinx.coroutines.launch

/**
 * Holds the row's position and item, the shared offsets and drag states, and the visible flag that
 * sets the row's removal visibility.
 */
class EditRouteScreenTopViewsInvokeInlinedAnimatedItemsIndexedDefaultClosure2x4x1x1(
    val scope: LazyItemScope,
    val i: Int,
    val item: AnimatedItem,
    changed: Int,
    val screen: EditRouteScreen,
    val offsetsState: MutableState<List<AnimatedItem>>,
    private val visible: Boolean,
    private val dragState: MutableState<DragState>,
) : (@Composable AnimatedVisibilityScope.() -> Unit) {
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // Because of erasure the cast checks only that the payload is an Either; its type
        // arguments are not checked at runtime.
        val stop = item.item as Either<DirectionsUiModel.UserLocation, Stop>
        // The converted index is the remember key, so the state is rebuilt whenever that value
        // changes; between changes, stateUpdated overwrites it during a drag.
        val indexState = remember(countVisibleItems(offsetsState.value, i)) {
            mutableStateOf(countVisibleItems(offsetsState.value, i))
        }
        // The from and to values of a move are converted the same way as i before MoveStop is
        // built.
        val m = androidx.compose.ui.Modifier
            .reorderable(
                i  = i,
                state = dragState.value,
                stateUpdated = remember(indexState, offsetsState) {
                    { index: Int ->
                        indexState.value = countVisibleItems(offsetsState.value, index)
                    }
                },
            ) { from, to ->
                screen.viewScope.launch {
                    // The offsets are read when the launched coroutine runs, not at the moment the
                    // drop happens.
                    screen.presenter.sendEvents(
                        DirectionsEvent.MoveStop(
                            countVisibleItems(offsetsState.value, from),
                            countVisibleItems(offsetsState.value, to),
                        )
                    )
                }
            }
        // The label is the Stop's name for Right and the current_location string for Left; visible
        // maps true to Visible and false to Gone.
        screen.RouteItem(
            modifier = m,
            icon = DestinationIcon.iconFor(indexState.value, stop.a()),
            visibility = if (visible) RemovalVisibility.Visible else RemovalVisibility.Gone,
            label = when (val stopType = stop) {
                is Either.Right -> stopType.let { it.a.name }
                is Either.Left -> stringResource(R.string.current_location)
            },
            removeAction =  {
                screen.viewScope.launch {
                    // As with MoveStop, the index is converted from i when the coroutine runs.
                    screen.presenter.sendEvents(
                        DirectionsEvent.RemoveStop(countVisibleItems(offsetsState.value, i))
                    )
                }
            },
        ) {
            // The cast of screenKey to EditRouteScreenKey throws if another key type is held;
            // initialQuery is the Stop's name, or empty when b() gives null.
            screen.getViewBackstack().l(
                SearchStopScreenKey(
                    countVisibleItems(offsetsState.value, i),
                    SearchStopScreenKey.Source.EditRoute,
                    (screen.screenKey.value as EditRouteScreenKey).presenterKey,
                    initialQuery = (stop.b() as Stop?)?.name.orEmpty(),
                )
            )
        }
    }
}
