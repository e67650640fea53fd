/*
 * Routes each request by HTTP method and exact encoded path to a tile or glyph handler. Any other
 * pair gets 404, and a missing method or URL gets 400. Each handler parses its query parameters,
 * then asks its services in order. Because the sequences are lazy, it stops at the first non-null
 * result.
 */
package com.syriren.makani.map.server.internal

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

internal class Controller(
    private val glyphServices: Sequence<GlyphService>,
    private val tileServices: Sequence<TileService>
) : Dispatcher() {

    companion object {

        /**
         * One shared instance is returned for every not-found case.
         */
        val notFoundResponse = MockResponse().apply { setResponseCode(404) }
    }

    /**
     * withDefault applies only through getValue, which dispatch uses, so unknown endpoints get the
     * 404 handler.
     */
    private val requestHandlers = mapOf<Endpoint, (RecordedRequest) -> MockResponse>(
        Endpoint(methodType = "GET", path = "/tile") to ::onRequestTiles,
        Endpoint(methodType = "GET", path = "/glyphs") to ::onRequestGlyphs
    ).withDefault { { notFoundResponse } }

    private fun onRequestTiles(request: RecordedRequest): MockResponse {
        val x = request.requestUrl?.queryParameter("x")?.toLongOrNull()
            ?: return notFoundResponse
        val y = request.requestUrl?.queryParameter("y")?.toLongOrNull()
            ?: return notFoundResponse
        val z = request.requestUrl?.queryParameter("z")?.toLongOrNull()
            ?: return notFoundResponse
        // Arguments go in as row = y, column = x, zoom = z. An absent or non-numeric coordinate
        // has already returned 404.
        val tile = tileServices.map { it.getTile(y, x, z) }
            .firstOrNull { it != null }
            ?: return notFoundResponse
        return MockResponse().apply {
            addHeader("Content-Encoding", "gzip")
            addHeader("Content-Type", "application/x-protobuf")
            setBody(tile)
        }
    }

    private fun onRequestGlyphs(request: RecordedRequest): MockResponse {
        val range = request.requestUrl?.queryParameter("range")
            ?: return notFoundResponse
        // With no '-' in the value, substringBefore and substringAfter both return the whole
        // string, so "5" gives the range 5..5.
        val rangeBegin = range.substringBefore('-').toIntOrNull()
            ?: return notFoundResponse
        val rangeEnd = range.substringAfter('-').toIntOrNull()
            ?: return notFoundResponse
        // Only the fontstack "regular", in any letter case, is accepted.
        val type = request.requestUrl?.queryParameter("fontstack")
            ?.run { if (equals("regular", ignoreCase = true)) GlyphService.GlyphType.Regular else null }
            ?: return notFoundResponse
        // Unlike tiles, a glyph range that no service has still gets a successful response, with
        // an empty body.
        val glyph = glyphServices.map { it.loadGlyph(GlyphService.Glyph(type, rangeBegin..rangeEnd)) }
            .firstOrNull { it != null }
            ?: Buffer()
        return MockResponse().apply {
            addHeader("Content-Type", "application/x-protobuf")
            setBody(glyph)
        }
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val method = request.method
        val path = request.requestUrl?.encodedPath
        return if (method != null && path != null) {
            val endpoint = Endpoint(method, path)
            requestHandlers.getValue(endpoint).invoke(request)
        } else {
            MockResponse().apply {
                setResponseCode(400)
            }
        }
    }
}
