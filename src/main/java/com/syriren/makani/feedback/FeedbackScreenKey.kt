package com.syriren.makani.feedback

import com.syriren.makani.R
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize

@Parcelize
object FeedbackScreenKey : MakaniViewKey {
    override val layoutId: Int
        get() = R.layout.rv_feedback
    override val changeHandler: ViewChangeHandler
        get() = MakaniAnimatorChangeHandler
}
