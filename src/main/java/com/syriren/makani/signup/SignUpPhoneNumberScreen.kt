/*
 * Shows the sign-up phone number step as a scrolling view that shares a SignUpPresenter. After
 * inflation it binds the views and fills the phone field and redirection message from the
 * SignUpScreenKey. On attach it sends GoToNextStep on next-button clicks, lets keyboard actions
 * click that button, turns presenter models into SetPhoneNumber events, adds a sign-in link to the
 * subtitle, and renders each model onto the button and phone field. onFinishInflate must run
 * before onAttachedToWindow because the binding is created there.
 */
package com.syriren.makani.signup

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.R
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.view.setWindowInsetsListener
import com.syriren.makani.databinding.SignUpPhoneNumberScreenBinding
import com.syriren.signup.NavigationStep
import com.syriren.signup.PhoneNumberEvent
import com.syriren.signup.SignUpPresenter
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import javax.inject.Provider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import ru.ldralighieri.corbind.view.clicks

@SuppressLint("ViewConstructor")
class SignUpPhoneNumberScreen @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<SignUpPresenter>
) : NestedScrollView(context, attrs) {
    val presenter: SignUpPresenter by sharedPresenter(presenterProvider)
    private val screenKey by lazyNavigationKey<SignUpScreenKey>()
    /**
     * Set only in onFinishInflate; onAttachedToWindow, the sign-in span and
     * NextButtonEnabledCollector all read it, so reading it earlier throws.
     */
    lateinit var binding: SignUpPhoneNumberScreenBinding

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Requests an insets pass so the listener registered in onFinishInflate gets called.
        requestApplyInsets()

        binding.next.clicks()
            .collectAsync(viewScope) { presenter.sendEvents(PhoneNumberEvent.GoToNextStep) }

        // The keyboard action works like the next button, but only while that button is enabled
        NextButtonEnabledFlow(binding.phoneNumber.editorActions(SignUpPhoneNumberScreenOnAttachedToWindowClosure2), this)
            .collectAsync(viewScope) { binding.next.performClick() }

        // distinctUntilChanged skips repeated values, and transformLatest cancels the previous
        // inner block when a new value arrives; each result becomes a SetPhoneNumber event.
        SignUpPhoneNumberScreenOnAttachedToWindowInlinedMapClosure(presenter.models).distinctUntilChanged()
            .transformLatest(SignUpPhoneNumberScreenOnAttachedToWindowInlinedFlatMapLatestClosure(this))
            .collectAsync(viewScope) {
                presenter.sendEvents(PhoneNumberEvent.SetPhoneNumber(it))
            }

        // LinkMovementMethod is what routes taps to the ClickableSpan added below.
        binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
        binding.subtitleText.text = buildSpannedString {
            append(resources.getString(R.string.sign_up_phone_number_screen_subtitle_text_part1))
            append(" ")
            // Only this second part of the subtitle gets the sign-in span.
            append(
                resources.getString(R.string.sign_up_phone_number_screen_subtitle_text_part2),
                SignInClickableSpan(false, this@SignUpPhoneNumberScreen),
                0
            )
        }

        presenter.models
            .collectAsync(viewScope) { signUpState ->
                binding.next.isEnabled = signUpState.isPhoneNumberValid
                binding.phoneNumber.updatePhoneField(signUpState, NavigationStep.PhoneNumber)
                binding.phoneNumber.showValidation(signUpState.phoneNumber)
            }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SignUpPhoneNumberScreenBinding.bind(this).apply {
            phoneNumber.setPhoneNumber(screenKey.phoneNumber)
            screenKey.redirectionMessageRes?.let(redirectionMessage::setText)
            // Hidden when the key carries no message resource.
            redirectionMessage.isVisible = screenKey.redirectionMessageRes != null
        }
        setWindowInsetsListener { _, insets ->
            SignUpPhoneNumberScreenOnFinishInflateClosure(this, insets)
            // The same insets are handed back unchanged.
            insets
        }
    }
}
