// Stand-in for the Mapbox Maps SDK's UiSettings (9.2.1 is served, tied to the native MapView): the map's UI
// options as plain state; the attribution margins, tint and visibility apply to the MapView's attribution view.
package com.mapbox.mapboxsdk.maps

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

class UiSettings internal constructor(private val mapView: MapView) {

    var attributionDialogManager: AttributionDialogManager? = null
    var isAttributionEnabled: Boolean = true
        set(value) {
            field = value
            mapView.attributionView.visibility = if (value) View.VISIBLE else View.GONE
        }
    /**
     * The logo, compass and gesture flags, and the compass gravity and margins below, are only
     * stored here, whereas the SDK shows or hides the logo and compass views, places the compass
     * and switches its gesture detectors with them.
     */
    var isLogoEnabled: Boolean = true
    var isCompassEnabled: Boolean = true
    var isRotateGesturesEnabled: Boolean = true
    var isTiltGesturesEnabled: Boolean = true
    var isZoomGesturesEnabled: Boolean = true
    var isScrollGesturesEnabled: Boolean = true
    var compassGravity: Int = Gravity.TOP or Gravity.END
    val compassMargins = IntArray(4)

    fun setAttributionMargins(left: Int, top: Int, right: Int, bottom: Int) {
        (mapView.attributionView.layoutParams as FrameLayout.LayoutParams).setMargins(left, top, right, bottom)
        mapView.attributionView.requestLayout()
    }

    fun setCompassMargins(left: Int, top: Int, right: Int, bottom: Int) {
        intArrayOf(left, top, right, bottom).copyInto(compassMargins)
    }

    fun setAttributionTintColor(tintColor: Int) {
        mapView.attributionView.imageTintList = ColorStateList.valueOf(tintColor)
    }

    fun setAllGesturesEnabled(enabled: Boolean) {
        isRotateGesturesEnabled = enabled
        isTiltGesturesEnabled = enabled
        isZoomGesturesEnabled = enabled
        isScrollGesturesEnabled = enabled
    }

    fun getWidth(): Float = mapView.width.toFloat()

    fun getHeight(): Float = mapView.height.toFloat()
}
