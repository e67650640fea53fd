/*
 * Gets location access for an activity in two stages. If the GPS provider is off, it shows a
 * dialog whose confirm button opens system settings, and it returns right away. Otherwise it
 * requests fine and coarse permissions together and hands back only the fine permission's result.
 */
package com.syriren.makani.common

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syriren.permissions.Permission
import com.syriren.permissions.Permissions

class LocationPermissionHandler(
    internal val activity: Activity,
) {

    private val rationale = activity.getString(R.string.ask_for_location_permission)

    suspend fun requestLocation(): Permission? {
        // The !! throws if the system gives no location service.
        val locationManager = ContextCompat.getSystemService(activity, LocationManager::class.java)!!
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.turn_on_location_title)
                .setMessage(R.string.turn_on_location_message)
                .setPositiveButton(R.string.turn_on_location_confirm) { _, _ -> openLocationSettings() }
                .create()
                .show()
            // Null here means no permission was requested; the code does not wait for the dialog
            // or the settings screen.
            return null
        } else {
            val permissions = listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
            val permissionList = Permissions.requestAll(activity, permissions, rationale = rationale)
            val fineLocation = permissionList
                .find { it.name == ACCESS_FINE_LOCATION }
            // Null if requestAll's results contain no entry for the fine permission.
            return fineLocation
        }
    }

    /**
     * Opens the system location settings, or the general settings when those can't be resolved.
     */
    private fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

        // Starting an intent that nothing resolves would throw ActivityNotFoundException, so it is
        // checked before use.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            activity.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
}
