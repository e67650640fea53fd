package com.syriren.makani.store.util

import com.syriren.makani.store.PoiType

/**
 * Converts a domain POI type to the store [PoiType].
 */
fun com.syriren.makani.domain.poi.PoiType.toStorePoiType(): PoiType = PoiType(id, name, color, url)
