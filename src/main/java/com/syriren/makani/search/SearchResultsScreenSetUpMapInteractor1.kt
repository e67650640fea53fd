package com.syriren.makani.search

// Feeds the presenter's models, combined with the current map insets, to the map.
internal suspend fun SearchResultsScreen.bindMapModels() {
    // The presenter gets an inset supplier rather than a fixed value.
    mapInteractor.handleFlow(presenter.mapModels(mapInsetsSource()))
}
