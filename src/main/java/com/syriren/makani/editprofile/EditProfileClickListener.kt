/*
 * Handles taps on the edit profile screen: mode 0 goes back on the backstack, and any other mode
 * opens the avatar bottom sheet dialog.
 */
package com.syriren.makani.editprofile

import android.view.View
import com.syriren.makani.common.simplestack.backstack
import com.syriren.makani.profile.AvatarBottomSheetDialog

class EditProfileClickListener(val view: EditProfileScreen, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(mode) {
            0 -> view.backstack.goBack()
            else -> AvatarBottomSheetDialog(view.context, EditProfileScreenOnFinishInflateClosure3x1(view)).show()
        }
    }

}
