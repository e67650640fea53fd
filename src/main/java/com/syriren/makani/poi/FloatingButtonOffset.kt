/*
 * Function object whose invoke returns the sum of the three offsets fixed at construction.
 */
package com.syriren.makani.poi

internal class FloatingButtonOffset(
    private val baseOffset: Int,
    private val scrollOffset: Int,
    private val extraOffset: Int,
) : () -> Int {
    override fun invoke(): Int {
        return baseOffset + scrollOffset + extraOffset
    }
}
