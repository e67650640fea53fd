/*
 * Navigation key for the avatar preview screen, tied to the layout and animated change handler
 * shown. Parcelize lets the stack save it, and it compares equal by avatarUri.
 */
package com.syriren.makani.profile

import android.net.Uri
import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvatarPreviewKey(
    val avatarUri: Uri
) : MakaniViewKey {

    override fun layout(): Int = R.layout.screen_avatar_preview

    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler

}
