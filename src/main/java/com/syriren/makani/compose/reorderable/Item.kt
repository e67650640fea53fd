/*
 * Holds a list item's index, top offset and size.
 */
package com.syriren.makani.compose.reorderable

data class Item(
    val index: Int,
    val topOffset: Int,
    val size: Int
) {
    /**
     * Integer division rounds down, so top 10 and size 5 give 12.
     */
    val center = topOffset + size / 2
    val bottom = topOffset + size
}
