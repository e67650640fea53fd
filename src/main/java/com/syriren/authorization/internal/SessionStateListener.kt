/*
 * Sends the store's current loggedInState to the producer each time the "sessionState" preference
 * changes, and ignores all other keys. trySend does not suspend inside the callback.
 */
package com.syriren.authorization.internal

import android.content.SharedPreferences
import com.syriren.authorization.LoggedInState
import kotlinx.coroutines.channels.ProducerScope

internal class SessionStateListener(
    private val producerScope: ProducerScope<LoggedInState>,
    private val store: AndroidAuthorizationStore
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "sessionState") {
            producerScope.trySend(store.loggedInState)
        }
    }
}
