package com.syriren.makani.profile

/**
 * Represents an area relative to a source image, with each edge clamped between 0 and 1.
 */
class RelativeBounds(top: Float, left: Float, bottom: Float, right: Float, val sourceWidth: Float,
    val sourceHeight: Float) {

    init {
        // Checked on the raw values before clamping. For example, left=1.5 and right=2 pass, both
        // clamp to 1, and width is 0.
        require(left <= right) { "Left must not be greater than right (left=$left, right=$right)." }
        require(top <= bottom) { "Top must not be greater than bottom (top=$top, bottom=$bottom)." }
    }

    val top = top.coerceIn(0f, 1f)

    val left = left.coerceIn(0f, 1f)

    val bottom = bottom.coerceIn(0f, 1f)

    val right = right.coerceIn(0f, 1f)

    val width = (this.right - this.left).coerceIn(0f, 1f)

    val height = (this.bottom - this.top).coerceIn(0f, 1f)
}
