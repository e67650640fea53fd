@file:Suppress("DEPRECATION_ERROR")

package com.syriren.permissions

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

object Permissions {

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Request permissions
    // ///////////////////////////////////////////////////////////////////////////////////////////


    /**
     * @param activity The hosting activity.
     * @param permissions List of permissions you want to request.
     * @param requestCode Value that is passed down to onRequestPermissionsResult.
     * @param rationale Message shown in a dialog leading to the app settings if any permission
     *      is denied without a rationale being suggested.
     * @return List of permission objects representing the individual permissions.
     */

    suspend fun requestAll(
        activity: Activity,
        permissions: List<String>,
        requestCode: Int = PERM_REQUEST_CODE,
        rationale: String? = ""
    ): List<Permission> {

        // Checked first, so an all-granted list returns without any dialog or system prompt.
        val currentPermissions = permissions.map { check(activity, it) }

        // Check permissions and exit early if all were granted.
        if (currentPermissions.all { it.isGranted }) {
            return currentPermissions
        }

        // True when any denied permission has no suggested rationale. Only then is the caller's
        // rationale shown, and its dialog leads to app settings instead of the system prompt.
        val needsRationale = currentPermissions.any {
            (it.grantResult as? GrantResult.Denied)?.showRationale?.not() ?: false
        }
        // An empty string, like a null or blank rationale, makes requestAndAwait go straight to
        // the system prompt.
        val rationaleStr = if (needsRationale) rationale else ""

        return requestAndAwait(activity, permissions, requestCode, rationaleStr)
    }

    /**
     * Checks the currently active state of the given [permission] for the [activity] and returns the
     * resulting permission object that represents that system state.
     */
    fun check(activity: Activity, permission: String): Permission {
        val permissionResult = PermissionChecker.checkSelfPermission(activity, permission)
        return createPermission(permissionResult, permission, activity)
    }

    /**
     * Returns whether the given [permission] is currently granted for the [activity].
     */
    fun isGranted(activity: Activity, permission: String): Boolean = check(activity, permission).isGranted

    /**
     * Returns whether the given [permission] is granted for the [context].
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED
    }

    /**
     * Creates a permission instance for the given [permResult] and [permission].
     */
    private fun createPermission(
        permResult: Int,
        permission: String,
        activity: Activity
    ): Permission {
        val result = when (permResult) {
            // App-op denials are handled the same as ordinary denials.
            PermissionChecker.PERMISSION_DENIED, PermissionChecker.PERMISSION_DENIED_APP_OP -> {
                val showRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permission
                    )
                GrantResult.Denied(showRationale)
            }
            PermissionChecker.PERMISSION_GRANTED -> {
                GrantResult.Granted
            }
            else -> {
                // Any other code throws IllegalStateException rather than counting as denied.
                error("Unexpected permission result for $permission: $permResult.")
            }
        }

        return Permission(permission, result)
    }


    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Handling results of the permission request
    // ///////////////////////////////////////////////////////////////////////////////////////////


    private val pendingRequests = mutableMapOf<Int, CancellableContinuation<List<Permission>>>()

    /////////////////////
    // Private members //
    /////////////////////

    /**
     * Handles the result of a permission request and resumes the pending request.
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Returns before touching pendingRequests, so the matching request stays pending.
        if (permissions.isEmpty()) return

        // Removed before resuming, so each continuation is resumed at most once. Results for
        // unknown codes are ignored.
        val continuation = pendingRequests.remove(requestCode) ?: return

        // Pair each grant result with its permission name.
        val currentPermissions =
            grantResults
                .zip(permissions)
                .map { createPermission(it.first, it.second, activity) }

        // zip stops at the shorter array, so extra names or results are dropped. An empty pairing
        // cancels the waiting caller.
        if (currentPermissions.isEmpty()) {
            continuation.cancel()
        } else {
            continuation.resume(currentPermissions)
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Request single permission
    // ///////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Checks the currently active state of the given [permission]. If the [permission] was not granted, it will suspend
     * and request the [permission].
     */
    suspend fun requestSingle(activity: Activity, permission: String): Permission {
        var permState = check(activity, permission)

        val permissionState = permState.grantResult

        if (permissionState is GrantResult.Denied) {
            // All single requests share code 0, so a new one cancels any single request still
            // waiting.
            val requestCode = 0

            // Both branches are blank to requestAndAwait, so a single request always shows the
            // system prompt.
            val rationale = when (permissionState.showRationale) {
                true -> ""
                false -> null
            }

            val result = requestAndAwait(activity, listOf(permission), requestCode, rationale)
            // single() throws unless exactly one result comes back.
            permState = result.single()
        }

        return permState
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Messaging channel
    // ///////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Permission channel for sending permission updates.
     */
    @ExperimentalCoroutinesApi
    @Suppress("EXPERIMENTAL_API_USAGE")
    val permissionChannel = ConflatedBroadcastChannel<Permission>()

    /**
     * Passes on only updates whose name is in permissions; all others are dropped.
     */
    @ExperimentalCoroutinesApi
    @Suppress("EXPERIMENTAL_API_USAGE")
    private class PermissionFilterCollector(
        val collector: FlowCollector<Permission>,
        val permissions: Array<out String>
    ) : FlowCollector<Permission> {

        override suspend fun emit(value: Permission) {
            if (value.name in permissions) {
                collector.emit(value)
            }
        }
    }


    ///////////////////////////////////////////////////////
    // Private functions for the permission framework //
    ///////////////////////////////////////////////////////

    private const val PERM_REQUEST_CODE = 200

    /**
     * Suspends until onRequestPermissionsResult or the No button answers this requestCode. A
     * request already waiting on the same code is cancelled first.
     */
    suspend fun requestAndAwait(
        activity: Activity,
        permissions: List<String>,
        requestCode: Int = PERM_REQUEST_CODE,
        rationale: String?
    ): List<Permission> = suspendCancellableCoroutine { cont ->
        pendingRequests[requestCode]?.cancel() // Cancel previous request.
        // Registered before asking, so a result delivered at once still finds the continuation.
        pendingRequests[requestCode] = cont

        val rejected = permissions.toTypedArray()

        // A null or blank rationale asks the system directly. Otherwise a non-cancelable dialog
        // offers the app settings screen.
        if (rationale.isNullOrBlank()) {
            ActivityCompat.requestPermissions(activity, rejected, requestCode)
        } else {
            MaterialAlertDialogBuilder(activity)
                .setMessage(rationale)
                .setPositiveButton(
                    android.R.string.yes,
                    PermissionSettingsListener(
                        rejected,
                        activity,
                        requestCode
                    )
                )
                .setNegativeButton(android.R.string.no, DialogInterface.OnClickListener { _, _ ->
                    if (pendingRequests[requestCode] === cont) pendingRequests.remove(requestCode)
                    // Answers with a fresh check of the unchanged states. The identity test above
                    // keeps a newer request on the same code registered, and isActive skips a
                    // continuation that was already cancelled.
                    if (cont.isActive) cont.resume(permissions.map { check(activity, it) })
                })
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Written by PermissionSettingsListener just before the settings screen opens.
     */
    internal var pendingSettingsPermissions = emptyArray<String>()
    /**
     * Each name here is re-checked by PermissionsPermissionsClosure.
     */
    internal val requestedPermissions = mutableSetOf<String>()

}
