/*
 * Draws pins as Mapbox symbols whose images are built on demand: updatePins records each pin's
 * icon under an image key and gives its symbol that key, and addMarkerSymbol later renders the
 * icon recorded for a key into a bitmap with Coil and adds it to the style. The missing-image
 * listener registered in init hands this controller and the context to StyleImageMissingListener.
 * pinsByAnnotationId and symbolsByPinId link symbols and pins, are rebuilt on every update and
 * support click lookup and size animations. Pins move between normal size 1 and selected size 1.33
 * by animations whose duration depends on how much of that change remains.
 */
package com.syriren.makani.map.internal.controllers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.Log
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import arrow.core.Either
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.ImageResult
import com.google.gson.JsonPrimitive
import com.syriren.logger.Logger
import com.syriren.makani.common.coil.AddRectangleBackgroundTransformation
import com.syriren.makani.common.coil.ConstraintDimensionTransformation
import com.syriren.makani.common.coil.MapboxTransformation
import com.syriren.makani.common.coil.MaskTransformation
import com.syriren.makani.common.coil.Padding
import com.syriren.makani.common.coil.TintTransformation
import com.syriren.makani.domain.icon.ResourceIcon
import com.syriren.makani.domain.pin.Pin
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.poi.PoiType
import com.syriren.makani.map.DestinationIcon
import com.syriren.makani.map.MapView
import com.syriren.makani.map.R
import com.syriren.makani.map.internal.PinSymbolAnimator
import com.syriren.makani.map.internal.toLatLng
import com.syriren.utils.android.isNightMode
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import com.mapbox.mapboxsdk.utils.BitmapUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.math.hypot

internal class PinController(internal val mapView: MapView, private val map: MapboxMap, private val style: Style) {

    private val context = mapView.context

