/*
 * Factory that hides the Firebase-backed implementation behind RemoteConfig.
 */
@file:JvmName("AndroidRemoteConfigKt")

package com.syriren.makani.config

internal fun createRemoteConfig(): RemoteConfig = AndroidRemoteConfig()
