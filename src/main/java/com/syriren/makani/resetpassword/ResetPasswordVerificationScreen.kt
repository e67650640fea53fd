/*
 * A scrolling reset-password screen that binds its layout once inflated and, on each attach,
 * connects its inputs and button to a shared ResetPasswordPresenter and renders the presenter's
 * models back. Text changes and taps become presenter events collected in viewScope. The model
 * stream drives the button's enabled and loading state and each input's validation. Keyboard
 * actions move focus from the first input to the second, and the done action reuses the button's
 * click path.
 */
package com.syriren.makani.resetpassword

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
import com.syriren.makani.common.view.ClickActionListener
import com.syriren.makani.common.view.distinctTextChanges
import com.syriren.makani.common.view.setButtonLoading
import com.syriren.makani.databinding.ResetPasswordVerificationScreenBinding
import com.syriren.resetpassword.PhoneNumberEvent
import com.syriren.resetpassword.ResetPasswordPresenter
import com.syriren.resetpassword.VerificationEvent
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import javax.inject.Provider
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.widget.editorActions

@SuppressLint("ViewConstructor")
internal class ResetPasswordVerificationScreen
@InflationInject
constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  presenterProvider: Provider<ResetPasswordPresenter>,
) : NestedScrollView(context, attrs) {

  internal val presenter by sharedPresenter(presenterProvider)
  // Assigned in onFinishInflate, which must run before onAttachedToWindow reads it, or the
  // lateinit access throws.
  lateinit var binding: ResetPasswordVerificationScreenBinding

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    binding.next
      .clicks()
      .collectAsync(viewScope) {
      // VerifyCode carries no values; the presenter receives the inputs only through the
      // SetPassword and SetCode events sent on text changes.
      presenter.sendEvents(VerificationEvent.VerifyCode)
    }

    binding.codeInput.input.distinctTextChanges().collectAsync(viewScope) {
      presenter.sendEvents(VerificationEvent.SetPassword(it))
    }

    // Returning true for IME_ACTION_NEXT marks the action handled, and focus is then moved to
    // secondInput explicitly here.
    binding.codeInput.input.editorActions(handled = {
      it == EditorInfo.IME_ACTION_NEXT
    }).collectAsync(viewScope) {
      binding.secondInput.requestFocus()
    }

    binding.secondInput.input.distinctTextChanges().collectAsync(viewScope) {
      presenter.sendEvents(VerificationEvent.SetCode(it))
    }

    binding.secondInput.prefix.setOnClickListener(
      ClickActionListener(
        {
          // The code request is launched in viewScope rather than sent directly from the click
          // callback.
          viewScope.launch {
            presenter.sendEvents(PhoneNumberEvent.RequestCode)
          }
        },
        0,
      ),
    )

    // The done action only submits while the button is enabled
    binding.secondInput.input.editorActions(handled = {
      it == EditorInfo.IME_ACTION_DONE
    }).filter {
      binding.next.isEnabled
    }.collectAsync(viewScope) {
      // performClick goes through the clicks flow above, so done sends the same VerifyCode event
      // as a tap.
      binding.next.performClick()
    }

    presenter.models.collectAsync(viewScope) { model ->
      binding.next.isEnabled = model.codeAndPasswordValid && !model.isLoading
      binding.next.setButtonLoading(model.isLoading)
      // Each input shows the model field its own text feeds: codeInput sends SetPassword and shows
      // model.password.
      binding.codeInput.showValidation(model.password)
      binding.secondInput.showValidation(model.code)
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Binding is done here because the child views exist only after inflation finishes.
    binding = ResetPasswordVerificationScreenBinding.bind(this)
  }

  override fun onRestoreInstanceState(state: Parcelable) {
    super.onRestoreInstanceState(state)
    // Run now if attached, otherwise once the view gets attached
    if (ViewCompat.isAttachedToWindow(this)) {
      viewScope.launch(block = ResetPasswordVerificationScreenOnRestoreInstanceStateInlinedLaunchOnAttachClosure(this))
    } else {
      addOnAttachStateChangeListener(
        ResetPasswordVerificationScreenOnRestoreInstanceStateInlinedLaunchOnAttachClosure2(this, this, this),
      )
    }
  }
}
