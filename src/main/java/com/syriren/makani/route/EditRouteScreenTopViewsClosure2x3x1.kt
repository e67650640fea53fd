/*
 * Setter callback that writes each drag state it receives into the shared holder, the same
 * MutableState that the getter reads.
 */
package com.syriren.makani.route

import androidx.compose.runtime.MutableState
import com.syriren.makani.compose.reorderable.DragState

class EditRouteScreenTopViewsClosure2x3x1(val dragState: MutableState<DragState>) : (DragState) -> Unit {
    override fun invoke(state: DragState) {
        dragState.value = state
    }
}
