/*
 * Serves glyph ranges from the network. It blocks the calling thread on the map service's font
 * call and copies the response body into an okio buffer, closing the body afterwards. A call that
 * throws gives null.
 */
package com.syriren.makani.map.server.internal

import com.syriren.logger.logd
import kotlinx.coroutines.runBlocking
import com.syriren.makani.map.network.MapService
import okio.Buffer

internal class OnlineGlyphService(private val mapService: MapService) : GlyphService {

    override fun loadGlyph(glyph: GlyphService.Glyph): Buffer? {
        logd { "Online glyph request: $glyph" }
        return runBlocking {
            runCatching { mapService.getFont(glyph.range.first, glyph.range.last) }.getOrNull()
        }?.use { body -> Buffer().apply { writeAll(body.source()) } }
    }
}
