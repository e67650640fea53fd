// Stand-in for Firebase Remote Config's value (not served): an absent key reads as "" and false, as in Firebase.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(private val value: String?) {

    fun asString(): String = value ?: ""

    fun asBoolean(): Boolean = when (value?.lowercase()) {
        "1", "true", "t", "yes", "y", "on" -> true
        else -> false
    }
}
