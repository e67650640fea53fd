/*
 * Adds one lazy list row per entry in the screen's items state, each wrapped in AnimatedVisibility
 * driven by the item's visibility flag with vertical expand and shrink transitions. Each row's
 * content is built by a separate composable that receives the index, item, screen and shared
 * header and item states.
 */
package com.syriren.makani.route

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.syriren.makani.compose.AnimatedItem

internal class EditRouteScreenTopViewsClosure2x4(
    private val screen: EditRouteScreen,
    private val itemsState: MutableState<List<AnimatedItem>>,
    private val showHeader: Boolean,
    private val headerState: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(
        scope: LazyListScope
    ) {
        // The list is read once per invocation, so the row count and every index refer to this
        // same snapshot.
        val list = EditRouteScreen.itemsOf(itemsState)
        // Enter and exit transitions are created once and shared by all rows.
        val enter = expandVertically()
        val exit = shrinkVertically()
        scope.items(
            count = list.size,
            key = null,
            itemContent = { index ->
                val item = list[index]
                AnimatedVisibility(
                    item.visibility,
                    enter = enter,
                    exit = exit,
                    content = EditRouteScreenTopViewsInvokeInlinedAnimatedItemsIndexedDefaultClosure2x4x1x1(
                        this, index, item, screen, itemsState, showHeader, headerState
                    )
                )
            }
        )
    }
}
