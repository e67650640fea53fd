/*
 * Turns an incoming URI string into a Deeplink by trying a POI resolver, then a location resolver,
 * on the path segments that follow the configured prefix. Unicode format characters are stripped
 * before matching, and anything left unparsed becomes Deeplink.Unknown.
 */
package com.syriren.makani.links

import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PoiId
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okio.ByteString.Companion.decodeBase64

class DeepLinkExtractor(private val pathPrefix: String) {
    /**
     * The sequence is lazy, so the location resolver runs only when the POI resolver returns null.
     */
    private val resolvers =
        sequenceOf(this::resolvePoiLink, this::resolveLocationLink)

    fun extract(uri: String): Deeplink {
        return uri.toHttpUrlOrNull()
            ?.let { url ->
                resolvers.mapNotNull { it(url) }.firstOrNull()
            }
            ?: Deeplink.Unknown
    }

    private fun resolvePoiLink(url: HttpUrl): Deeplink? {
        // The POI path travels as a Base64 encoded path segment
        val encodedPart =
            url.pathSegments
                .find { it.isNotBlank() && !pathPrefix.startsWith(it, ignoreCase = true) }
                ?.replace(formatCharRegex, "")
                ?.decodeBase64()
                ?.utf8()

        // Decoded text poi/abc// yields PoiId abc; any further slash inside the id fails the match
        // and gives null.
        return encodedPart
            ?.let { poiPathRegex.find(it) }
            ?.groups?.get(1)?.value
            ?.let { Deeplink.Poi(PoiId(it)) }
    }

    private fun resolveLocationLink(url: HttpUrl): Deeplink? {
        // Joins the first two remaining segments, so location and 33.5,36.3 become
        // location/33.5,36.3; only unsigned decimals match, with one optional space after the
        // comma.
        val matchResult = url.pathSegments
            .dropWhile { pathPrefix.startsWith(it, ignoreCase = true) }
            .take(2)
            .joinToString("/")
            .replace(formatCharRegex, "")
            .let { locationPathRegex.find(it) }
            ?: return null

        val latitude = matchResult.groups[1]?.value?.toDoubleOrNull() ?: return null
        val longitude = matchResult.groups[2]?.value?.toDoubleOrNull() ?: return null

        return Deeplink.Location(Location(latitude, longitude))
    }

    companion object {
        val formatCharRegex = "\\p{Cf}".toRegex()
        val poiPathRegex = Regex("^poi/([^/]+)/*$")
        val locationPathRegex = Regex("^location/(\\d+\\.?\\d*), ?(\\d+\\.?\\d*)$")
    }
}
