package com.syriren.makani.integration

import androidx.compose.runtime.internal.StabilityInferred

import com.syriren.makani.domain.configuration.AppVersion
import com.syriren.makani.network.service.NetworkInterceptor
import com.syriren.makani.store.offline.AppConfigurationStore

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reads the minimal app version sent by the backend in the `Min-App-Version` response header
 * and stores it in [AppConfigurationStore].
 *
 * Updates of the stored version are serialized through a shared mutex.
 */
@StabilityInferred(parameters = 0)
class MinAppVersionInterceptor @Inject constructor(
    val configurationStore: AppConfigurationStore,
    val dispatcher: CoroutineDispatcher
) : NetworkInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // Without the header, the response is returned and nothing is stored.
        val minAppVersion = response.header("Min-App-Version") ?: return response

        // UNDISPATCHED runs on the OkHttp thread until the first suspension, such as waiting for
        // the lock. intercept returns without waiting for the store write.
        GlobalScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            requestMutex.withLock {
                configurationStore.setAppVersion(AppVersion(minAppVersion))
            }
        }

        return response
    }

    companion object {
        /**
         * This mutex lives in the companion, so it is shared by every instance and writes from
         * concurrent responses never overlap.
         */
        val requestMutex = Mutex()
    }
}
