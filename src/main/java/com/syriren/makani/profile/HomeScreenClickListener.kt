/*
 * Dispatches home-screen clicks by the kind given at construction. Kind 0 checks sign-in through
 * the screen's interceptor, and kinds 1 and 2 each launch their own block in the screen's view
 * scope. Any other kind passes the press to the enclosing activity's onBackPressed.
 */
package com.syriren.makani.profile

import android.view.View
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.signup.SignUpScreenKey
import com.syriren.utils.android.findActivity
import kotlinx.coroutines.launch

class HomeScreenClickListener(
    private val screen: HomeScreen,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val signInInterceptor = screen.signInInterceptor
                val backstack = screen.getViewBackstack()
                // A signed-in user gets the coroutine. Otherwise a SignUpScreenKey carrying the
                // sign-in description is handed to the backstack, so no coroutine starts.
                if (signInInterceptor.isSignedIn())
                    screen.viewScope.launch(block = HomeScreenSetUpClickListenersClosure1x1x1(screen))
                else
                    backstack.l(SignUpScreenKey(descriptionRes = R.string.description_sign_in))
            }
            1 -> {
                screen.viewScope.launch(block = HomeScreenSetUpClickListenersClosure2x1(screen))
            }
            2 -> {
                screen.viewScope.launch(block = HomeScreenSetUpClickListenersClosure3x1(screen))
            }
            else -> {
                screen.findActivity().onBackPressed()
            }
        }
    }
}
