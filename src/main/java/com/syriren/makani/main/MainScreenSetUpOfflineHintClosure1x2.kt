/*
 * Picks between a sign-in dialog and the sign-up screen, depending on what the screen's
 * signInInterceptor returns. If it returns true, a Material dialog is shown whose positive button
 * calls onSignInOrOfflineClick. Otherwise a SignUpScreenKey carrying the offline-hint message goes
 * to the backstack's l.
 */
package com.syriren.makani.main

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syriren.makani.R
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.signup.SignUpScreenKey

internal class MainScreenSetUpOfflineHintClosure1x2(private val screen: MainScreen) : suspend (Unit) -> Unit {

    override suspend fun invoke(unit: Unit) {
        val backstack = screen.getViewBackstack()
        val isSignInForced = screen.signInInterceptor.invoke()
        when (isSignInForced) {
            // The dialog can't be cancelled by back or outside taps, so it closes only through a
            // button; a null negative listener just dismisses it.
            true -> MaterialAlertDialogBuilder(screen.context)
                .setCancelable(false)
                .setTitle(R.string.sign_in_dialog_title)
                .setMessage(R.string.sign_in_dialog_message)
                .setPositiveButton(R.string.sign_in_dialog_action) { dialog, which -> screen.onSignInOrOfflineClick(dialog, which) }
                .setNegativeButton(R.string.sign_in_dialog_cancel, null)
                .show()
            else -> backstack.l(
                SignUpScreenKey(
                    redirectionMessageRes = R.string.sign_up_offline_hint
                )
            )
        }
    }
}
