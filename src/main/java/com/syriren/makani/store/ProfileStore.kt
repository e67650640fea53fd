/*
 * Wraps the profile, search history and favorite action queries in coroutine-friendly calls. Each
 * suspend method switches to the injected dispatcher before touching the database, so the caller's
 * thread never runs the SQL. Because of the delegation, the store itself acts as a Transacter over
 * the same database, so callers can combine its calls in one transaction.
 */
package com.syriren.makani.store

import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.store.util.upsertProfile
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithoutReturn
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class ProfileStore @Inject constructor(
    val database: MakaniDatabase,
    val dispatcher: CoroutineDispatcher
) : Transacter by database {
    /**
     * The query groups are read from the database once, when the store is built, and reused for
     * every call.
     */
    val profileQueries = database.profileQueries
    val searchHistoryQueries = database.searchHistoryQueries
    val favoriteActionQueries = database.favoriteActionQueries

    suspend fun updateAvatar(avatar: String?) {
        withContext(dispatcher) {
            profileQueries.updateAvatar(avatar)
        }
    }

    /**
     * Only the number's internationalNumber form is stored, not the PhoneNumber object.
     */
    suspend fun updateLocalContactPhoneNumber(number: PhoneNumber) {
        withContext(dispatcher) {
            profileQueries.updateLocalContactPhoneNumber(number.internationalNumber)
        }
    }

    suspend fun updatePhoneNumber(number: PhoneNumber) {
        withContext(dispatcher) {
            profileQueries.updatePhoneNumber(number.internationalNumber)
        }
    }

    suspend fun clear() {
        withContext(dispatcher) {
            // The three deletions run as one transaction, so either all three tables are cleared
            // or none is.
            transaction {
                searchHistoryQueries.deleteAll()
                profileQueries.remove()
                favoriteActionQueries.deleteAll()
            }
        }
    }

    suspend fun clearHome() {
        withContext(dispatcher) {
            profileQueries.clearHome()
        }
    }

    /**
     * Returns null when there is no profile row; SQLDelight's executeAsOneOrNull throws if the
     * query yields more than one row.
     */
    suspend fun get(): Profile? = withContext(dispatcher) {
        profileQueries.selectProfile().executeAsOneOrNull()
    }

    /**
     * Not suspend: the Flow re-runs the query on the dispatcher each time SQLDelight reports a
     * change, and emits null while no row exists.
     */
    fun observeProfile(): Flow<Profile?> = profileQueries.selectProfile().asFlow().mapToOneOrNull(dispatcher)

    suspend fun update(profile: Profile) {
        withContext(dispatcher) {
            profileQueries.upsertProfile(profile)
        }
    }

    /**
     * Forwards straight to database.transaction, passing noEnclosing through unchanged.
     */
    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit) {
        database.transaction(noEnclosing, body)
    }
}
