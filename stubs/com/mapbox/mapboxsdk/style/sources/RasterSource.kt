// Stand-in for the Mapbox Maps SDK's RasterSource (9.2.1 is served, but its sources are native peers): the tile
// set or URL and tile size, as plain state.
package com.mapbox.mapboxsdk.style.sources

class RasterSource private constructor(id: String, val tileSet: TileSet?, val url: String?, val tileSize: Int) : Source(id) {

    @JvmOverloads
    constructor(id: String, tileSet: TileSet, tileSize: Int = DEFAULT_TILE_SIZE) : this(id, tileSet, null, tileSize)

    @JvmOverloads
    constructor(id: String, url: String, tileSize: Int = DEFAULT_TILE_SIZE) : this(id, null, url, tileSize)

    override val attribution: String get() = tileSet?.attribution.orEmpty()

    companion object {
        const val DEFAULT_TILE_SIZE = 512
    }
}
