/*
 * Builds the app-wide Coil image loader with a 100 ms crossfade and sends its network requests
 * through CoilCallFactory. That factory derives a disk-cached OkHttpClient from the injected
 * client and sets each request's cache policy before executing it.
 */
package com.syriren.makani.integration.init

import android.app.Application
import android.content.Context
import coil.Coil
import coil.ImageLoader
import coil.transition.CrossfadeTransition
import coil.util.CoilUtils
import com.syriren.makani.MakaniApplication
import dagger.Lazy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A [MakaniApplication.Initializer] for Coil.
 */
class CoilInitializer @Inject constructor(
    private val client: Lazy<OkHttpClient>
) : MakaniApplication.Initializer {

    override fun initialize(application: Application) {
        val imageLoader = ImageLoader.Builder(application)
            .transition(CrossfadeTransition(100))
            .callFactory(CoilCallFactory(application, client))
            .build()
        // The loader is installed globally, so image requests through Coil's singleton use this
        // configuration once initialize has run.
        Coil.setImageLoader(imageLoader)
    }

    class CoilCallFactory(
        context: Context,
        delegate: Lazy<OkHttpClient>
    ) : Call.Factory {
        /**
         * The client is built on the first request rather than in initialize, so neither the
         * injected client nor the cache is created during startup. newBuilder keeps the base
         * client's settings and adds Coil's default disk cache.
         */
        private val client: kotlin.Lazy<OkHttpClient> = lazy {
            delegate.get().newBuilder()
                .cache(CoilUtils.createDefaultCache(context))
                .build()
        }

        // Requests flagged with "No-Stale: true" only lose the flag; all others accept stale cache entries.
        override fun newCall(request: Request): Call {
            val forIntercept = when {
                // A missing header gives null, and Kotlin's nullable equals then returns false, so
                // such requests take the else branch. The flag is removed so it is never sent over
                // the network.
                request.header("No-Stale").equals("true", ignoreCase = true) -> {
                    request.newBuilder().removeHeader("No-Stale").build()
                }
                else -> {
                    // This replaces any Cache-Control already on the request. OkHttp may then
                    // answer from a cached response up to 365 days past its expiry instead of
                    // going to the network.
                    request.newBuilder()
                        .cacheControl(
                            CacheControl.Builder()
                                .maxStale(365, TimeUnit.DAYS)
                                .build()
                        ).build()
                }
            }
            return client.value.newCall(forIntercept)
        }
    }
}
