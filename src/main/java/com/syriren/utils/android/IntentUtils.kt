/*
 * Activity and Intent extensions that start dial or view intents and report success as a Boolean
 * instead of throwing.
 */
package com.syriren.utils.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

fun Activity.dialPhoneNumber(phoneNumber: String): Boolean {
    val uri = runCatching { Uri.parse("tel:$phoneNumber") }.getOrNull() ?: return false
    return Intent(Intent.ACTION_DIAL, uri).tryStartActivity(this)
}

fun Intent.canResolveIntent(context: Context): Boolean {
    // Flags 0 applies no filtering; an empty list means no activity handles this intent.
    val resolveInfoList = context.packageManager.queryIntentActivities(this, 0)
    return resolveInfoList.isNotEmpty()
}

fun Intent.tryStartActivity(activity: Activity): Boolean {
    // Any exception from startActivity, such as ActivityNotFoundException, becomes false.
    return runCatching {
        activity.startActivity(this)
    }.isSuccess
}

fun Activity.openUri(uri: String, uriScheme: String = "http"): Boolean {
    var parsedUri = Uri.parse(uri)
    if (parsedUri.scheme == null) parsedUri = Uri.parse("$uriScheme://$uri")
    val intent = Intent(Intent.ACTION_VIEW, parsedUri)
    return intent.tryStartActivity(this)
}
