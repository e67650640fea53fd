package com.syriren.makani.favorites

import com.syriren.makani.domain.favorite.FavoritePin

// UI state for the favorite pins list.
data class FavoritePinsUiModel(
    val favoritePins: List<FavoritePin> = emptyList(),
    val isLoading: Boolean = false,
    val isUserLoggedIn: Boolean = false
)
