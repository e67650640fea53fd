/*
 * Public entry point that builds an AuthorizationClient while keeping the implementation internal.
 */
package com.syriren.authorization

import android.content.SharedPreferences
import org.threeten.bp.Clock
import retrofit2.Retrofit

/**
 * By default the clock uses the system zone and the SMS limit lambda always returns true. The
 * lambda is passed to the repository unevaluated.
 */
fun createAuthorizationClient(
    sharedPreferences: SharedPreferences,
    retrofit: Retrofit,
    client: Client,
    clock: Clock = Clock.systemDefaultZone(),
    smsLimitEnabled: () -> Boolean = { true }
): AuthorizationClient = AuthorizationClientImpl(
    sharedPreferences, retrofit, client, clock, smsLimitEnabled
)
