/*
 * Returns the intent's Firebase Dynamic Link, or, if that fails or is null, the raw data string,
 * clearing intent.data so it is handed out only once.
 */
package com.syriren.makani.links

import android.content.Intent
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.tasks.await

suspend fun getDeepLink(intent: Intent): String? =
    runCatching {
        Firebase.dynamicLinks.getDynamicLink(intent).await()?.link?.toString()
    }.getOrNull()
        ?: intent.dataString.also {
            intent.data = null
        }
