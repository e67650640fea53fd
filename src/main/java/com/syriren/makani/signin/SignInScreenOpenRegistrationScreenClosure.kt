/*
 * Suspending action that opens the sign-up screen from sign-in. It uses the same gate as the reset
 * path: with an expired authorization, the clear-offline-data dialog must be accepted before
 * anything else happens. It then calls signOutIfExpired and rewrites the history, ending it with a
 * new sign-up key that holds the entered phone number.
 */
package com.syriren.makani.signin

import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.offlinemode.ClearOfflineDataDialogFactory
import com.syriren.makani.signup.SignUpScreenKey
import com.zhuinden.simplestack.navigator.DefaultViewKey
import kotlinx.coroutines.CoroutineScope

internal class SignInScreenOpenRegistrationScreenClosure(
    private val screen: SignInScreen
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(screen) {
            if (screenKey.isAuthorizationExpired) {

                val willDeleteAll =
                    ClearOfflineDataDialogFactory
                        .createDialog(context)
                        .deferred
                        .await() as Boolean

                // Declining leaves both the session and the history untouched.
                if (!willDeleteAll) return
            }

            signOutIfExpired()

            viewBackstack.getHistory<DefaultViewKey>()
                .let { backstack ->

                    // an existing sign-up flow is dropped and navigated back from (-1), otherwise forward (1)
                    val newBackstack =
                        when {
                            backstack.any { it is SignUpScreenKey } -> {
                                // Example: history [A, SignInScreenKey, SignUpScreenKey,
                                // SignInScreenKey] becomes [A] here, then [A, new SignUpScreenKey]
                                // below; every earlier sign-in and sign-up key is removed, not
                                // just the last one.
                                backstack
                                    .filter { it !is SignInScreenKey && it !is SignUpScreenKey } to -1
                            }
                            else -> backstack to 1
                        }

                    viewBackstack.setHistory(
                        newBackstack.first + SignUpScreenKey(binding.phoneInput.getPhoneNumber()),
                        newBackstack.second
                    )
                }
        }
    }
}
