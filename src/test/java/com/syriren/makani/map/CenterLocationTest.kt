/*
 * Checks LocationPermissionHandler.requestLocation on a plain themed activity, with Robolectric
 * shadows deciding whether GPS is on and whether the location permissions are held. With both, it
 * returns a granted fine-location permission and shows no dialog. With the permissions denied
 * through the Permissions result callback, it returns a permission that is not granted. With GPS
 * off it returns null and shows a dialog whose positive button opens a settings screen.
 */
package com.syriren.makani.map

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.syriren.makani.R
import com.syriren.makani.common.LocationPermissionHandler
import com.syriren.permissions.Permissions
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Centre on my location: the centre button asks for location through LocationPermissionHandler. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class CenterLocationTest {
    /**
     * The theme is set before setup so that an AppCompat AlertDialog shown by the handler has an
     * AppCompat theme to inflate with.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java)
        .also { it.get().setTheme(R.style.Theme_Makani) }.setup().get()
    private val handler = LocationPermissionHandler(activity)

    private fun locationOn(on: Boolean) =
        shadowOf(activity.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, on)

    @Test fun `with location on and the permission granted the location is granted at once`() = runBlocking {
        locationOn(true)
        shadowOf(activity.application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)

        val permission = handler.requestLocation()!!

        assertEquals(ACCESS_FINE_LOCATION, permission.name)
        assertTrue(permission.isGranted)
        assertNull(ShadowDialog.getLatestDialog())
    }

    /**
     * Unconfined with an undispatched async runs requestLocation up to the point where it waits
     * for a permission result before the result below is delivered.
     */
    @Test fun `a denied request gives a location permission that is not granted`() = runBlocking(Dispatchers.Unconfined) {
        locationOn(true)
        shadowOf(activity.application).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)

        val request = async(start = CoroutineStart.UNDISPATCHED) { handler.requestLocation() }
        // Hands both denials to Permissions as the activity's result callback would, which resumes
        // the waiting request.
        Permissions.onRequestPermissionsResult(
            activity, 200, arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED),
        )

        assertFalse(request.await()!!.isGranted)
    }

    @Test fun `with location off it offers the location settings instead of asking`() = runBlocking {
        locationOn(false)

        assertNull(handler.requestLocation())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The click's work is posted to the main looper; idling runs it so the started activity
        // can be read below.
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivity.action
        // Either action is accepted, so the test passes whichever settings screen the handler
        // opens.
        assertTrue(opened == Settings.ACTION_LOCATION_SOURCE_SETTINGS || opened == Settings.ACTION_SETTINGS)
    }
}
