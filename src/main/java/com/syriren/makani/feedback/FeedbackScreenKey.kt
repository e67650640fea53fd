/*
 * Identifies the feedback screen for navigation: a parcelable singleton key that inflates
 * rv_feedback and swaps screens with MakaniAnimatorChangeHandler.
 */
package com.syriren.makani.feedback

import com.syriren.makani.R
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize

@Parcelize
object FeedbackScreenKey : MakaniViewKey {
    override fun layout(): Int = R.layout.rv_feedback
    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler
}
