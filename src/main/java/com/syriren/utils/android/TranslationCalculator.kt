package com.syriren.utils.android

import kotlin.math.max

/**
 * With hiddenLength 200, offset 0.5 gives -100, and offset -0.3 gives -200.
 */
internal class TranslationCalculator {
    /**
     * Negative offsets count as 0.
     * Offset 0 gives -hiddenLength
     * Offset 1.0 gives 0
     */
    fun calculateTranslation(hiddenLength: Int, collapsedOffset: Float): Float =
        -hiddenLength * (1.0f - max(0.0f, collapsedOffset))
}
