/*
 * Loads glyph protobuf data for a font type and character range, returning null when unavailable.
 */
package com.syriren.makani.map.server.internal

import okio.Buffer

interface GlyphService {

    enum class GlyphType(val glyphDirectory: String) {
        Regular("regular")
    }

    data class Glyph(val type: GlyphType, val range: IntRange)

    fun loadGlyph(glyph: Glyph): Buffer?
}
