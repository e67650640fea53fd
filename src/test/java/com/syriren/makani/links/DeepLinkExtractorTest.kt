/*
 * Checks that DeepLinkExtractor, built with the path segment "share", turns share URLs into Poi or
 * Location deep links and gives Unknown for paths it cannot parse and for text that is not a URL.
 */
package com.syriren.makani.links

import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PoiId
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Test

class DeepLinkExtractorTest {
    private val extractor = DeepLinkExtractor("share")

    @Test
    fun `a base64url poi path opens the place`() {
        // The place path goes into the URL base64url-encoded, so the extractor must decode the
        // segment after share/ to find poi/42.
        val encoded = "poi/42".encodeUtf8().base64Url()

        assertEquals(Deeplink.Poi(PoiId("42")), extractor.extract("https://makani.example/share/$encoded"))
    }

    @Test
    fun `a location path opens the location`() {
        assertEquals(
            Deeplink.Location(Location(31.95, 35.91)),
            extractor.extract("https://makani.example/share/location/31.95,35.91")
        )
    }

    @Test
    fun `anything else is unknown`() {
        // A coordinate that is not a number is Unknown, not an error.
        assertEquals(Deeplink.Unknown, extractor.extract("https://makani.example/share/location/north"))
        assertEquals(Deeplink.Unknown, extractor.extract("not a url"))
    }
}