    /**
     * Bounds the icon images and, at 5 percent, sets the symbols' icon padding.
     */
    private val constraintSize = context.resources.getDimensionPixelSize(R.dimen.marker_constraint_size)
    private val maskDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pin_pattern)!!
    /**
     * Bottom padding is half of the mask's height minus its width; for example a mask 40 px wide
     * and 52 px tall gives 6 px.
     */
    private val padding = Padding(
        bottom = (maskDrawable.intrinsicHeight - maskDrawable.intrinsicWidth) / 2,
    )
    /**
     * Half of this height is the radius of the click target in annotationIdAt.
     */
    private val iconHeight = maskDrawable.intrinsicHeight

    private val symbolManager: SymbolManager

    init {
        // Registered before the symbol manager is created, so images missing from the first
        // symbols are already reported.
        mapView.addOnStyleImageMissingListener(
            StyleImageMissingListener(
                pinController = this,
                context = context
            )
        )

        symbolManager = SymbolManager(mapView, map, style)
        symbolManager.iconAllowOverlap = false
        // For example a constraint size of 100 px gives 5 px of icon padding.
        symbolManager.iconPadding = constraintSize * 0.05f
        symbolManager.iconIgnorePlacement = true
    }

    /**
     * Declared after init because Kotlin runs initializers in source order, and this needs
     * symbolManager to be assigned already.
     */
    private val symbolAnimator = PinSymbolAnimator(symbolManager)

    /**
     * Written by updatePins and read by addMarkerSymbol; entries are never removed, so keys of
     * pins no longer shown stay recorded.
     */
    private val iconsByKey = mutableMapOf<String, Either<PoiType, ResourceIcon>>()

    private suspend fun createCustomLocationDrawable(): Drawable {
        val assetDrawable = ContextCompat.getDrawable(context, R.drawable.mapbox_marker_icon_default)!!
        val assetImageRequest = buildImageRequest(assetDrawable, CUSTOM_LOCATION_COLOR)
        // If Coil yields no drawable, the tinted default pin is used instead.
        return context.imageLoader.execute(assetImageRequest).getDrawableOrFallback(CUSTOM_LOCATION_COLOR)
    }

    private suspend fun createPoiDrawable(type: PoiType): Drawable {
        val isNightMode = context.isNightMode()
        // Picks the day or night color string for the type; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        val color = Color.parseColor(type.color.pick(isNightMode))

        val assetImageRequest = buildImageRequest(type.url, color)
        return context.imageLoader.execute(assetImageRequest).getDrawableOrFallback(color)
    }

    fun updatePins(pois: Collection<Pin>) {

        // Save the icon for later, keyed by the icon image name of its symbol
        val options = pois.map {
            // The previous symbol's size is reused, so a pin that is re-created keeps its current
            // size and the animation continues from there.
            val oldSymbol = symbolsByPinId[it.id]

            @Suppress("UNCHECKED_CAST")
            val pinIcon = it.icon as Either<PoiType, ResourceIcon>
            val key: String
            // Pins with the same POI type share one image, e.g. "poi_type_" plus the type id,
            // while a destination with index 2 gets "destination_2".
            when (val icon = pinIcon) {
                is Either.Left -> key = "${PREFIX_POI_TYPE}${icon.value.id}"
                is Either.Right -> when (icon.value) {
                    ResourceIcon.CustomLocation -> key = USER_LOCATION
                    is ResourceIcon.Destination -> key = "${PREFIX_DESTINATION}${(icon.value as ResourceIcon.Destination).index}"
                }
            }
            iconsByKey[key] = pinIcon

            SymbolOptions()
                .withData(JsonPrimitive("marker"))
                .withSymbolSortKey(if (it.isSelected) -Float.MAX_VALUE else -it.priority.toFloat())
                .withIconSize(
                    oldSymbol?.iconSize
                        ?: if (it.isSelected) SIZE_SELECTED_MARKER else SIZE_NO_SELECTED_MARKER
                )
                .withLatLng(it.location.toLatLng())
                .withIconImage(key)
                .withIconAnchor("bottom")
        }

        // Only the annotations from the previous update are removed from the manager's map;
        // symbols the manager holds under other ids stay.
        pinsByAnnotationId.keys.forEach { annotationId ->
            symbolManager.annotations.remove(annotationId)
        }

        // Symbols come back in the order of the options, so zipping pairs each symbol with the pin
        // it was built from.
        val currentSymbols = symbolManager.create(
            options
        ).zip(pois)

        pinsByAnnotationId = currentSymbols.map { (symbol, pin) -> symbol.id to pin }.toMap()
        symbolsByPinId = currentSymbols.map { (symbol, pin) -> pin.id to symbol }.toMap()

        // Animate every symbol towards the size of its selection state
        currentSymbols.forEach { (symbol, pin) ->
            if (pin.isSelected) {
                animateSymbol(symbolAnimator, symbol, SIZE_SELECTED_MARKER, pin.id)
            } else {
                animateSymbol(symbolAnimator, symbol, SIZE_NO_SELECTED_MARKER, pin.id)
            }
        }
    }

    internal var pinsByAnnotationId: Map<Long, Pin> = emptyMap()
    private var symbolsByPinId: Map<PinId, Symbol> = emptyMap()

    /** Removes all pins from the map. */
    fun clear() {
        symbolManager.deleteAll()
        pinsByAnnotationId = emptyMap()
        symbolsByPinId = emptyMap()
    }

    /** Shows no pin as selected any more: each selected one shrinks back to the normal size. */
    fun clearSelectedPoi() {
        symbolsByPinId.forEach { (pinId, symbol) ->
            animateSymbol(symbolAnimator, symbol, SIZE_NO_SELECTED_MARKER, pinId)
        }
    }

    /** The annotation id of the topmost pin drawn within the click radius of [point], if any. */
    fun annotationIdAt(point: LatLng): Long? {
        // Hit testing happens in screen pixels: the target is a circle of half the icon height
        // whose centre lies that many pixels above the location, because icons are anchored at the
        // bottom.
        val click = map.projection.toScreenLocation(point)
        val radius = iconHeight / 2f
        return symbolsByPinId.values
            .filter { symbol ->
                val position = map.projection.toScreenLocation(symbol.latLng)
                // For a 48 px tall icon the radius is 24 px and the circle's centre sits 24 px
                // above the pin's point.
                hypot((position.x - click.x).toDouble(), (position.y - radius - click.y).toDouble()) <= radius
            }
            .minByOrNull { it.symbolSortKey ?: 0f }
            ?.id
    }

    private fun animateSymbol(animator: PinSymbolAnimator, symbol: Symbol, targetSize: Float, pinId: PinId) {
        if (symbol.iconSize == targetSize) return
        // The duration is scaled by the part of the full size change that is still left
        val fullChange = if (targetSize == SIZE_SELECTED_MARKER) {
            SIZE_NO_SELECTED_MARKER - SIZE_SELECTED_MARKER
        } else {
            SIZE_SELECTED_MARKER - SIZE_NO_SELECTED_MARKER
        }
        // Duration is remaining change over full change times 200 ms: growing from 1.165 to 1.33
        // gives (1.165 - 1.33) * 200 / (1 - 1.33) = 100 ms.
        animator.createAnimator(
            symbol,
            symbol.iconSize..targetSize,
            ((symbol.iconSize - targetSize) * SIZE_ANIMATION_DURATION / fullChange).toLong(),
            pinId,
        ).start()
    }

    private fun ImageResult.getDrawableOrFallback(@ColorInt backgroundColor: Int): Drawable {
        // mutate() gives the fill layer its own state, so tinting it does not change other
        // drawables loaded from the same resource.
        return drawable ?: (ContextCompat.getDrawable(context, R.drawable.ic_pin) as LayerDrawable)
            .apply {
                findDrawableByLayerId(R.id.fill)
                    .mutate()
                    .setTint(backgroundColor)
            }
    }

    private fun buildImageRequest(
        data: Any,
        @ColorInt backgroundColor: Int,
    ): ImageRequest {
        return ImageRequest.Builder(context).apply {
            data(data)
            bitmapConfig(Bitmap.Config.ARGB_8888)
            // Applied in order: the icon is tinted white, fitted to the constraint size, placed on
            // a rectangle of the background color the size of the mask with the bottom padding,
            // cut by the mask, then converted by MapboxTransformation.
            transformations(
                TintTransformation(Color.WHITE),
                ConstraintDimensionTransformation(constraintSize),
                AddRectangleBackgroundTransformation(backgroundColor, maskDrawable.intrinsicWidth, maskDrawable.intrinsicHeight, padding = padding),
                MaskTransformation(maskDrawable),
                MapboxTransformation,
            )
        }
            .build()
    }

    suspend fun addMarkerSymbol(
        scope: CoroutineScope,
        iconName: String,
        context: Context,
    ) {
        // ensureActive throws a CancellationException when the scope is already cancelled; it is
        // logged and then rethrown, so nothing is built.
        runCatching { scope.ensureActive() }
            .onFailure { error ->
                if (Logger.isLoggable(Log.ERROR, null)) {
                    Logger.log(Log.ERROR, null, error, "Adding map icon cancelled before it started")
                }
            }
            .getOrThrow()

        // A key with no recorded icon gets a 1x1 empty bitmap, so an image under that name is
        // still added.
        val icon = iconsByKey[iconName]
        val drawable = icon?.let {
            createDrawable(this@PinController, icon)
        } ?: BitmapDrawable(context.resources, emptyBitmap)

        // The drawable is built either way, but the image is added only once the style has fully
        // loaded.
        if (style.isFullyLoaded) {
            val bitmap: Bitmap = BitmapUtils.getBitmapFromDrawable(drawable) ?: throw IllegalArgumentException(
                "Provided drawable couldn't be converted to a Bitmap."
            )
            // The third argument marks the bitmap as not being a signed distance field image.
            style.addImage(iconName, bitmap, false)
            symbolManager.updateSource()
        }
    }
    companion object {
        private const val PREFIX_DESTINATION = "destination_"
        private const val PREFIX_POI_TYPE = "poi_type_"
        private const val USER_LOCATION = "custom_location_pin"
        private const val SIZE_SELECTED_MARKER = 1.33f
        private const val SIZE_NO_SELECTED_MARKER = 1f
        private const val SIZE_ANIMATION_DURATION = 200L
        @ColorInt
        private const val CUSTOM_LOCATION_COLOR = 0xFFFF555D.toInt()

        /**
         * POI types and the custom location go through Coil with their colors; destination icons
         * are loaded straight from resources by index in their unselected form.
         */
        private suspend fun createDrawable(
            controller: PinController,
            icon: Either<PoiType, ResourceIcon>,
        ): Drawable {
            return when (icon) {
                is Either.Left -> {
                    controller.createPoiDrawable(icon.value)
                }
                is Either.Right -> when (val icon = icon.value) {
                    ResourceIcon.CustomLocation -> {
                        controller.createCustomLocationDrawable()
                    }
                    is ResourceIcon.Destination -> {
                        ContextCompat.getDrawable(
                            controller.context,
                            DestinationIcon.ANIMATION_RES_IDS.getDestinationIcon(icon.index, isSelected = false),
                        )!!
                    }
                }
            }
        }

        /**
         * A 1x1 alpha-only bitmap shared by every key that has no recorded icon.
         */
        private val emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
    }
}
