/*
 * A scrolling sign-up verification screen that turns phone, code, keyboard and button input into
 * events for a shared SignUpPresenter, and draws each model the presenter emits back into the
 * views. The binding is created in onFinishInflate. Every listener is set up in onAttachedToWindow
 * and collected in viewScope. After state restoration, the code field's text is sent to the
 * presenter again once the view is attached, so the model matches what the field shows.
 */
package com.syriren.makani.signup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.widget.NestedScrollView

import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject

import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.view.distinctTextChanges
import com.syriren.makani.common.view.setButtonLoading
import com.syriren.makani.databinding.SignUpVerificationScreenBinding
import com.syriren.signup.NavigationStep
import com.syriren.signup.SignUpPresenter
import com.syriren.signup.VerificationEvent
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter

import javax.inject.Provider

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.widget.editorActions

/**
 * The constructor takes an injected presenter provider, so it does not match the standard View
 * constructor shape that lint expects.
 */
@SuppressLint("ViewConstructor")
class SignUpVerificationScreen @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<SignUpPresenter>,) :
    NestedScrollView(context, attrs) {

    /**
     * Assigned in onFinishInflate. Any use before that, including from onAttachedToWindow or
     * requestFocus, throws.
     */
    private lateinit var binding: SignUpVerificationScreenBinding

    internal val presenter by sharedPresenter<SignUpPresenter>(presenterProvider)

    /**
     * The code field is cleared after the resend request so the previous code is not kept for the
     * new one.
     */
    private suspend fun resendCode() {
        presenter.sendEvents(VerificationEvent.ResendCode)
        binding.codeInput.input.setText("")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Phone number input listeners; the phone number is only tracked while on the verification step
        presenter.models.map { it.currentStep }.distinctUntilChanged()
            .flatMapLatest { step -> if (step == NavigationStep.Verification) binding.phoneNumber.distinctPhoneNumberChanges(skipEmpty = false) else emptyFlow()  }
            .collectAsync(scope = viewScope) { presenter.sendEvents(VerificationEvent.SetPhoneNumber(it)) }

        // The handled predicate consumes Next, Done and Go, so these keys resend the code instead
        // of doing their default keyboard action.
        binding.phoneNumber.editorActions(handled = { action -> action == EditorInfo.IME_ACTION_NEXT ||
                    action == EditorInfo.IME_ACTION_DONE ||
                    action == EditorInfo.IME_ACTION_GO })
            .collectAsync(scope = viewScope) {
                resendCode()
            }

        // A click listener is not a coroutine, so the suspend call is launched in viewScope.
        binding.phoneNumber.endAction.setOnClickListener { viewScope.launch { resendCode() } }

        // Code input listener
        binding.codeInput.input.distinctTextChanges()
            .collectAsync(scope = viewScope) { presenter.sendEvents(VerificationEvent.SetCode(it)) }

        binding.codeInput.input.editorActions(handled = { action -> action == EditorInfo.IME_ACTION_NEXT ||
                action == EditorInfo.IME_ACTION_DONE ||
                action == EditorInfo.IME_ACTION_GO })
            .filter { binding.signUp.isEnabled }
            .collectAsync(scope = viewScope) { presenter.sendEvents(VerificationEvent.VerifyCode) }

        // Sign up button listener
        binding.signUp.clicks()
            .collectAsync(scope = viewScope) { presenter.sendEvents(VerificationEvent.VerifyCode) }

        // Watch UI state updates
        presenter.models.collectAsync(scope = viewScope) { model ->
            binding.signUp.isEnabled = model.isCodeValid && !model.isLoading
            binding.signUp.setButtonLoading(isLoading = model.isLoading)

            binding.phoneNumber.updatePhoneField(model = model, step = NavigationStep.Verification)
            binding.phoneNumber.showValidation(model.phoneNumber)
            binding.codeInput.showValidation(model.code)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding can only find the child views once inflation has finished adding them.
        binding = SignUpVerificationScreenBinding.bind(this)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)
        // viewScope is only used once the view is attached. If the view is not attached yet,
        // sending the event waits until it is.
        if (isAttachedToWindow) {
            viewScope.launch {
                presenter.sendEvents(VerificationEvent.SetCode(binding.codeInput.input.text.toString()))
            }
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removes itself so the restored code is sent once, on the first attach.
                    v.removeOnAttachStateChangeListener(this)
                    viewScope.launch {
                        presenter.sendEvents(VerificationEvent.SetCode(binding.codeInput.input.text.toString()))
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Focus requests on the screen go to the code field, so the screen gains focus only if
        // that field can take it.
        return binding.codeInput.requestFocus(direction, previouslyFocusedRect)
    }
}
