/*
 * Turns pointer drags on a lazy list into a stream of drag states and maps each state to a
 * vertical offset animation per item, so rows appear to slide into a new order. dragAndDrop runs
 * the gesture detector and reports each new state through onDragChange. It reads the latest state
 * back through dragStateProvider, so the caller must store what it receives and return it there.
 * Each item applies reorderable with that same shared state and its own index. reorderable derives
 * that item's DraggableItemState, animates its offset, raises the dragged item above the others,
 * reports a temporary index, and calls onSettled once the drop animation has finished.
 */
package com.syriren.makani.compose.reorderable

import androidx.compose.animation.core.animateInt
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.consumeAllChanges
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex

internal fun Modifier.dragAndDrop(
    listState: LazyListState,
    dragStateProvider: () -> DragState,
    onDragChange: (DragState) -> Unit
) = pointerInput(Unit) {
    // On start, the item found at the pointer's y becomes the initial, hovered-over and hovered
    // item all at once; if no item is found there, the state goes straight to Idle.
    detectDragGestures(
        onDragStart = { offset ->
            onDragChange(
                listState.findItemAt(offset.y.toInt())?.let {
                    DragState.Active(
                        initial = it,
                        hoveredOver = it,
                        hovered = it,
                        dragDirection = DragDirection.None
                    )
                } ?: DragState.Idle
            )
        },
        onDragEnd = {
            val dragState = dragStateProvider()
            if (dragState is DragState.Active) {
                // Ending an active drag pairs the item it started on with the last item it hovered
                // over, so dragging item 2 and releasing over item 5 gives Finished(2 -> 5).
                onDragChange(DragState.Finished(dropped = dragState.initial, droppedOn = dragState.hoveredOver))
            } else {
                // A drag that ends in any other state simply resets to Idle.
                onDragChange(DragState.Idle)
            }
        },
        onDragCancel = {
            onDragChange(DragState.Idle)
        },
        onDrag = { change, dragAmount ->
            change.consumeAllChanges()

            val dragState = dragStateProvider()
            if (dragState is DragState.Active) {
                val initial = dragState.initial
                val hovered = dragState.hovered
                // hovered accumulates the finger's movement, because each event adds only its own
                // y delta: a topOffset of 100 plus a dragAmount of 12 gives 112.
                val activeItem =
                    hovered.copy(topOffset = hovered.topOffset + dragAmount.y.toInt())
                val top = listState.layoutInfo.viewportStartOffset
                val bottom = listState.layoutInfo.viewportEndOffset
                // Only follow the drag while the moved item stays inside the viewport
                if (activeItem.topOffset >= top && activeItem.bottom <= bottom) {
                    // Direction comes from the previous hoveredOver, so it reflects where the drag
                    // stood before this event.
                    val dragDirection = when {
                        dragState.hoveredOver.index < initial.index -> DragDirection.Up
                        dragState.hoveredOver.index > initial.index -> DragDirection.Down
                        else -> DragDirection.None
                    }

                    // The new hoveredOver is the item under the moved item's center; where none is
                    // found, the previous one is kept. A move that would leave the viewport emits
                    // nothing, so the item stops at the edge.
                    onDragChange(
                        DragState.Active(
                            initial = initial,
                            hoveredOver =
                            listState.findItemAt(activeItem.center)
                                ?: dragState.hoveredOver,
                            hovered = activeItem,
                            dragDirection = dragDirection
                        )
                    )
                }
            }
        }
    )
}

