package com.syriren.makani.editprofile

import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize

@Parcelize
object EditProfileScreenKey : MakaniViewKey {

    override val layoutRes: Int
        get() = R.layout.edit_profile_screen

    override val changeHandler: ViewChangeHandler
        get() = MakaniAnimatorChangeHandler.instance
}
