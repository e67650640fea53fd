package com.syriren.authorization

import java.util.Calendar
import java.util.PriorityQueue
import kotlinx.coroutines.flow.Flow

interface AuthorizationStore {
    val loggedInStateChanges: Flow<LoggedInState>

    fun saveCredentials(credentials: Credentials)

    fun getAccessToken(): Token?

    fun getRefreshToken(): Token?

    fun setExpired(isExpired: Boolean)

    fun getLoggedInState(): LoggedInState

    fun saveSmsTimeLog(log: PriorityQueue<Calendar>)

    fun getSmsTimeLog(): PriorityQueue<Calendar>
}
