/*
 * Derives the client for Mapbox requests from the shared base client and adds an interceptor built
 * from the injected token string. None of the backend authenticator or interceptors used by the
 * Makani client are added here.
 */
package com.syriren.makani.integration

import com.syriren.makani.network.service.MapboxTokenInterceptor
import com.syriren.makani.network.service.sortInterceptors

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

import javax.inject.Provider

import okhttp3.OkHttpClient

@DaggerGenerated
class IntegrationModule_Companion_ProvideOkHttpMapboxClientFactory(
    val okHttpClientProvider: Provider<OkHttpClient>,
    val tokenProvider: Provider<String>
) : Factory<OkHttpClient> {
    public override fun `get`(): OkHttpClient {
        val okHttpClient = okHttpClientProvider.get()
        val token = tokenProvider.get()
        val builder = okHttpClient.newBuilder()
        builder.addInterceptor(MapboxTokenInterceptor(token))
        // This call comes after addInterceptor, so the token interceptor is ordered together with
        // any interceptors inherited from the base client.
        builder.sortInterceptors()
        return builder.build()
    }
}
