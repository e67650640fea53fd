/*
 * Gives the modified element a vertical offset taken from a remembered Animatable that starts at
 * 0f. An effect keyed on a ListMoveState reacts to each new state. On Idle it snaps the animation
 * back to zero and passes the offset to an optional callback. The Moved branch only selects the
 * kind of MoveRange.
 */
package com.syriren.makani.compose.moveable

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

internal class ModifiersMoveableClosure : @Composable Modifier.() -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        // remember keeps the same Animatable across recompositions, so its value is not reset to
        // 0f on each pass.
        val animatable = remember {
            Animatable(0f)
        }
        val state: ListMoveState? = null
        val callback: ((Int) -> Unit)? = null
        val offset = 0

        // A change of state cancels the running coroutine and starts a new one.
        LaunchedEffect(state) {
            when (state) {
                ListMoveState.Idle -> {
                    // snapTo jumps straight to 0f with no animation.
                    animatable.snapTo(0f)
                    callback?.invoke(offset)
                }

                is ListMoveState.Moved -> {
                    when (val range = state.moveRange) {
                        is MoveRange.Between -> {

                        }

                        is MoveRange.AllBelow -> {

                        }
                    }
                }

                null -> {

                }
            }
        }

        // The lambda form reads the value at placement, so animation frames move the element
        // without recomposition; toInt truncates, so 12.9f becomes 12.
        return modifier.offset { IntOffset(0, animatable.value.toInt()) }
    }
}