fun Modifier.reorderable(
    index: Int,
    state: DragState,
    onTemporaryIndexChange: (Int) -> Unit,
    onSettled: (fromIndex: Int, toIndex: Int) -> Unit
) = composed {
    // Remembered holder for the state the transition targets, so it survives recomposition.
    val stateHolder = remember {
        mutableStateOf<DraggableItemState>(DraggableItemState.Initial)
    }
    val transition = updateTransition(targetState = stateHolder.value, label = "$index-reorder")
    // The result is null only for items other than the dropped one during Finished; those keep
    // their last state.
    val updatedState = when (state) {
        DragState.Idle -> DraggableItemState.Initial
        is DragState.Active -> {
            val initial = state.initial
            when {
                // The dragged item's offset is its distance from its start: starting at topOffset
                // 200 and hovering at 260 gives 60.
                index == initial.index -> DraggableItemState.Dragged(
                    offset = state.hovered.topOffset - initial.topOffset,
                    temporaryIndex = state.hoveredOver.index
                )
                else -> {
                    val direction = state.dragDirection
                    when {
                        // On an upward drag, items from the hover target up to the original slide
                        // down by the dragged item's size. Dragging 5 over 2 shifts items 2 to 4,
                        // which get temporary indices 3 to 5.
                        direction == DragDirection.Up && index <= initial.index &&
                                state.hoveredOver.index <= index -> {
                            DraggableItemState.Moved(
                                offset = initial.size,
                                temporaryIndex = index + 1
                            )
                        }
                        // On a downward drag, items from after the original through the hover
                        // target slide up by the dragged item's size. Dragging 2 over 5 shifts
                        // items 3 to 5, which get temporary indices 2 to 4.
                        direction == DragDirection.Down && index <= state.hoveredOver.index &&
                                initial.index <= index -> {
                            DraggableItemState.Moved(
                                offset = -initial.size,
                                temporaryIndex = index - 1
                            )
                        }
                        else -> DraggableItemState.Moved(0, index)
                    }
                }
            }
        }
        is DragState.Finished -> {
            val dropped = state.dropped
            when {
                // Only the dropped item animates to the drop target's top offset.
                index == dropped.index -> DraggableItemState.Dropped(
                    offset = state.droppedOn.topOffset - dropped.topOffset,
                    temporaryIndex = state.droppedOn.index
                )
                else -> null
            }
        }
    }

    // currentState changes only once the transition's animations reach their target, so onSettled
    // runs after the drop animation ends, not when the finger lifts.
    LaunchedEffect(state, transition.currentState) {
        if (transition.currentState is DraggableItemState.Dropped && state is DragState.Finished) {
            onSettled(state.dropped.index, state.droppedOn.index)
        }
    }
    // The holder is written first so the transition retargets; Initial reports the item's own
    // index.
    LaunchedEffect(updatedState) {
        if (updatedState != null) {
            stateHolder.value = updatedState
            when (updatedState) {
                is DraggableItemState.Dragged -> onTemporaryIndexChange(updatedState.temporaryIndex)
                is DraggableItemState.Dropped -> onTemporaryIndexChange(updatedState.temporaryIndex)
                is DraggableItemState.Moved -> onTemporaryIndexChange(updatedState.temporaryIndex)
                else -> onTemporaryIndexChange(index)
            }
        }
    }

    // A dragged item snaps so it tracks the finger, a reset to Initial takes 1 ms, and other moves
    // animate over 300 ms.
    val offsetTransition = transition.animateInt(
        label = "$index-offset",
        transitionSpec = {
            when (targetState) {
                is DraggableItemState.Dragged -> snap()
                DraggableItemState.Initial -> tween(1)
                else -> tween(300)
            }
        },
        targetValueByState = { draggableItemState ->
            draggableItemState.offset
        }
    )
    // zIndex 1 keeps the dragged or dropped item drawn above the neighbours it passes.
    Modifier
        .zIndex(
            when (stateHolder.value) {
                is DraggableItemState.Dragged, is DraggableItemState.Dropped -> 1f
                else -> 0f
            }
        )
        .offset {
            when (val currentState = stateHolder.value) {
                // Initial uses its own offset directly instead of the animated value, so a reset
                // item returns to place at once.
                DraggableItemState.Initial -> IntOffset(0, currentState.offset)
                else -> IntOffset(0, offsetTransition.value)
            }
        }
}
