/*
 * Home-map event requesting homes inside map bounds at a raw zoom level.
 */
package com.syriren.makani.home.presenter

import com.syriren.makani.domain.map.Bounds

data class GetHomes(val bounds: Bounds, val rawZoomLevel: Double) : HomeMapEvent
