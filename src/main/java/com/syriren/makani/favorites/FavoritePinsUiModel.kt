package com.syriren.makani.favorites

// UI state for the favorite pins list.
data class FavoritePinsUiModel(
    val favoritePins: List<AdItemUiModel> = emptyList(),
    val isLoading: Boolean = false,
    val isUserLoggedIn: Boolean = false
)
