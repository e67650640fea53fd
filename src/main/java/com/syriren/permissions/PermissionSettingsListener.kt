/*
 * Dialog click handler that records the permissions as pending for settings, then opens this app's
 * system details screen for a result under the caller's request code.
 */
package com.syriren.permissions

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal class PermissionSettingsListener(
    val permissions: Array<String>,
    val activity: Activity,
    val requestCode: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Permissions.pendingSettingsPermissions = permissions
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:" + activity.packageName)
            // These flags keep the settings screen out of the back stack and the recents list.
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
        activity.startActivityForResult(intent, requestCode)
    }
}
