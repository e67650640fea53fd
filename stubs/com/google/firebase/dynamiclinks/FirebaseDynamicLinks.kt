// Stand-in for Firebase Dynamic Links (not served): no link service is asked. A long dynamic link (one with a
// `link` query parameter) resolves to that link; any other intent has no dynamic link, so the app falls back
// to the intent's own data URI.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val link = intent.data
            ?.takeIf { it.isHierarchical }
            ?.getQueryParameter("link")
            ?.let(Uri::parse)
        return Tasks.forResult(link?.let(::PendingDynamicLinkData))
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
