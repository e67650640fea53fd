/*
 * Serves a fixed set of glyph ranges from classpath resources and returns null for anything else.
 */
package com.syriren.makani.map.server.internal

import com.syriren.logger.logd
import com.syriren.makani.map.server.internal.GlyphService.Glyph
import com.syriren.makani.map.server.internal.GlyphService.GlyphType
import okio.Buffer
import okio.source

internal class OfflineGlyphService : GlyphService {

    companion object {

        val supportedGlyphs = setOf(
            Glyph(GlyphType.Regular, range = 0..255),
            Glyph(GlyphType.Regular, range = 1536..1791),
            Glyph(GlyphType.Regular, range = 64256..64511),
            Glyph(GlyphType.Regular, range = 64768..65023),
            Glyph(GlyphType.Regular, range = 65024..65279)
        )
    }

    override fun loadGlyph(glyph: Glyph): Buffer? {
        logd { "Offline glyph request: $glyph" }
        // Accepts only 256-codepoint blocks that start on a multiple of 256. For example,
        // 1536..1791 passes because 1536 % 256 = 0 and 1791 − 1536 = 255.
        if (glyph.range.first % 256 != 0 || glyph.range.last - glyph.range.first != 255) {
            return null
        }
        // IntRange equality compares first and last, so the set lookup matches by type and bounds.
        // The example above maps to /glyphs/regular/1536-1791.pbf.
        val resourcePath = "/glyphs/${glyph.type.glyphDirectory}/${glyph.range.first}-${glyph.range.last}.pbf"
            .takeIf { glyph in supportedGlyphs } ?: return null
        return OfflineGlyphService::class.java.getResourceAsStream(resourcePath)?.let { Buffer().apply { writeAll(it.source()) } }
    }
}
