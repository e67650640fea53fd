/*
 * Closed set of results DeepLinkExtractor returns; Unknown covers any URI that neither resolver
 * recognises.
 */
package com.syriren.makani.links

import com.syriren.makani.domain.pin.PoiId

sealed interface Deeplink {
    data class Poi(val poiId: PoiId) : Deeplink

    data class Location(val location: com.syriren.makani.domain.map.Location) : Deeplink

    object Unknown : Deeplink
}
