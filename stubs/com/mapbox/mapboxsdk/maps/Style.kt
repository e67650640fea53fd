// Stand-in for the Mapbox Maps SDK's Style (9.2.1 is served, but its style lives in the native renderer): the
// style's URI or JSON, sources, layers, images and transition as plain state. A layer's icon image that the style
// lacks is reported to the MapView's OnStyleImageMissingListeners when the layer is added.
package com.mapbox.mapboxsdk.maps

import android.graphics.Bitmap
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.TransitionOptions
import com.mapbox.mapboxsdk.style.sources.Source

class Style private constructor(private val map: MapboxMap, builder: Builder) {

    val uri: String = builder.uri.orEmpty()
    val json: String = builder.json.orEmpty()
    var transition: TransitionOptions = builder.transition ?: TransitionOptions(300L, 0L, true)

    private val sources = linkedMapOf<String, Source>()
    private val layers = mutableListOf<Layer>()
    private val images = linkedMapOf<String, Bitmap>()

    /** Whether this is the map's current style and it has loaded. */
    var isFullyLoaded: Boolean = false
        internal set

    init {
        builder.sources.forEach(::addSource)
        builder.layers.forEach(::addLayer)
        images.putAll(builder.images)
    }

    // Sources

    fun addSource(source: Source) {
        // A source id already in the style throws IllegalStateException here, whereas the SDK
        // throws its CannotAddSourceException.
        check(source.id !in sources) { "Source ${source.id} already exists" }
        sources[source.id] = source
    }

    fun getSource(id: String): Source? = sources[id]

    @Suppress("UNCHECKED_CAST")
    fun <T : Source> getSourceAs(id: String): T? = sources[id] as? T

    fun getSources(): List<Source> = sources.values.toList()

    fun removeSource(id: String): Boolean = sources.remove(id) != null

    fun removeSource(source: Source): Boolean = removeSource(source.id)

    // Layers, bottom first

    fun addLayer(layer: Layer) = insertLayer(layer, layers.size)

    fun addLayerBelow(layer: Layer, below: String) =
        insertLayer(layer, layers.indexOfFirst { it.id == below }.takeIf { it >= 0 } ?: layers.size)

    fun addLayerAbove(layer: Layer, above: String) =
        insertLayer(layer, layers.indexOfFirst { it.id == above }.takeIf { it >= 0 }?.plus(1) ?: layers.size)

    fun addLayerAt(layer: Layer, index: Int) = insertLayer(layer, index.coerceIn(0, layers.size))

    private fun insertLayer(layer: Layer, index: Int) {
        // A layer id already in the style throws IllegalStateException here, whereas the SDK
        // throws its CannotAddLayerException.
        check(layers.none { it.id == layer.id }) { "Layer ${layer.id} already exists" }
        layers.add(index, layer)
        layer.style = this
        layer.iconImage()?.let(::checkImage)
    }

    fun getLayer(id: String): Layer? = layers.firstOrNull { it.id == id }

    @Suppress("UNCHECKED_CAST")
    fun <T : Layer> getLayerAs(id: String): T? = getLayer(id) as? T

    fun getLayers(): List<Layer> = layers.toList()

    fun removeLayer(id: String): Boolean = layers.removeAll { it.id == id }

    fun removeLayer(layer: Layer): Boolean = removeLayer(layer.id)

    // Images

    fun addImage(name: String, image: Bitmap) = addImage(name, image, false)

    /**
     * The sdf flag is ignored here and the bitmap is kept as given, whereas the SDK stores it as a
     * signed-distance-field icon that the icon-color and halo properties can tint.
     */
    fun addImage(name: String, image: Bitmap, sdf: Boolean) {
        images[name] = image
    }

    fun addImages(images: HashMap<String, Bitmap>) = this.images.putAll(images)

    fun getImage(id: String): Bitmap? = images[id]

    fun removeImage(name: String) {
        images.remove(name)
    }

    /** Reports [name] to the style-image-missing listeners when the style lacks it. */
    internal fun checkImage(name: String) {
        if (name.isNotEmpty() && name !in images) map.onStyleImageMissing(name)
    }

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    class Builder {
        internal var uri: String? = null
        internal var json: String? = null
        internal var transition: TransitionOptions? = null
        internal val sources = mutableListOf<Source>()
        internal val layers = mutableListOf<Layer>()
        internal val images = linkedMapOf<String, Bitmap>()

        fun fromUri(uri: String) = apply { this.uri = uri }

        @Deprecated("Use fromUri", ReplaceWith("fromUri(url)"))
        fun fromUrl(url: String) = fromUri(url)

        fun fromJson(styleJson: String) = apply { json = styleJson }

        fun withSource(source: Source) = apply { sources += source }

        fun withSources(vararg sources: Source) = apply { this.sources += sources }

        fun withLayer(layer: Layer) = apply { layers += layer }

        fun withLayers(vararg layers: Layer) = apply { this.layers += layers }

        fun withImage(id: String, image: Bitmap) = apply { images[id] = image }

        fun withTransition(transition: TransitionOptions) = apply { this.transition = transition }

        fun getUri(): String? = uri

        fun getJson(): String? = json

        internal fun build(map: MapboxMap) = Style(map, this)
    }

    companion object {
        const val MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v11"
        const val OUTDOORS = "mapbox://styles/mapbox/outdoors-v11"
        const val LIGHT = "mapbox://styles/mapbox/light-v10"
        const val DARK = "mapbox://styles/mapbox/dark-v10"
        const val SATELLITE = "mapbox://styles/mapbox/satellite-v9"
        const val SATELLITE_STREETS = "mapbox://styles/mapbox/satellite-streets-v11"
        const val TRAFFIC_DAY = "mapbox://styles/mapbox/traffic-day-v2"
        const val TRAFFIC_NIGHT = "mapbox://styles/mapbox/traffic-night-v2"
    }
}
