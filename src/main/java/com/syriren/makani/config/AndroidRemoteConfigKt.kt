@file:JvmName("AndroidRemoteConfigKt")

package com.syriren.makani.config

internal actual fun createRemoteConfig(): RemoteConfig = AndroidRemoteConfig()
