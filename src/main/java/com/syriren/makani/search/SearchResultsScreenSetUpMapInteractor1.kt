package com.syriren.makani.search

// Feeds the presenter's models, combined with the current map insets, to the map.
internal suspend fun SearchResultsScreen.bindMapModels() {
    searchInteractor.handleFlow(presenter.mapModels(mapInsetsSource()))
}
