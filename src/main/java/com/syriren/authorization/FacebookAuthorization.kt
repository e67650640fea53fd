/*
 * Facebook login contract. login starts the flow from an Activity, and activity results must be
 * forwarded to onActivityResult. Token outcomes arrive on results.
 */
package com.syriren.authorization

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.flow.Flow

interface FacebookAuthorization {
    val results: Flow<TokenState>

    fun login(activity: Activity)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    val name: FullName?

    val accessToken: String?
}
