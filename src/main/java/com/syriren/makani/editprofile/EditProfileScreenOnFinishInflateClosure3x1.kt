/*
 * Navigates the screen's backstack to an avatar preview for the Uri it is given.
 */
package com.syriren.makani.editprofile

import android.net.Uri
import com.syriren.makani.common.simplestack.backstack
import com.syriren.makani.profile.AvatarPreviewKey

class EditProfileScreenOnFinishInflateClosure3x1(
  private val screen: EditProfileScreen
) : (Uri) -> Unit {
  override fun invoke(it: Uri) {
    screen.backstack.goTo(AvatarPreviewKey(it))
  }
}
