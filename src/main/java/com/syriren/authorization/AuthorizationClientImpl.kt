/*
 * Wires the authorization pieces around one shared store and one Retrofit service. A single
 * AccessToken backs both the OkHttp authenticator and the request interceptor, so the two share
 * token state. The repository receives the same store and service, along with the client, clock
 * and limit flag.
 */
package com.syriren.authorization

import android.content.SharedPreferences
import com.syriren.authorization.internal.AccessToken
import com.syriren.authorization.internal.AndroidAuthorizationStore
import com.syriren.authorization.internal.Authenticator
import com.syriren.authorization.internal.AuthorizationInterceptor
import com.syriren.authorization.internal.AuthorizationRepositoryImpl
import com.syriren.authorization.network.AuthorizationService
import org.threeten.bp.Clock
import retrofit2.Retrofit

internal class AuthorizationClientImpl(
    sharedPreferences: SharedPreferences,
    retrofit: Retrofit,
    client: Client,
    clock: Clock,
    isLimitEnabled: () -> Boolean
) : AuthorizationClient {

    /**
     * Created once and reused by both the token and the repository.
     */
    private val service = retrofit.create(AuthorizationService::class.java)
    private val store = AndroidAuthorizationStore(sharedPreferences)
    /**
     * Must stay declared below store and service, because property initializers run top to bottom.
     */
    private val token = AccessToken(store, service, client)

    override val authenticator = Authenticator(token)
    override val interceptor = AuthorizationInterceptor(token)
    override val authorizationRepository = AuthorizationRepositoryImpl(
        store, service, client, clock, isLimitEnabled
    )
}
