// Stand-in for Firebase Remote Config (not served): no network. fetchAndActivate() reads the values from the
// settings file shipped with the stand-ins, remote_config.json next to this class on the classpath (a flat
// object; a nested object or array is handed out as its JSON text). "{baseUrl}" in a value stands for the
// stand-in server's base URL (StubServer.baseUrl()), whose port is known only at run time.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.squareup.moshi.Moshi
import com.syriren.stubserver.StubServer

class FirebaseRemoteConfig private constructor() {

    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    @Volatile
    private var activeValues: Map<String, String> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Fetches the shipped values and activates them; the task's result tells whether the active values changed. */
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = fetch()
        val changed = fetched != activeValues
        activeValues = fetched
        return Tasks.forResult(changed)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(activeValues[key])

    fun getString(key: String): String = getValue(key).asString()

    fun getBoolean(key: String): Boolean = getValue(key).asBoolean()

    fun getKeysByPrefix(prefix: String): Set<String> = activeValues.keys.filterTo(sortedSetOf()) { it.startsWith(prefix) }

    private fun fetch(): Map<String, String> {
        val text = FirebaseRemoteConfig::class.java.getResourceAsStream(SETTINGS_FILE)
            ?.bufferedReader()?.use { it.readText() }
            ?: return emptyMap()
        @Suppress("UNCHECKED_CAST")
        val values = Moshi.Builder().build().adapter(Map::class.java).fromJson(text) as Map<String, Any?>
        val adapter = Moshi.Builder().build().adapter(Any::class.java)
        return values.mapNotNull { (key, value) ->
            val string = when (value) {
                null -> return@mapNotNull null
                is String -> value
                is Boolean -> value.toString()
                is Number -> if (value.toDouble() % 1.0 == 0.0) value.toLong().toString() else value.toString()
                else -> adapter.toJson(value)
            }
            key to if (BASE_URL in string) string.replace(BASE_URL, StubServer.baseUrl()) else string
        }.toMap()
    }

    companion object {
        private const val SETTINGS_FILE = "remote_config.json"
        private const val BASE_URL = "{baseUrl}"

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
