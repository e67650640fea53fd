// Stand-in for the Mapbox annotation plugin's SymbolManager (plugin v9 0.9.0 is served, but it draws through
// native layers): the symbols and the manager's layout settings as plain state. Each symbol's icon image must be
// in the style: a missing one is reported to the MapView's OnStyleImageMissingListeners. A map click within
// CLICK_RADIUS_DP of a symbol (topmost, by sort key, first) goes to the click listeners.
package com.mapbox.mapboxsdk.plugins.annotation

import androidx.collection.LongSparseArray
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.hypot

class SymbolManager @JvmOverloads constructor(
    private val mapView: MapView,
    private val mapboxMap: MapboxMap,
    private val style: Style,
    val belowLayerId: String? = null,
) {
    val annotations = LongSparseArray<Symbol>()
    private var nextId = 0L
    private val clickListeners = CopyOnWriteArrayList<OnSymbolClickListener>()
    private val mapClickListener = MapboxMap.OnMapClickListener { point ->
        val click = mapboxMap.projection.toScreenLocation(point)
        val radius = CLICK_RADIUS_DP * mapView.resources.displayMetrics.density
        val symbol = (0 until annotations.size()).map(annotations::valueAt)
            .filter {
                val position = mapboxMap.projection.toScreenLocation(it.latLng)
                hypot((position.x - click.x).toDouble(), (position.y - click.y).toDouble()) <= radius
            }
            .minByOrNull { it.symbolSortKey ?: 0f }
        symbol != null && clickListeners.any { it.onAnnotationClick(symbol) }
    }

    var iconAllowOverlap: Boolean? = null
    var iconIgnorePlacement: Boolean? = null
    var iconPadding: Float? = null
    var textAllowOverlap: Boolean? = null
    var textIgnorePlacement: Boolean? = null

    init {
        mapboxMap.addOnMapClickListener(mapClickListener)
    }

    fun create(options: SymbolOptions): Symbol = options.build(nextId++).also {
        annotations.put(it.id, it)
        updateSource()
    }

    fun create(options: List<SymbolOptions>): List<Symbol> = options.map { it.build(nextId++) }.onEach {
        annotations.put(it.id, it)
    }.also { updateSource() }

    fun update(symbol: Symbol) {
        if (annotations.containsKey(symbol.id)) {
            annotations.put(symbol.id, symbol)
            updateSource()
        }
    }

    fun update(symbols: List<Symbol>) = symbols.forEach(::update)

    fun delete(symbol: Symbol) {
        annotations.remove(symbol.id)
        updateSource()
    }

    fun delete(symbols: List<Symbol>) = symbols.forEach(::delete)

    fun deleteAll() {
        annotations.clear()
        updateSource()
    }

    /** Shows the symbols as they now are: each icon image the style lacks is reported missing. */
    fun updateSource() {
        if (!style.isFullyLoaded) return
        (0 until annotations.size()).mapNotNull { annotations.valueAt(it).iconImage }.toSet().forEach { image ->
            if (style.getImage(image) == null) mapView.onStyleImageMissing(image)
        }
    }

    fun addClickListener(listener: OnSymbolClickListener) { clickListeners += listener }
    fun removeClickListener(listener: OnSymbolClickListener) { clickListeners -= listener }

    fun onDestroy() {
        mapboxMap.removeOnMapClickListener(mapClickListener)
        annotations.clear()
        clickListeners.clear()
    }

    private companion object {
        const val CLICK_RADIUS_DP = 24f
    }
}
