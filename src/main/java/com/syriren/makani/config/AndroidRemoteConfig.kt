/*
 * Serves app settings from Firebase Remote Config, starting a background fetch-and-activate on
 * construction and again whenever a getter finds no fetch running. Getters read the currently
 * active values, and only the feedback schema waits for the running fetch. Subscribers to updates
 * are told each time a fetch activates new values.
 */
package com.syriren.makani.config

import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.syriren.logger.Logger
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class AndroidRemoteConfig : RemoteConfig {
    /**
     * Created on first use with default settings; NONE mode does no locking around that creation.
     */
    private val firebaseConfigLazy = lazy(LazyThreadSafetyMode.NONE) {
        Firebase.remoteConfig.apply {
            setConfigSettingsAsync(remoteConfigSettings { })
        }
    }
    /**
     * With no replay or buffer, emit waits for current subscribers, and a signal sent while none
     * are subscribed is dropped.
     */
    private val configUpdates = MutableSharedFlow<Unit>()
    private var fetchJob: Job? = null

    init {
        ensureFetchStarted()
    }

    override suspend fun getFeedbackSchema(): String {
        // Joining makes this read see the values from the fetch in progress, or from a new fetch
        // if none was running.
        ensureFetchStarted().join()
        return getFirebaseConfig()["feedback_schema"].asString()
    }

    override suspend fun getSatelliteMapConfig(): String {
        // Reads the currently active value without waiting for the fetch just started.
        ensureFetchStarted()
        return getFirebaseConfig()["satellite_map_config"].asString()
    }

    override suspend fun getAnalyticsBackendUrl(): HttpUrl? {
        ensureFetchStarted()
        // A blank or malformed value yields null.
        return getFirebaseConfig()["analytics_backend_url"].asString().toHttpUrlOrNull()
    }

    override val updates: Flow<Unit>
        get() = configUpdates

    override fun getFeatureFlags(): List<Pair<String, Boolean>> {
        ensureFetchStarted()
        // Keys keep their prefix, so a key feature_map yields the pair (feature_map, its boolean
        // value).
        return getFirebaseConfig().getKeysByPrefix("feature_").map {
            it to getFirebaseConfig().getBoolean(it)
        }
    }

    private fun ensureFetchStarted(): Job {
        // A finished job is never reused, so once a fetch completes, every later getter call
        // starts a fresh one.
        fetchJob?.takeIf { it.isActive }?.let {
            return it
        }

        // UNDISPATCHED runs the body on the caller's thread up to its first suspension, so the
        // fetch is issued before launch returns and fetchJob is set.
        return GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The config instance is created before the failure handling starts
            getFirebaseConfig()
            runCatching {
                // True only when newly fetched values were activated; any failure goes to
                // onFailure and is only logged.
                if (getFirebaseConfig().fetchAndActivate().await()) {
                    configUpdates.emit(Unit)
                }
            }.onFailure { exception ->
                if (Logger.isLoggable(Log.ERROR, null)) {
                    Logger.log(Log.ERROR, null, exception, "Fetching new remote config failed")
                }
            }
        }.also {
            fetchJob = it
        }
    }

    private fun getFirebaseConfig() = firebaseConfigLazy.value
}
