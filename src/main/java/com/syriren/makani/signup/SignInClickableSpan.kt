/*
 * A clickable span that, when tapped, rebuilds the screen's backstack history so it ends in a new
 * SignInScreenKey carrying the entered phone number, and draws itself in the link color with an
 * optional underline.
 */
package com.syriren.makani.signup

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.signin.SignInScreenKey
import com.zhuinden.simplestack.navigator.DefaultViewKey

class SignInClickableSpan(
    private val underline: Boolean,
    private val screen: SignUpPhoneNumberScreen
) : ClickableSpan() {
        override fun onClick(widget: View) {
            val history = screen.getViewBackstack().getHistory<DefaultViewKey>()
            // Go back to an existing sign-in screen, otherwise open sign-in on top of the current history
            val (keys, index) = if (history.any { it is SignInScreenKey }) {
                history
                    .filter { it !is SignInScreenKey && it !is SignUpScreenKey }
                    .let { it to -1 }
            } else
                history.let { it to 1 }
            screen.getViewBackstack().setHistory(
                keys + SignInScreenKey(
                    screen.binding.phoneNumber.getPhoneNumber(), false
                ),
                index
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = underline
        }
    }
