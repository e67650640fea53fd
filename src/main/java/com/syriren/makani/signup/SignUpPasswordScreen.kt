/*
 * Hosts the password step of sign-up as a scrolling view that forwards button clicks, field text
 * and keyboard actions to a shared presenter and redraws itself from the presenter's model stream.
 * The view binding is set after inflation and used by the attach-time subscriptions, so inflation
 * must finish before the view is attached.
 */
package com.syriren.makani.signup

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo

import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView

import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject

import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.view.distinctTextChanges
import com.syriren.makani.common.view.setButtonLoading
import com.syriren.makani.databinding.SignUpPasswordScreenBinding
import com.syriren.signup.PasswordEvent
import com.syriren.signup.SignUpPresenter
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter

import javax.inject.Provider

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.widget.editorActions

/**
 * Built through inflation injection, which supplies the context and attributes, so the usual view
 * constructors are absent.
 */
@SuppressLint("ViewConstructor")
class SignUpPasswordScreen @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<SignUpPresenter>
) : NestedScrollView(context, attrs) {

    /**
     * The presenter comes from the provider through sharedPresenter, and every event and model in
     * this screen goes through it.
     */
    internal val presenter: SignUpPresenter by sharedPresenter(presenterProvider)

    /**
     * Stays unset until onFinishInflate runs, and any earlier access throws.
     */
    lateinit var binding: SignUpPasswordScreenBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SignUpPasswordScreenBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Every subscription is collected in viewScope, and each attach sets up a fresh set.
        binding.next.clicks().collectAsync(viewScope) {
            presenter.sendEvents(PasswordEvent.RequestCode)
        }

        binding.confirmPasswordInput.input
            .distinctTextChanges()
            .collectAsync(viewScope) { presenter.sendEvents(PasswordEvent.SetPassword(it)) }

        // The Next key on this field moves focus to the other field, and the handled check returns
        // true only for IME_ACTION_NEXT.
        binding.confirmPasswordInput.input.editorActions(handled = { actionId ->
            actionId == EditorInfo.IME_ACTION_NEXT
        }).collectAsync(viewScope) { binding.passwordInput.requestFocus() }

        binding.passwordInput.input
            .distinctTextChanges()
            .collectAsync(viewScope) { presenter.sendEvents(PasswordEvent.SetConfirmPassword(it)) }

        // Only submit from the keyboard while the button itself is enabled
        binding.passwordInput.input.editorActions(handled = { actionId ->
            actionId == EditorInfo.IME_ACTION_NEXT
        }).filter { binding.next.isEnabled }
            .collectAsync(viewScope) { binding.next.performClick() }

        presenter.models.collectAsync(viewScope) { model ->
            // arePasswordsValid is the presenter's go-ahead for the request, set only once next is pressed
            binding.next.isEnabled = model.password.isValid && model.confirmPassword.isValid && !model.isLoading
            binding.next.setButtonLoading(model.isLoading)
            binding.confirmPasswordInput.showValidation(model.password)
            binding.passwordInput.showValidation(model.confirmPassword)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)
        // Restored text is sent again to the presenter so the model matches the fields shown,
        // right away if attached and otherwise through an attach-state listener.
        if (ViewCompat.isAttachedToWindow(this)) {
            viewScope.launch {
                presenter.sendEvents(PasswordEvent.SetPassword(binding.confirmPasswordInput.input.text.toString()))
                presenter.sendEvents(PasswordEvent.SetConfirmPassword(binding.passwordInput.input.text.toString()))
            }
        } else {
            addOnAttachStateChangeListener(
                SignUpPasswordScreenOnRestoreInstanceStateInlinedLaunchOnAttachClosure2(this, this, this)
            )
        }
    }
}
