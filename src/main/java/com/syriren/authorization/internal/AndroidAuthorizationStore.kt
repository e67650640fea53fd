/*
 * Persists the session in SharedPreferences as a JSON array of access token, refresh token and
 * logged-in state key, plus a separate JSON list of SMS send times. Each property getter re-reads
 * and parses the stored session, so no parsed state is cached between calls. setExpired and
 * saveCredentials replace the whole session at once. loggedInStateChanges streams the current
 * state and then the updates delivered through a preference listener.
 */
package com.syriren.authorization.internal

import android.content.SharedPreferences
import androidx.core.content.edit
import com.syriren.authorization.AuthorizationStore
import com.syriren.authorization.Credentials
import com.syriren.authorization.LoggedInState
import com.syriren.authorization.Token
import java.util.PriorityQueue
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.json.JSONArray
import org.threeten.bp.Instant

class AndroidAuthorizationStore(
    private val preferences: SharedPreferences
) : AuthorizationStore {

    override val loggedInState: LoggedInState
        get() = loadSessionState().loggedInState

    override val loggedInStateChanges: Flow<LoggedInState>
        get() = callbackFlow {
            val listener = SessionStateListener(this, this@AndroidAuthorizationStore)
            // Sends the current state before registering, so collectors get a value even if
            // nothing changes. The listener is unregistered when collection ends.
            trySend(loggedInState)
            preferences.registerOnSharedPreferenceChangeListener(listener)
            awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }

    override val refreshToken: Token?
        get() = loadSessionState().refreshToken

    override val accessToken: Token?
        get() = loadSessionState().accessToken

    /**
     * Clears both tokens in either case: true yields AuthorizationExpired and false yields
     * LoggedOut.
     */
    override fun setExpired(expired: Boolean) {
        saveSessionState(SessionState(accessToken = null, refreshToken = null, loggedInState = if (expired) LoggedInState.AuthorizationExpired else LoggedInState.LoggedOut))
    }

    override fun saveCredentials(credentials: Credentials) {
        saveSessionState(SessionState(credentials.accessToken, credentials.refreshToken, LoggedInState.LoggedIn))
    }

    override fun saveSmsTimeLog(smsTimeLog: PriorityQueue<Instant>) {
        preferences.edit {
            // Instants are written as ISO-8601 text. PriorityQueue iteration order is not sorted,
            // but getSmsTimeLog re-inserts the values into a new queue, which restores the order.
            val array = smsTimeLog.map { it.toString() }
            putString(KEY_SMS_TIME_LOG, JSONArray(array).toString())
        }
    }

    override fun getSmsTimeLog(): PriorityQueue<Instant> {
        val smsTimeLog = PriorityQueue<Instant>()
        preferences.getString(KEY_SMS_TIME_LOG, null)?.let {
            val array = JSONArray(it)
            for (i in 0 until array.length()) {
                smsTimeLog.add(Instant.parse(array.getString(i)))
            }
        }
        return smsTimeLog
    }

    private fun loadSessionState(): SessionState {
        val raw = preferences.getString(KEY_SESSION_STATE, null)
        return raw?.let {
            // Malformed JSON, or a state key that matches no entry in ALL_STATES, falls back to
            // logged out with no tokens. For example, [null,"r","k"] yields no access token,
            // refresh token r, and the state whose key is k.
            runCatching { JSONArray(it) }.getOrNull()?.let { array ->
                val accessToken = array.optString(0).takeUnless { array.isNull(0) }?.let(::Token)
                val refreshToken = array.optString(1).takeUnless { array.isNull(1) }?.let(::Token)
                val key = array.optString(2)
                val loggedInState = key?.let { k ->
                    LoggedInState.ALL_STATES.singleOrNull { it.key == k }
                }
                loggedInState?.let { SessionState(accessToken, refreshToken, it) }
            }
        } ?: SessionState(null, null, LoggedInState.LoggedOut)
    }

    private fun saveSessionState(session: SessionState) {
        preferences.edit {
            // Null tokens are stored as JSON nulls, which loadSessionState detects with isNull.
            val array = listOf(session.accessToken?.value, session.refreshToken?.value, session.loggedInState.key)
            putString(KEY_SESSION_STATE, JSONArray(array).toString())
        }
    }

    companion object {
        private const val KEY_SESSION_STATE = "sessionState"
        private const val KEY_SMS_TIME_LOG = "smsTimeLog"
    }

}
