/*
 * Click handler for the sign-in screen: action 0 opens the reset-password screen, and any other
 * action value goes to the screen's back handling. The reset path runs in the view's coroutine
 * scope. It may first ask the user through the clear-offline-data dialog, then calls
 * signOutIfExpired and pushes the reset screen with the entered phone number.
 */
package com.syriren.makani.signin

import android.view.View
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.offlinemode.ClearOfflineDataDialogFactory
import com.syriren.makani.resetpassword.ResetPasswordScreenKey
import kotlinx.coroutines.launch

internal class ColumnReader(private val screen: SignInScreen, val action: Int) : View.OnClickListener {
    private companion object {
        private const val ACTION_RESET_PASSWORD = 0
    }

    override fun onClick(
        v: View
    ) {
        when (action) {
            ACTION_RESET_PASSWORD -> {
                with(screen) {

                    viewScope.launch {
                        // Only an expired authorization needs this confirmation; otherwise
                        // navigation goes ahead without a dialog.
                        if (screenKey.isAuthorizationExpired) {

                            val willDeleteAll =
                                ClearOfflineDataDialogFactory
                                    .createDialog(screen.context)
                                    .deferred
                                    .await() as Boolean

                            // A false answer ends the launch, so no sign-out or navigation
                            // happens.
                            if (!willDeleteAll) return@launch
                        }

                        signOutIfExpired()

                        viewBackstack
                            .goTo(
                                ResetPasswordScreenKey(binding.phoneInput.getPhoneNumber())
                            )
                    }
                }
            }

            else -> screen.handleBackPress()
        }
    }
}
