// Stand-in for the Mapbox Maps SDK's Projection (9.2.1 is served, but it asks the native renderer): converts
// between coordinates and the view's pixels from the camera (target at the view's centre, zoom) in Web Mercator
// with 512-pixel tiles, as seen from straight above (bearing and tilt are not drawn here).
package com.mapbox.mapboxsdk.maps

import android.graphics.PointF
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.geometry.VisibleRegion
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

class Projection internal constructor(private val map: MapboxMap, private val mapView: MapView) {

    fun fromScreenLocation(point: PointF): LatLng {
        val camera = map.cameraPosition
        val target = camera.target ?: LatLng(0.0, 0.0)
        val x = worldX(target.longitude, camera.zoom) + (point.x - mapView.width / 2.0)
        val y = worldY(target.latitude, camera.zoom) + (point.y - mapView.height / 2.0)
        return LatLng(latitude(y, camera.zoom), longitude(x, camera.zoom))
    }

    fun toScreenLocation(location: LatLng): PointF {
        val camera = map.cameraPosition
        val target = camera.target ?: LatLng(0.0, 0.0)
        val x = worldX(location.longitude, camera.zoom) - worldX(target.longitude, camera.zoom) + mapView.width / 2.0
        val y = worldY(location.latitude, camera.zoom) - worldY(target.latitude, camera.zoom) + mapView.height / 2.0
        return PointF(x.toFloat(), y.toFloat())
    }

    fun getVisibleRegion(): VisibleRegion = getVisibleRegion(true)

    /** The region the view shows; without [ignorePadding] the camera's padding is left out of it. */
    fun getVisibleRegion(ignorePadding: Boolean): VisibleRegion {
        val padding = if (ignorePadding) DoubleArray(4) else map.cameraPosition.padding ?: DoubleArray(4)
        val left = padding[0].toFloat()
        val top = padding[1].toFloat()
        val right = mapView.width - padding[2].toFloat()
        val bottom = mapView.height - padding[3].toFloat()
        val farLeft = fromScreenLocation(PointF(left, top))
        val farRight = fromScreenLocation(PointF(right, top))
        val nearLeft = fromScreenLocation(PointF(left, bottom))
        val nearRight = fromScreenLocation(PointF(right, bottom))
        // As the SDK's: north and south are the corners' highest and lowest latitudes (padding past the view's middle swaps them)
        val bounds = LatLngBounds.from(maxOf(farLeft.latitude, nearLeft.latitude), maxOf(farLeft.longitude, farRight.longitude),
            minOf(farLeft.latitude, nearLeft.latitude), minOf(farLeft.longitude, farRight.longitude))
        return VisibleRegion(farLeft, farRight, nearLeft, nearRight, bounds)
    }

    fun getMetersPerPixelAtLatitude(latitude: Double): Double =
        cos(latitude * PI / 180.0) * 2 * PI * EARTH_RADIUS / (TILE_SIZE * 2.0.pow(map.cameraPosition.zoom))

    internal companion object {
        private const val TILE_SIZE = 512.0
        private const val EARTH_RADIUS = 6_378_137.0

        fun worldX(longitude: Double, zoom: Double) = (longitude + 180.0) / 360.0 * TILE_SIZE * 2.0.pow(zoom)

        fun worldY(latitude: Double, zoom: Double): Double {
            val lat = latitude.coerceIn(-85.0511, 85.0511) * PI / 180.0
            return (1.0 - ln(tan(lat) + 1.0 / cos(lat)) / PI) / 2.0 * TILE_SIZE * 2.0.pow(zoom)
        }

        fun longitude(x: Double, zoom: Double) = x / (TILE_SIZE * 2.0.pow(zoom)) * 360.0 - 180.0

        fun latitude(y: Double, zoom: Double): Double {
            val n = PI - 2.0 * PI * y / (TILE_SIZE * 2.0.pow(zoom))
            return 180.0 / PI * atan(0.5 * (exp(n) - exp(-n)))
        }
    }
}
