package com.syriren.makani.main

import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize

@Parcelize
object MainScreenKey : MakaniViewKey {
    override val layoutId: Int
        get() = R.layout.main_screen

    override val changeHandler: ViewChangeHandler
        get() = MakaniAnimatorChangeHandler.instance
}
