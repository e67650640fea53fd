/*
 * Drag lifecycle as a sealed state: idle, active with the starting item, two hover items and a
 * direction, and finished with dropped and target items.
 */
package com.syriren.makani.compose.reorderable

sealed interface DragState {
    data object Idle : DragState

    data class Active(
        val initial: Item,
        val hoveredOver: Item,
        val hovered: Item,
        val dragDirection: DragDirection
    ) : DragState

    data class Finished(
        val dropped: Item,
        val droppedOn: Item
    ) : DragState
}
