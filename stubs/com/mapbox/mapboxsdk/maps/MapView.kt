// Stand-in for the Mapbox Maps SDK's MapView (9.2.1 is served, but its renderer is native and cannot run here):
// a plain FrameLayout that hands out its MapboxMap (kept as plain state) and turns taps and long presses into
// map clicks at the tapped coordinate. It holds the attribution view ("attrView") as the SDK's does.
package com.mapbox.mapboxsdk.maps

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import java.util.concurrent.CopyOnWriteArrayList

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val mapboxMap = MapboxMap(this)
    private var destroyed = false

    private val styleLoadedListeners = CopyOnWriteArrayList<OnDidFinishLoadingStyleListener>()
    private val styleImageMissingListeners = CopyOnWriteArrayList<OnStyleImageMissingListener>()

    internal val attributionView = ImageView(context).apply {
        tag = "attrView"
        contentDescription = "Attribution"
        addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
    }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            mapboxMap.onMapClick(mapboxMap.projection.fromScreenLocation(PointF(e.x, e.y)))
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            mapboxMap.onMapLongClick(mapboxMap.projection.fromScreenLocation(PointF(e.x, e.y)))
        }
    })

    /** Hands out the map once the view is set up (on the main thread, after the current message). */
    fun getMapAsync(callback: OnMapReadyCallback) {
        mainHandler.post { if (!destroyed) callback.onMapReady(mapboxMap) }
    }

    open fun onCreate(savedInstanceState: Bundle?) {}
    open fun onStart() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onStop() {}
    open fun onLowMemory() {}
    open fun onSaveInstanceState(outState: Bundle) {}

    open fun onDestroy() {
        destroyed = true
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun isDestroyed(): Boolean = destroyed

    fun addOnDidFinishLoadingStyleListener(listener: OnDidFinishLoadingStyleListener) { styleLoadedListeners += listener }
    fun removeOnDidFinishLoadingStyleListener(listener: OnDidFinishLoadingStyleListener) { styleLoadedListeners -= listener }
    fun addOnStyleImageMissingListener(listener: OnStyleImageMissingListener) { styleImageMissingListeners += listener }
    fun removeOnStyleImageMissingListener(listener: OnStyleImageMissingListener) { styleImageMissingListeners -= listener }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event) || super.onTouchEvent(event)

    internal fun postToMain(action: () -> Unit) {
        mainHandler.post { if (!destroyed) action() }
    }

    internal fun onStyleLoaded() = styleLoadedListeners.forEach { it.onDidFinishLoadingStyle() }

    internal fun onStyleImageMissing(id: String) = styleImageMissingListeners.forEach { it.onStyleImageMissing(id) }

    fun interface OnDidFinishLoadingStyleListener {
        fun onDidFinishLoadingStyle()
    }

    fun interface OnStyleImageMissingListener {
        fun onStyleImageMissing(id: String)
    }
}
