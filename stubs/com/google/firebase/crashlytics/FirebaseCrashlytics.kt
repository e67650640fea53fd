// Stand-in for Firebase Crashlytics (not served): no reports are sent; the custom keys, log lines and recorded
// exceptions are kept in memory.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    val customKeys: MutableMap<String, String> = mutableMapOf()
    val logs: MutableList<String> = mutableListOf()
    val recordedExceptions: MutableList<Throwable> = mutableListOf()

    @Synchronized
    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    @Synchronized
    fun log(message: String) {
        logs += message
    }

    @Synchronized
    fun recordException(throwable: Throwable) {
        recordedExceptions += throwable
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
