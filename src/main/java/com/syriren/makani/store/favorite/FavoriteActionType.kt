package com.syriren.makani.store.favorite

/*
 * The Favorite 'action' (add or remove). */
enum class FavoriteActionType {
    /**
     * Declaration order fixes the ordinals: Add is 0 and Remove is 1.
     */
    Add,
    Remove
}
