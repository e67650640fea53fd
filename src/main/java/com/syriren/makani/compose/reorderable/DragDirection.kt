/*
 * Three drag directions, up, down and none, carried by an active drag state.
 */
package com.syriren.makani.compose.reorderable

enum class DragDirection {
    Up,
    Down,
    None
}
