/*
 * Holds the immutable inputs of a directions map: a source, destinations, alternative paths,
 * insets and an optional selected path and Mapbox response.
 */
package com.syriren.makani.map.interactors.directions

import com.syriren.makani.common.Navigable
import com.syriren.makani.domain.map.MapboxResponse
import com.syriren.makani.domain.map.Path

/**
 * Data class equality compares every field, including both lists.
 */
data class DirectionsMapModel(
  val source: Navigable,
  val destinations: List<Navigable>,
  val alternativePaths: List<Path>,
  val insets: MapInsets,
  val selectedPath: Path?,
  val mapboxResponse: MapboxResponse?
)
