/*
 * Adapts a location engine callback into two lambdas. A result with a last location becomes a
 * domain Location of its latitude and longitude. A result without one goes to onFail with null,
 * and a failure goes to onFail with the exception.
 */
package com.syriren.makani.map

import android.util.Log
import com.syriren.logger.Logger
import com.syriren.makani.domain.map.Location
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineResult

class LocationCallback(
    val onFail: (Exception?) -> Unit,
    val onSuccess: (Location) -> Unit
) : LocationEngineCallback<LocationEngineResult> {
    override fun onSuccess(result: LocationEngineResult) {
        result.lastLocation?.run {
            onSuccess.invoke(Location(latitude, longitude))
        } ?: onFail(null)
    }

    override fun onFailure(exception: Exception) {
        onFail(exception)
        // The caller is notified first; logging happens only when INFO is loggable.
        if (Logger.isLoggable(Log.INFO, null)) {
            Logger.log(Log.INFO, null, exception, "Failed to fetch user location")
        }
    }
}
