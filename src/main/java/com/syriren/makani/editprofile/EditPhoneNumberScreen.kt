/*
 * Custom view for changing a phone number. After inflation it binds its layout and wires the close
 * and code-request buttons. On attach it forwards phone, code and confirm input to the presenter
 * as events and renders each emitted model onto the inputs, snackbar and confirm button. All
 * collection runs in viewScope, and once loading reports done the screen leaves the back stack.
 */
package com.syriren.makani.editprofile

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.insets.getImeAndSystemBarsInsets
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.common.view.SnackbarController
import com.syriren.makani.common.view.distinctTextChanges
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.common.view.setButtonLoading
import com.syriren.makani.databinding.EditPhoneNumberScreenBinding
import com.syriren.makani.domain.LoadingState
import com.syriren.profile.phone.presenter.ChangeNumber
import com.syriren.profile.phone.presenter.EditPhoneNumberPresenter
import com.syriren.profile.phone.presenter.RequestCode
import com.syriren.profile.phone.presenter.SetPhoneNumber
import com.syriren.profile.phone.presenter.SetVerificationCode
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import ru.ldralighieri.corbind.view.clicks
import javax.inject.Provider
import kotlinx.coroutines.launch

/**
 * The constructor needs an injected presenter provider, so it lacks the standard view constructor
 * signatures that lint expects.
 */
@SuppressLint("ViewConstructor")
class EditPhoneNumberScreen @InflationInject constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  presenterProvider: Provider<EditPhoneNumberPresenter>
) : LinearLayout(context, attrs){

  private val presenter by sharedPresenter(presenterProvider)

  private lateinit var binding: EditPhoneNumberScreenBinding

  private val snackbarController = SnackbarController(this)

  override fun onFinishInflate() {
    super.onFinishInflate()
    // binding is lateinit, so any access before this line throws; collectors start only on attach,
    // when the binding is already set.
    binding = EditPhoneNumberScreenBinding.bind(this)
    binding.closeButton.setOnClickListener { viewBackstack.goBack() }
    binding.phoneInput.endAction.setOnClickListener {
      // The end action of the phone field asks the presenter for a verification code; the model
      // disables it while a request is in flight.
      viewScope.launch { presenter.sendEvents(RequestCode) }
    }
    onApplyWindowInsetsCompat {
      // Top padding uses only the system bars, while the bottom uses combined IME and system-bar
      // insets so content stays above the keyboard.
      val systemBarsInsets = it.getInsets(WindowInsetsCompat.Type.systemBars())
      updatePaddingRelative(top = systemBarsInsets.top,
        bottom = it.getImeAndSystemBarsInsets().bottom)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    requestApplyInsets()
    // skipEmpty is false so that clearing the field still reaches the presenter as an empty
    // number.
    binding.phoneInput.distinctPhoneNumberChanges(skipEmpty = false)
      .collectAsync(viewScope) { phoneNumber ->
        presenter.sendEvents(SetPhoneNumber(phoneNumber))
      }
    binding.textInput.input
      .distinctTextChanges(true)
      .collectAsync(viewScope) { code ->
        presenter.sendEvents(SetVerificationCode(code))
      }
    binding.confirm.clicks()
      .collectAsync(viewScope) {
        presenter.sendEvents(ChangeNumber)
      }
    presenter.models.collectAsync(viewScope) { model ->
      binding.phoneInput.showValidation(model.phoneNumber)
      binding.phoneInput.endAction.isEnabled =
        !model.requestingVerificationCode
      binding.textInput.showValidation(model.verificationCode)
      snackbarController.show(model.promptMessage)
      // While loading is pending, the confirm button is disabled and shows a spinner, so it cannot
      // send a second ChangeNumber.
      binding.confirm.isEnabled =
        model.valid && model.loadingState != LoadingState.Pending
      binding.confirm.setButtonLoading(model.loadingState == LoadingState.Pending)
      if (model.loadingState == LoadingState.Done) {
        viewBackstack.goBack()
      }
    }
  }
}
