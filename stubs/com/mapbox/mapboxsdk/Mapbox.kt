// Stand-in for the Mapbox Maps SDK's Mapbox entry point (9.2.1 is served, but it sets up native file sources,
// accounts and telemetry that cannot run here): keeps the application context, the access token and the
// connectivity override.
package com.mapbox.mapboxsdk

import android.content.Context

class Mapbox private constructor(private val context: Context, private var accessToken: String?) {

    private var connected: Boolean? = null

    companion object {
        private var instance: Mapbox? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, accessToken: String?): Mapbox =
            instance ?: Mapbox(context.applicationContext, accessToken).also { instance = it }

        @JvmStatic
        fun hasInstance(): Boolean = instance != null

        @JvmStatic
        fun getAccessToken(): String? = requireInstance().accessToken

        @JvmStatic
        fun setAccessToken(accessToken: String?) {
            requireInstance().accessToken = accessToken
        }

        @JvmStatic
        fun getApplicationContext(): Context = requireInstance().context

        @JvmStatic
        @Synchronized
        fun setConnected(connected: Boolean?) {
            requireInstance().connected = connected
        }

        @JvmStatic
        @Synchronized
        fun isConnected(): Boolean = requireInstance().connected ?: true

        private fun requireInstance(): Mapbox =
            instance ?: throw IllegalStateException("Mapbox.getInstance(context, accessToken) has not been called")
    }
}
