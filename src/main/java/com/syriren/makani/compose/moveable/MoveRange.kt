/*
 * Names which list positions move: a start and end index pair, or one target index.
 */
package com.syriren.makani.compose.moveable

sealed interface MoveRange {
    data class Between(
        val startIndex: Int,
        val endIndex: Int
    ): MoveRange

    data class AllBelow(
        val targetIndex: Int
    ): MoveRange
}
