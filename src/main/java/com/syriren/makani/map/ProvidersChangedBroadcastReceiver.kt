/*
 * Forwards location provider change broadcasts to a listener, together with whether the GPS
 * provider is currently enabled.
 */
package com.syriren.makani.map

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.core.content.getSystemService

internal class ProvidersChangedBroadcastReceiver(
        private val listener: OnProvidersChangedListener
) : BroadcastReceiver() {

    internal fun isGpsEnabled(context: Context): Boolean {
        val locationManager: LocationManager? = context.getSystemService()
        return locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    interface OnProvidersChangedListener {

        fun onProvidersChanged(isGpsEnabled: Boolean)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents with any other action, or a null intent, are ignored.
        if (LocationManager.PROVIDERS_CHANGED_ACTION == intent?.action) {
            // A null context reports GPS as disabled instead of querying the location manager.
            listener.onProvidersChanged(context?.let { isGpsEnabled(it) } ?: false)
        }
    }
}
