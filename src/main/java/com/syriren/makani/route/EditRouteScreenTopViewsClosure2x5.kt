/*
 * A composable body that draws a non-removable marker for the next stop slot, using the current
 * item count as that stop's index. Its click passes a SearchStopScreenKey with source EditRoute
 * and the presenterKey of the screen's current key to the backstack's l; that key must be an
 * EditRouteScreenKey or the cast throws ClassCastException.
 */
package com.syriren.makani.route

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.compose.AnimatedItem
import com.syriren.makani.map.DestinationIcon

internal class EditRouteScreenTopViewsClosure2x5(
    val screen: EditRouteScreen,
    val removeInvisible: Boolean,
    val itemsState: MutableState<List<AnimatedItem>>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(
        visibility: AnimatedVisibilityScope
    ) {
        // Example: with three items, the icon is DestinationIcon.iconFor with index 3 and the
        // SearchStopScreenKey gets index 3.
        screen.removableMarker(
            key = DestinationIcon.iconFor(
                index = itemsState.value.size,
                smallDotted = false
            ),
            removalVisibility = if (removeInvisible) {
                // removeInvisible chooses Invisible; otherwise the marker uses Gone.
                RemovalVisibility.Invisible
            } else {
                RemovalVisibility.Gone
            },
            removable = false,
            onClick = {
                    getViewBackstack(screen).l(
                        SearchStopScreenKey(
                            index = itemsState.value.size,
                            source = SearchStopScreenKey.Source.EditRoute,
                            presenterKey = (screen.keyState.value as EditRouteScreenKey).presenterKey,
                            parentId = ""
                        )
                    )
            }
        )
    }
}
