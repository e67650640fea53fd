package com.syriren.authorization

import android.content.SharedPreferences
import org.threeten.bp.Clock
import retrofit2.Retrofit

fun AuthorizationClient(
    preferences: SharedPreferences,
    retrofit: Retrofit,
    client: Client,
    clock: Clock = Clock.d(),
    isLimitEnabled: () -> Boolean = { true }
): AuthorizationClient = AuthorizationClientImpl(
    preferences, retrofit, client, clock, isLimitEnabled
)
