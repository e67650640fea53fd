/*
 * Shows a first- and last-name form during sign-up, sends field edits and clicks to a shared
 * SocialSignUpPresenter, and renders the models it emits. onFinishInflate binds the layout, pads
 * the view for IME and system-bar insets, and once attached fills both fields from
 * facebookAuthorization.name. onAttachedToWindow collects the view streams and presenter.models in
 * viewScope and reads binding, which onFinishInflate assigns. When a model reaches Done, sign-in
 * and sign-up keys are dropped from the history with a backward state change. The restored flag,
 * set in onRestoreInstanceState, makes the fill-in coroutines return without touching the fields.
 */
package com.syriren.makani.signup

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.authorization.FacebookAuthorization
import com.syriren.facebook.authorization.SocialSignUpEvent
import com.syriren.facebook.authorization.SocialSignUpPresenter
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.insets.getImeAndSystemBarsInsets
import com.syriren.makani.common.simplestack.backstack
import com.syriren.makani.common.view.SnackbarController
import com.syriren.makani.common.view.distinctTextChanges
import com.syriren.makani.common.view.hideKeyboard
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.common.view.setButtonLoading
import com.syriren.makani.databinding.SocialSignUpNameScreenBinding
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.signin.SignInScreenKey
import com.syriren.utils.android.setTextWithCursorAtEnd
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.navigator.DefaultViewKey
import javax.inject.Provider
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.widget.editorActions

/**
 * - this name screen added to signup when signing up with Facebook
 * - name screen not only validates name but used to set initial value
 *   for name via [FacebookAuthorization.name]
 */
@SuppressLint("ViewConstructor")
internal class SocialSignUpNameScreen
/**
 * Context and attrs come from layout inflation; the presenter provider and facebookAuthorization
 * are injected.
 */
@InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<SocialSignUpPresenter>,
    internal val facebookAuthorization: FacebookAuthorization,
) : ConstraintLayout(context, attrs) {
  // Obtained through sharedPresenter from the provider; the events sent below and the models
  // collected in onAttachedToWindow both go through this one instance.
  internal val presenter: SocialSignUpPresenter by sharedPresenter(presenterProvider)

  // Assigned in onFinishInflate; any read before that throws UninitializedPropertyAccessException.
  lateinit var binding: SocialSignUpNameScreenBinding

  private val snackbarController = SnackbarController(this)
  // Only onRestoreInstanceState sets this, and the fill-in coroutines check it before writing any
  // text.
  private var restored = false

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Asks for insets again on each attach so the listener from onFinishInflate can recompute the
    // padding.
    requestApplyInsets()

    // set listeners

    binding.back.clicks()
        .collectAsync(viewScope, SocialSignUpNameScreenSetupViewsClosure(this))
    SocialSignUpNameScreenSetupViewsInlinedMapNotNullClosure(binding.next.clicks(), this)
        .collectAsync(viewScope, SocialSignUpNameScreenSetupViewsClosure3(this))
    binding.firstNameInput.input.distinctTextChanges()
        .collectAsync(viewScope, SocialSignUpNameScreenSetupViewsClosure4(this))
    binding.firstNameInput.input.editorActions(handled = { it == EditorInfo.IME_ACTION_NEXT })
        .collectAsync(viewScope, SocialSignUpNameScreenSetupViewsClosure6(this))
    binding.lastNameInput.input.distinctTextChanges()
        .collectAsync(viewScope, SocialSignUpNameScreenSetupViewsClosure7(this))
    SocialSignUpNameScreenSetupViewsInlinedFilterClosure(
        binding.lastNameInput.input.editorActions(handled = { it == EditorInfo.IME_ACTION_DONE }),
        this
    )
        .collectAsync(viewScope, SocialSignUpNameScreenSetupViewsClosure10(this))

    presenter.models
        .collectAsync(viewScope) { model ->
          // update ui
          binding.firstNameInput.showValidation(model.firstName)
          binding.lastNameInput.showValidation(model.lastName)
          // Next stays disabled while a request is pending even if the form is valid, so valid
          // with Pending gives a disabled, loading button.
          binding.next.isEnabled =
              model.valid && model.loadingState != LoadingState.Pending
          binding.next.setButtonLoading(model.loadingState == LoadingState.Pending)
          // Runs on every emitted model and passes its promptMessage to the snackbar controller.
          snackbarController.show(model.promptMessage)

          // set side effects
          if (model.loadingState == LoadingState.Done) {
            hideKeyboard()
            // For example, a history of X, SignInScreenKey, SocialSignUpNameScreenKey becomes just
            // X and is set with a backward transition.
            backstack.getHistory<DefaultViewKey>()
                .filterNot {
                  it is SignInScreenKey ||
                      it is SignUpScreenKey ||
                      it is SocialSignUpNameScreenKey
                }
                .apply { backstack.setHistory(this, StateChange.BACKWARD) }
          }
        }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    binding = SocialSignUpNameScreenBinding.bind(this)

    // Only top and bottom come from the combined insets; start and end padding keep their current
    // values.
    onApplyWindowInsetsCompat {
      it.getImeAndSystemBarsInsets()
        .also { insets -> setPaddingRelative(paddingStart, insets.top, paddingEnd, insets.bottom) }
    }

    // The fill-in runs right away if the view is already attached, otherwise on its first attach.
    if (ViewCompat.isAttachedToWindow(this)) {
      viewScope.launch {
        if (restored) return@launch

        // A null name skips the fill-in; otherwise each field is set and the matching event is
        // sent, so the presenter validates the same text the field shows.
        facebookAuthorization.name?.apply {
          binding.firstNameInput.input.setTextWithCursorAtEnd(firstName)
          presenter.sendEvents(SocialSignUpEvent.SetFirstName(firstName))
          binding.lastNameInput.input.setTextWithCursorAtEnd(lastName)
          presenter.sendEvents(SocialSignUpEvent.SetLastName(lastName))
        }
      }
    } else {
      addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(view: View) {
          // Removing the listener first keeps the fill-in to the first attach only.
          removeOnAttachStateChangeListener(this)
          viewScope.launch {
            if (restored) return@launch

            facebookAuthorization.name?.apply {
              binding.firstNameInput.input.setTextWithCursorAtEnd(firstName)
              presenter.sendEvents(SocialSignUpEvent.SetFirstName(firstName))
              binding.lastNameInput.input.setTextWithCursorAtEnd(lastName)
              presenter.sendEvents(SocialSignUpEvent.SetLastName(lastName))
            }
          }
        }

        override fun onViewDetachedFromWindow(view: View) {}
      })
    }
  }

  override fun onRestoreInstanceState(state: Parcelable) {
    super.onRestoreInstanceState(state)

    // Setting this before the launches below means a fill-in coroutine that runs later returns
    // without overwriting the restored fields.
    restored = true

    // Uses the same attached-now-or-on-first-attach split as onFinishInflate.
    if (ViewCompat.isAttachedToWindow(this)) {
      viewScope.launch(block = SocialSignUpNameScreenOnRestoreInstanceStateInlinedLaunchOnAttachClosure(this))
    } else {
      addOnAttachStateChangeListener(
          SocialSignUpNameScreenOnRestoreInstanceStateInlinedLaunchOnAttachClosure2(this, this, this)
      )
    }
  }
}
