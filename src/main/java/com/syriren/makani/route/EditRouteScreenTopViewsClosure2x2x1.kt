/*
 * Getter callback that returns the current value of the shared drag-state holder, reading it anew
 * on each call.
 */
package com.syriren.makani.route

import androidx.compose.runtime.MutableState
import com.syriren.makani.compose.reorderable.DragState

class EditRouteScreenTopViewsClosure2x2x1(val dragState: MutableState<DragState>) : () -> DragState {
    override fun invoke(): DragState = dragState.value
}
