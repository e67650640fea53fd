/*
 * Renders each DurationInfo as a bubble-shaped icon on a Mapbox map and exposes clicks on those
 * icons as a flow. drawWindows first clears earlier windows. It then launches one coroutine per
 * info on Dispatchers.Default to format the duration text and inflate a card view. Each coroutine
 * switches to the main thread to measure the card, rasterize it into a style image and create a
 * symbol at the info's location. pendingJobs and windowIds carry state from drawWindows to
 * clearWindows, which joins outstanding jobs before removing the images and symbols.
 */
package com.syriren.makani.map.internal.controllers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.TriangleEdgeTreatment
import com.google.gson.JsonPrimitive
import com.syriren.makani.map.MapView
import com.syriren.makani.map.R
import com.syriren.makani.map.internal.DurationInfo
import com.syriren.makani.map.internal.toLatLng
import com.syriren.utils.android.layoutInflater
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import io.mehow.threetenbp.DurationFormatter
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.Duration

internal class DurationInfoController(
    mapView: MapView,
    map: MapboxMap,
    private val style: Style,
) {
    private val context: Context = mapView.context
    /**
     * Overlap and placement checks are disabled so every window is shown even when icons collide
     * with each other or with map labels.
     */
    private val symbolManager = SymbolManager(
        mapView,
        map,
        style,
    ).also {
        it.iconIgnorePlacement = true
        it.iconAllowOverlap = true
    }
    private val durationFormatter = DurationFormatter.Builder()
        .let { it.b(" ") }
        .let { it.c(" ") }
        .a()

    /**
     * Jobs launched by the most recent drawWindows call; clearWindows joins them so a late job
     * cannot add an image after the removal pass.
     */
    private var pendingJobs: List<Job> = emptyList()
    /**
     * Style image ids registered by draw jobs, used by clearWindows to remove those images from
     * the style.
     */
    private var windowIds: List<String> = emptyList()
    suspend fun clearWindows() {
        // Nothing is removed when no draw has been launched since the last clear.
        if (pendingJobs.isEmpty()) return
        pendingJobs.forEach { it.join() }
        pendingJobs = emptyList()
        windowIds.forEach { style.removeImage(it) }
        symbolManager.annotations.clear()
        symbolManager.updateSource()
    }

    /**
     * coroutineScope keeps this call suspended until every launched draw job has completed.
     */
    suspend fun drawWindows(infos: List<DurationInfo>) = coroutineScope {
        clearWindows()
        infos.map { info ->
            pendingJobs += launch(Dispatchers.Default) {
                val text = info.duration
                    .let { duration ->
                        // Absolute value of a negative duration
                        if (duration.isNegative) with(duration) {
                            // Negates via BigDecimal, e.g. seconds=-2, nano=500000000 (-1.5 s)
                            // gives -2+0.5=-1.5, times -1 is 1.5, moved nine places is 1500000000,
                            // which splits into ofSeconds(1, 500000000).
                            BigDecimal.valueOf(seconds)
                                .add(BigDecimal.valueOf(nano.toLong(), 9))
                                .multiply(BigDecimal.valueOf(-1))
                                .movePointRight(9)
                                .toBigIntegerExact()
                                .let { total ->
                                    val (quotient, remainder) = total.divideAndRemainder(BigInteger.valueOf(1_000_000_000L))
                                    // Only the negation of the most negative seconds value fails
                                    // to fit in a Long.
                                    if (quotient.bitLength() > 63) {
                                        throw ArithmeticException("Exceeds capacity of Duration: $total")
                                    }
                                    Duration.ofSeconds(
                                        quotient.toLong(),
                                        remainder.toLong(),
                                    )
                                }
                        } else duration
                    }
                    .let {
                        durationFormatter.a(it, context)
                    }
                    .let { durationText ->
                        context.getString(
                            when {
                                // toMinutes truncates toward zero, so any duration under one
                                // minute in either direction uses the arrival text, checked before
                                // the negative case.
                                info.duration.toMinutes() == 0L -> R.string.mapbox_navigationArrivalText
                                info.duration.isNegative -> R.string.mapbox_navigationAgoText
                                else -> R.string.mapbox_navigationInText
                            },
                            durationText
                        )
                    }

                val pointerHeight = context.resources.getDimension(R.dimen.spacing_0)

                val (pointerView, pointerTextView) = context.layoutInflater
                    .inflate(R.layout.expected_arrival_pointer, null, false)
                    .let {
                        // Fails fast if the inflated layout lacks the text view, since the card
                        // cannot show the duration without it.
                        val textView = ViewBindings.findChildViewById<TextView>(it, R.id.pointerTextView)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ".plus(it.resources.getResourceName(R.id.pointerTextView))
                            )
                        // The layout's root must be a MaterialCardView so its shape can take the
                        // triangular bottom edge.
                        val root = it as MaterialCardView
                        root to textView
                    }
                // The outward triangle sits below the card's measured bounds, which is why the
                // bitmap height adds pointerHeight.
                pointerView.shapeAppearanceModel = pointerView.shapeAppearanceModel
                    .toBuilder()
                    .setBottomEdge(TriangleEdgeTreatment(pointerHeight, false))
                    .build()
                pointerTextView.text = text

                // The image id comes from the displayed text, so infos with identical text share
                // one id.
                val pointerName = "route-info $text"

                // Views, the style and the symbol manager are touched only on the main thread.
                withContext(Dispatchers.Main) {
                    // Stops a cancelled job before it registers an image or symbol.
                    coroutineContext.ensureActive()
                    windowIds += pointerName

                    // An unspecified spec lets the card size itself to its content in both
                    // dimensions.
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    pointerView.measure(widthSpec, widthSpec)

                    val pointerWidth = pointerView.measuredWidth
                    val pointerHeightTotal = pointerView.measuredHeight

                    pointerView.layout(0, 0, pointerWidth, pointerHeightTotal)

                    Bitmap.createBitmap(
                        pointerWidth,
                        pointerHeightTotal + pointerHeight.toInt(),
                        Bitmap.Config.ARGB_8888,
                    ).apply {
                        // Clears the extra strip below the card so only the triangle is visible
                        // there.
                        eraseColor(Color.TRANSPARENT)
                        pointerView.draw(Canvas(this))
                    }
                        .let { bitmap ->
                            style.addImage(
                                pointerName,
                                bitmap,
                                false,
                            )
                        }

                    SymbolOptions()
                        .withLatLng(info.location.toLatLng())
                        .withIconImage(pointerName)
                        .withIconAnchor("bottom")
                        .withData(JsonPrimitive(info.encodedPath))
                        .let { symbolManager.create(it) }
                }
            }
        }
    }

    /**
     * The click listener is registered only while the flow is collected; awaitClose removes it
     * when collection ends.
     */
    fun onWindowClicks() = channelFlow<String?> {
        val listener = SymbolClickChannelListener(this)
        symbolManager.addClickListener(listener)
        awaitClose { symbolManager.removeClickListener(listener) }
    }
}
