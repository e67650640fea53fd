package com.syriren.makani.compose

import androidx.compose.animation.core.MutableTransitionState

data class AnimatedItem<T>(
    val visibility: MutableTransitionState<Boolean>,
    val item: T,
) {
    // Equality depends only on the item, not on its animation state.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AnimatedItem<*>
        if (item != other.item) return false
        return true
    }

    /**
     * Must hash only the item to stay consistent with equals; a null item hashes to 0.
     */
    override fun hashCode(): Int = item?.hashCode() ?: 0
}
