package com.syriren.makani.compose

import androidx.compose.animation.core.MutableTransitionState

/**
 * Merges the existing list of [AnimatedItem] objects with the new list of items, determining which items have been added,
 * removed, or remained unchanged.
 * The result is a merged list of [AnimatedItem] objects.
 *
 * @param newList The new list of objects to merge with the current list.
 * @param predicate A function that determines equality between two objects.
 * @return A merged list of changes.
 */
internal fun <T> List<AnimatedItem<T>>.mergeAnimatedItems(
    newList: List<T>,
    predicate: (item1: T, item2: T) -> Boolean,
): List<AnimatedItem<T>> {
    // Items whose exit has finished are dropped here, so they never reach the result.
    val currentList = mutableListOf<AnimatedItem<T>>()

    this.forEach {
        // During a transition, the following states are possible:
        // - currentState = false and targetState = true: this represents the start of an enter transition.
        // - currentState = true and targetState = true: this represents the end of an enter transition.
        // - currentState = true and targetState = false: this represents the start of an exit transition.
        // - currentState = false and targetState = false: this represents the end of an exit transition,
        // indicating that the item is no longer visible and can be permanently removed to free up resources.
        if (it.visibility.currentState || it.visibility.targetState) {
            currentList.add(it)
        }
    }

    val oldList = currentList.toMutableList()
    val newItemsList = newList.toMutableList()
    val mergedList = mutableListOf<AnimatedItem<T>>()

    // Every pass removes at least one head, so the loop ends. The result follows the new list's
    // order, and exiting items stay where they were.
    while (oldList.isNotEmpty() && newItemsList.isNotEmpty()) {
        val oldListFirst = oldList.first()
        val newItemsListFirst = newItemsList.first()

        var mergedItem: AnimatedItem<T>

        if (predicate(oldListFirst.item, newItemsListFirst)) {
            // If the current item is found in both the current and new lists,
            // remove it from both lists and update its visibility state.
            newItemsList.removeFirst()
            // The same AnimatedItem is reused, so a running transition keeps its state, and
            // setting the target to true reverses an exit.
            mergedItem = oldList.removeFirst()

            mergedItem.visibility.targetState = true
        } else {
            // Check if the current item from the old list is not present in the new list.
            // If it is not present and a future item matches the current item's key, put the future item inside the animated item.
            // If it is not present and no future item matches the current item's key, mark it as exiting.
            val isItemUpdated = newItemsList.any { predicate(it, oldListFirst.item) }

            // The new head is placed before the old head, which comes later. For old [A,B] and new
            // [C,A,B], C enters and A and B match, giving [C,A,B].
            if (isItemUpdated) {
                // Put the new item inside the animated item.
                newItemsList.removeFirst()
                // Find the animated item with the key equal to the new item.
                val animatedItem = oldList.firstOrNull { predicate(it.item, newItemsListFirst) }

                // A moved item gets a fresh state that starts visible, so it does not animate in
                // again. For old [A,B] and new [B,A], the result is [B,A].
                if (animatedItem != null) {
                    // Only the first match is removed, through the iterator, which allows removal
                    // while walking the list.
                    val iterator = oldList.iterator()
                    while (iterator.hasNext()) {
                        if (predicate(iterator.next().item, animatedItem.item)) {
                            iterator.remove()
                            break
                        }
                    }
                }

                // Start visible if an animated item with the same key was already present.
                val visibility = MutableTransitionState(animatedItem != null)
                // Enable the visibility of the animated item on the next frame.
                visibility.targetState = true

                mergedItem = AnimatedItem(
                    visibility = visibility,
                    item = newItemsListFirst,
                )
            } else {
                // Mark the current item as exiting by changing its visibility state to false.
                mergedItem = oldList.removeFirst()
                // The old head appears nowhere in the remaining new items, so it exits in place.
                mergedItem.visibility.targetState = false
            }
        }

        mergedList.add(mergedItem)
    }

    // If the new list contains more items after merging with the old list, add these new items
    // as AnimatedItem objects with visibility set to true.
    // All items in the new list should be entering, so no need to update the visibility: all new items enter in the first frame.
    newItemsList.forEach {
        // New items left after the loop start hidden and enter on the next frame.
        val visibility = MutableTransitionState(false)
        // This sets the visibility of the item to true in the next frame.
        visibility.targetState = true

        val animatedItem = AnimatedItem(
            visibility = visibility,
            item = it,
        )

        mergedList.add(animatedItem)
    }

    // If the old list still has remaining items (meaning these items have been removed from the new data set)
    // mark each of them as exiting by setting their visibility state to false.
    // These items will still be visible while the exit animations play.
    // Once the exit animations finish, the items will be removed from the old list,
    // completing the removal process.
    oldList.forEach {
        it.visibility.targetState = false
    }

    // Leftover exiting items go after all new items. If newList is empty, every kept item ends up
    // here.
    mergedList.addAll(oldList)

    return mergedList
}

/**
 * Returns the number of visible items in a collection of [AnimatedItem]s,
 * starting from a given index.
 */
internal fun List<AnimatedItem<*>>.countVisibleItems(startIndex: Int): Int {
    // Entering and shown items are counted, exiting ones are not. A startIndex past the end gives
    // 0, and a negative one throws IllegalArgumentException.
    return drop(startIndex).count { it.visibility.targetState }
}
