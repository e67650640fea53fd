/*
 * Maps each menu click to one action by its kind. Kind 0 sends the open-menu event, and kinds 1 to
 * 5 hand a fixed screen key to the view's backstack. Kind 6 reads the help website string from
 * resources and opens it through the enclosing activity.
 */
package com.syriren.makani.profile

import android.view.View
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.editprofile.EditProfileScreenKey
import com.syriren.makani.feedback.FeedbackScreenKey
import com.syriren.makani.offlinemode.OfflineModeScreenKey
import com.syriren.makani.signin.SignInScreenKey
import com.syriren.makani.signup.SignUpScreenKey
import com.syriren.utils.android.findActivity
import com.syriren.utils.android.openUri
import kotlinx.coroutines.launch

class ProfileMenuClickListener(
    private val view: ProfileMenuView,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // openProfileMenuFromLayout is a suspend function, so the click starts it in the
                // view's coroutine scope rather than calling it directly.
                view.viewScope.launch {
                    view.openProfileMenuFromLayout()
                }
            }
            1 -> {
                view.getViewBackstack().l(EditProfileScreenKey)
            }
            2 -> {
                // Sign-in starts with PhoneNumber.EMPTY and false for the second argument.
                view.getViewBackstack().l(SignInScreenKey(PhoneNumber.EMPTY, false))
            }
            3 -> {
                view.getViewBackstack().l(SignUpScreenKey())
            }
            4 -> {
                view.getViewBackstack().l(OfflineModeScreenKey)
            }
            5 -> {
                view.getViewBackstack().l(HomeScreenKey)
            }
            6 -> {
                val activity = view.findActivity()
                val url = view.resources.getString(R.string.help_website)
                activity.openUri(url)
            }
            else -> {
                // This branch covers 7 and also any negative or larger kind, so every unmatched
                // value leads to feedback.
                view.getViewBackstack().l(FeedbackScreenKey)
            }
        }
    }
}
