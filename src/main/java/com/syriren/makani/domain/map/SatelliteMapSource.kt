package com.syriren.makani.domain.map

/**
 * Provides a configuration for a map layer.
 * Contains:
 *  - Tile source URL
 *  - Tile size in pixels
 *  - Minimum zoom level for the layer
 *  - Maximum zoom level for the layer
 *  - Attribution text shown on the map
 */
data class SatelliteMapSource(
    val tileUrl: String,
    val tileSize: Int,
    val minZoom: Float,
    val maxZoom: Float,
    val attribution: String
) {
    /**
     * WORLD_IMAGERY's URL template puts the tile path in {z}/{y}/{x} order, row before column. Its
     * attribution is HTML, and trimIndent strips the shared leading indent of the raw string.
     */
    companion object {

        /**
         * Predefined ArcGIS Satellite map source.
         */
        val WORLD_IMAGERY = SatelliteMapSource(
            tileUrl = "https://ibasemaps-api.arcgis.com/arcgis/rest/services/World_Imagery/MapServer/tile/{z}/{y}/{x}?token=YOUR_ARCGIS_API_KEY",
            tileSize = 256,
            minZoom = 0f,
            maxZoom = 23f,
            attribution = """
                <a href="http://goto.arcgisonline.com/maps/World_Imagery" target="_new">
                &copy; Esri, Maxar, GeoEye, Earthstar Geographics, CNES/Airbus DS, USDA, USGS, AeroGRID, IGN, and the GIS User Community
                </a>""".trimIndent()
        )
    }
}
