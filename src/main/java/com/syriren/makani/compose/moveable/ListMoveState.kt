/*
 * Models a list move as either idle or a range moved by an amount.
 */
package com.syriren.makani.compose.moveable

sealed interface ListMoveState {
    data object Idle : ListMoveState
    data class Moved(val moveRange: MoveRange, val amount: Int) : ListMoveState

    companion object
}
