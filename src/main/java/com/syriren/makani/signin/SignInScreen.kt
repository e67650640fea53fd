/*
 * A sign-in view that turns user input into SignInEvents for a scoped SignInPresenter and renders
 * the presenter's models back onto its views. onFinishInflate must run first: it creates the
 * binding, pre-fills the phone number from the navigation key, and builds the help text.
 * onAttachedToWindow uses that binding to start flows on viewScope. Those flows carry clicks,
 * phone and email text, and the keyboard's Done action to the presenter. The same flows collect
 * models that drive the button state, snackbar and field validation. Leaving the screen goes
 * through the back stack. Back navigation drops only the sign-in key, while a finished sign-in
 * also drops the sign-up key.
 */
package com.syriren.makani.signin

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.BackPressInterceptor
import com.syriren.makani.R
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.common.view.distinctTextChanges
import com.syriren.makani.common.view.hideKeyboard
import com.syriren.makani.common.view.setButtonLoading
import com.syriren.makani.common.view.setWindowInsetsListener
import com.syriren.makani.common.view.SnackbarController
import com.syriren.makani.databinding.SignInScreenBinding
import com.syriren.makani.offlinemode.ClearOfflineDataDialogFactory
import com.syriren.makani.signup.SignUpScreenKey
import com.syriren.retainer.scopedPresenter
import com.syriren.signin.SignInEvent
import com.syriren.signin.SignInPresenter
import com.syriren.utils.coroutines.collectAsync
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.navigator.DefaultViewKey
import javax.inject.Provider
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.widget.editorActions

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
class SignInScreen @InflationInject constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  presenterProvider: Provider<SignInPresenter>
) : LinearLayout(context, attrs), BackPressInterceptor {

  val presenter: SignInPresenter by scopedPresenter(javaClass.name, presenterProvider)

  val snackbar = SnackbarController(this)

  internal val screenKey: SignInScreenKey by lazyNavigationKey()

  lateinit var binding: SignInScreenBinding

  override fun interceptBackPress(): Boolean {
    handleBackPress()
    // Back presses are always consumed here, because navigation happens later in the launched job,
    // possibly after a dialog.
    return true
  }

  fun handleBackPress(): Job {
    return viewScope.launch {
      if (screenKey.isAuthorizationExpired) {
        val dialog = ClearOfflineDataDialogFactory.createDialog(context)

        // The dialog's deferred result is cast to Boolean. A false answer aborts, leaving the user
        // on this screen with nothing signed out.
        val tryAgain = dialog.deferred.await() as Boolean

        if (!tryAgain) {
          return@launch
        }
      }

      signOutIfExpired()
      // The sign-up key is rebuilt so the sign-up screen receives the phone number typed here,
      // keeping its redirection message.
      val history = viewBackstack.getHistory<DefaultViewKey>()
        .filterNot { it is SignInScreenKey }
        .map { key ->
          if (key is SignUpScreenKey) {
            SignUpScreenKey(
              phoneNumber = binding.phoneInput.getPhoneNumber(),
              redirectionMessageRes = key.redirectionMessageRes
            )
          } else {
            key
          }
        }

      hideKeyboard()
      viewBackstack.setHistory(history, StateChange.BACKWARD)
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    binding = SignInScreenBinding.bind(this)
    binding.phoneInput.setPhoneNumber(screenKey.phoneNumber)

    // With an expired authorization and a known number, only the email field still needs input, so
    // it gets focus.
    if (screenKey.isAuthorizationExpired && screenKey.phoneNumber != PhoneNumber.EMPTY) {
      binding.emailInput.requestFocus()
    } else {
      binding.phoneInput.requestFocus()
    }

    binding.signInButton.setOnClickListener {
      viewScope.launch(block = SignInScreenOpenRegistrationScreenClosure(this))
    }

    binding.continueButton.setOnClickListener(ColumnReader(this, 0))

    binding.helpText.movementMethod = LinkMovementMethod.getInstance()
    // The intro text, a space, and the sign-up label carrying a RegisterAccountSpan are frozen
    // into an immutable SpannedString. The LinkMovementMethod set just above is what delivers taps
    // to that span.
    binding.helpText.text = SpannableStringBuilder()
        .append(resources.getString(R.string.setup_text_intro))
        .append(" ")
        .append(resources.getString(R.string.sing_up_btn_text),
            RegisterAccountSpan(false, this),
          0
        )
        .run { SpannedString(this) }

    binding.apply {
      authorizationExpired.isVisible = screenKey.isAuthorizationExpired
    }

    // Bottom padding tracks the system window inset so content stays above the keyboard and
    // navigation bar. The insets are returned unconsumed.
    setWindowInsetsListener { view, insets ->
      view.updatePadding(bottom = insets.systemWindowInsetBottom)
      insets
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Requesting insets once attached makes the listener from onFinishInflate run with the current
    // values.
    requestApplyInsets()

    binding.logoImage.setOnClickListener {
      viewScope.launch {
        handleBackPress()
      }
    }

    binding.signIn.clicks()
        .collectAsync(viewScope) {
          presenter.sendEvents(
            SignInEvent.SignIn(
              if (screenKey.isAuthorizationExpired) screenKey.phoneNumber else null
            )
          )
        }

    binding.phoneInput.distinctPhoneNumberChanges(false)
        .collectAsync(viewScope) { phoneNumber ->
          presenter.sendEvents(SignInEvent.SetPhoneNumber(phoneNumber))
        }

    binding.emailInput.input.distinctTextChanges(true)
        .collectAsync(viewScope) { emailAddress ->
          presenter.sendEvents(SignInEvent.SetPassword(emailAddress))
        }

    val editorActions = binding.emailInput.input.editorActions(handled = { it == EditorInfo.IME_ACTION_DONE })
    // The Done key is marked handled and, once passed through this wrapper, routes through
    // performClick so the sign-in click flow above sends the event.
    SignInScreenOnAttachedToWindowInlinedFilterClosure(editorActions, this)
        .collectAsync(viewScope) {
          binding.signIn.performClick()
        }

    // Every model updates all views, including the snackbar, so the presenter's latest state fully
    // determines what is shown.
    presenter.models.collectAsync(viewScope) { model ->
      binding.signIn.isEnabled = model.isValid
      binding.signIn.setButtonLoading(model.isPending)

      snackbar.show(model.promptMessage)

      binding.phoneInput.showValidation(model.phoneNumber)
      binding.emailInput.showValidation(model.password)

      if (model.isDone) {
        hideKeyboard()

        // Unlike handleBackPress, success removes the sign-up key too, so the user does not return
        // to registration.
        viewBackstack.setHistory(
          viewBackstack.getHistory<DefaultViewKey>()
              .filterNot { it is SignInScreenKey }
              .filterNot { it is SignUpScreenKey },
          StateChange.BACKWARD
        )
      }
    }
  }

  internal suspend fun signOutIfExpired() {
    if (screenKey.isAuthorizationExpired) {
      presenter.sendEvents(SignInEvent.SignOut)
    }
  }
}
