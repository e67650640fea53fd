/*
 * A search hint that carries a whole point of interest.
 */
package com.syriren.makani.domain.search

import com.syriren.makani.domain.poi.Poi

data class PlaceHint(val poi: Poi) : SearchHint
