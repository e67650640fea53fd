/*
 * Persistence contract for tokens, the login state and its changes, an expiry flag and a log of
 * SMS times.
 */
package com.syriren.authorization

import java.util.PriorityQueue
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.Instant

interface AuthorizationStore {
    val loggedInState: LoggedInState

    val loggedInStateChanges: Flow<LoggedInState>

    val accessToken: Token?

    val refreshToken: Token?

    fun saveCredentials(credentials: Credentials)

    fun setExpired(expired: Boolean)

    /**
     * The queue orders Instants by natural ordering, so the earliest entry is at its head.
     */
    fun saveSmsTimeLog(smsTimeLog: PriorityQueue<Instant>)

    fun getSmsTimeLog(): PriorityQueue<Instant>
}
