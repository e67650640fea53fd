/*
 * Flow-builder block that re-checks every name in Permissions.requestedPermissions against the
 * activity and pushes each fresh state into Permissions.permissionChannel.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.syriren.permissions

import android.app.Activity

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

/**
 * Checks all requested permissions and sends the results via [Permissions.permissionChannel].
 */
@ExperimentalCoroutinesApi
@Suppress("EXPERIMENTAL_API_USAGE")
internal class PermissionsPermissionsClosure(
    private val activity: Activity
) : suspend (FlowCollector<Permission>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Permission>) {
        Permissions.requestedPermissions.forEach {
            val currentPerm = Permissions.check(activity, it)
            // trySend never suspends here; the conflated channel keeps only the latest value, so
            // late subscribers see just the last permission checked.
            Permissions.permissionChannel.trySend(currentPerm)
        }
    }
}
