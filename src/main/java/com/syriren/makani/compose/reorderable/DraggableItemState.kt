/*
 * Per-item reorder state as a sealed type. Every state exposes an offset. Initial fixes the offset
 * at zero, while the moved, dragged and dropped states each pair an offset with a temporary index.
 */
package com.syriren.makani.compose.reorderable

sealed interface DraggableItemState {
    val offset: Int
    data object Initial : DraggableItemState {
        override val offset: Int = 0
    }

    data class Moved(
        override val offset: Int,
        val temporaryIndex: Int
    ) : DraggableItemState

    data class Dragged(
        override val offset: Int,
        val temporaryIndex: Int
    ) : DraggableItemState

    data class Dropped(
        override val offset: Int,
        val temporaryIndex: Int
    ) : DraggableItemState
}
