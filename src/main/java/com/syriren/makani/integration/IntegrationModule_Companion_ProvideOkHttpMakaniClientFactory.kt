/*
 * Builds the OkHttpClient for the app's own backend from a shared base client, adding the
 * authorization client's authenticator and interceptor plus the injected interceptors. Each get()
 * call resolves all three providers and returns a new client. Because newBuilder() shares the base
 * client's connection pool and dispatcher, the per-host limit set at the end also applies to the
 * base client and to every other client derived from it.
 */
package com.syriren.makani.integration

import com.syriren.authorization.AuthorizationClient
import com.syriren.makani.network.service.Interceptors
import com.syriren.makani.network.service.NetworkInterceptorAsNetworkClosure
import com.syriren.makani.network.service.addInterceptors
import com.syriren.makani.network.service.sortInterceptors

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

import javax.inject.Provider

import okhttp3.OkHttpClient

@DaggerGenerated
class IntegrationModule_Companion_ProvideOkHttpMakaniClientFactory(
    val okHttpClientProvider: Provider<OkHttpClient>,
    val interceptorsProvider: Provider<Interceptors>,
    val authorizationClientProvider: Provider<AuthorizationClient>
) : Factory<OkHttpClient> {
    public override fun `get`(): OkHttpClient {
        val okHttpClient = okHttpClientProvider.get()
        val interceptors = interceptorsProvider.get()
        val authorizationClient = authorizationClientProvider.get()
        val builder = okHttpClient.newBuilder()
        // OkHttp calls the authenticator on 401 and 407 challenges, so the authorization client
        // can supply a retried request.
        builder.authenticator(authorizationClient.authenticator)
        // Added at the network level, so the authorization interceptor sees each request as it is
        // sent, including redirects and retries.
        builder.addNetworkInterceptor(NetworkInterceptorAsNetworkClosure(authorizationClient.interceptor))
        builder.addInterceptors(interceptors)
        // Sorting runs after every addition, so it orders the inherited interceptors together with
        // the new ones.
        builder.sortInterceptors()
        val client = builder.build()
        client.dispatcher.maxRequestsPerHost = 64
        return client
    }
}
