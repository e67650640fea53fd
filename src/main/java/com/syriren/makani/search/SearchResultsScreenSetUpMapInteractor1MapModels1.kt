/*
 * Wraps mapInsets() in a suspend lambda that reads it again on each call.
 */
package com.syriren.makani.search

import com.syriren.makani.map.interactors.directions.MapInsets

internal fun SearchResultsScreen.mapInsetsSource(): suspend () -> MapInsets = { mapInsets() }
