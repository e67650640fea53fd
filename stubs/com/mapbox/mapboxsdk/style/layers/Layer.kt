// Stand-in for the Mapbox Maps SDK's style layers (9.2.1 is served, but each layer is a native peer): a layer's
// id, source, properties (by name) and filter, as plain state.
package com.mapbox.mapboxsdk.style.layers

import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression

abstract class Layer(val id: String, val sourceId: String = "") {

    private val properties = linkedMapOf<String, PropertyValue<*>>()
    internal var style: Style? = null

    var filter: Expression? = null

    var minZoom: Float = 0f
    var maxZoom: Float = 24f

    fun setProperties(vararg properties: PropertyValue<*>) {
        properties.forEach { this.properties[it.name] = it }
        style?.let { style -> iconImage()?.let { style.checkImage(it) } }
    }

    /** The property [name] as last set, or null. */
    fun getProperty(name: String): PropertyValue<*>? = properties[name]

    fun getVisibility(): PropertyValue<String> {
        @Suppress("UNCHECKED_CAST")
        return properties["visibility"] as? PropertyValue<String> ?: PropertyValue("visibility", Property.VISIBLE)
    }

    /**
     * Only a literal string counts here; an expression-valued icon-image gives null, so it is
     * never checked against the style's images, whereas the SDK reports any image the renderer
     * needs and lacks, whatever gives its name.
     */
    internal fun iconImage(): String? = properties["icon-image"]?.value as? String
}

class LineLayer(id: String, sourceId: String) : Layer(id, sourceId) {
    fun withProperties(vararg properties: PropertyValue<*>) = apply { setProperties(*properties) }
    fun withFilter(filter: Expression) = apply { this.filter = filter }
}

class SymbolLayer(id: String, sourceId: String) : Layer(id, sourceId) {
    fun withProperties(vararg properties: PropertyValue<*>) = apply { setProperties(*properties) }
    fun withFilter(filter: Expression) = apply { this.filter = filter }
}

class CircleLayer(id: String, sourceId: String) : Layer(id, sourceId) {
    fun withProperties(vararg properties: PropertyValue<*>) = apply { setProperties(*properties) }
    fun withFilter(filter: Expression) = apply { this.filter = filter }
}

class RasterLayer(id: String, sourceId: String) : Layer(id, sourceId) {
    fun withProperties(vararg properties: PropertyValue<*>) = apply { setProperties(*properties) }
}
