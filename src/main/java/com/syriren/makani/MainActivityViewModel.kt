/*
 * Activity-level view model that turns expired authorization into phone numbers for signing in
 * again and exposes whether offline-mode changes are being deleted. Its init block starts every
 * injected Watcher in viewModelScope. The nested Factory hands the framework instances built by an
 * injected Provider, so the dependency graph, not reflection, constructs them.
 */
package com.syriren.makani

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syriren.authorization.AuthorizationRepository
import com.syriren.authorization.LoggedInState
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.PhoneNumberMapper
import com.syriren.makani.domain.user.UserRepository
import com.syriren.makani.links.DeepLinkExtractor
import com.syriren.makani.watchers.Watcher
import com.syriren.makani.workscheduler.WorkScheduler
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * expiredPhoneNumberEvents is cold, so each collector observes the logged-in state separately, and
 * clearSession runs once per collector for each switch to AuthorizationExpired. A cleared session
 * without a phone number yields PhoneNumber.EMPTY.
 */
class MainActivityViewModel @Inject constructor(
    authorizationRepository: AuthorizationRepository,
    private val userRepository: UserRepository,
    private val phoneNumberMapper: PhoneNumberMapper,
    val deeplinkParser: DeepLinkExtractor,
    workScheduler: WorkScheduler,
    watchers: Set<@JvmSuppressWildcards Watcher>,
) : ViewModel() {

    /** The phone number of the user whose session expired, to sign in again with. */
    val expiredPhoneNumberEvents: Flow<PhoneNumber> = authorizationRepository.observeLoggedInState()
        .distinctUntilChanged()
        .filter { it == LoggedInState.AuthorizationExpired }
        .map { userRepository.clearSession()?.phoneNumber?.let(phoneNumberMapper::parse) ?: PhoneNumber.EMPTY }

    /**
     * Eagerly starts collecting when the view model is built and reports false until the scheduler
     * emits. Collection stops when viewModelScope is cancelled.
     */
    val deletingOfflineModeState: StateFlow<Boolean> =
        workScheduler.isDeletingOfflineModeChanges().stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // Because the watchers receive viewModelScope, their work is cancelled together with this
        // view model.
        watchers.forEach { it.watch(viewModelScope) }
    }

    class Factory(private val viewModelProvider: Provider<MainActivityViewModel>) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and casts whatever the provider returns. The cast is
         * unchecked, so a request for another class only fails later, where the caller uses the
         * result.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
    }
}
