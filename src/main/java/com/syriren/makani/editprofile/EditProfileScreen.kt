/*
 * A profile-editing view that links the name fields, save button, phone field and avatar to a
 * shared presenter and renders the models it emits. Text edits and save clicks go to the presenter
 * as EditNameEvent values. Each emitted model refreshes validation, the phone text, the snackbar
 * prompt, the loading overlay and the avatar. The binding is created in onFinishInflate, which
 * must run before onAttachedToWindow reads it.
 */
package com.syriren.makani.editprofile

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import coil.transform.CircleCropTransformation
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.R
import com.syriren.makani.common.coil.loadImage
import com.syriren.makani.common.insets.getImeAndSystemBarsInsets
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.common.simplestack.backstack
import com.syriren.makani.common.view.ClickActionListener
import com.syriren.makani.common.view.SnackbarController
import com.syriren.makani.common.view.distinctTextChanges
import com.syriren.makani.common.view.hideKeyboard
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.databinding.EditProfileScreenBinding
import com.syriren.profile.edit.presenter.EditNameEvent
import com.syriren.profile.edit.presenter.EditProfilePresenter
import com.syriren.utils.android.setTextWithCursorAtEnd
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks

@SuppressLint("ViewConstructor")
class EditProfileScreen @InflationInject constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  presenterProvider: Provider<EditProfilePresenter>
) : ConstraintLayout(context, attrs) {

  // Presenter is shared under its class name as key
  private val presenter: EditProfilePresenter by sharedPresenter(presenterProvider)
  /**
   * Prompt messages from the models are shown through this controller, anchored to this view.
   */
  private val snackbarController = SnackbarController(this)

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Only the first model with isProfileLoaded picks the prefix target: the contact-number screen
    // when isContactNumber is true, otherwise the phone-number screen. Later models do not rebind
    // the listener.
    viewScope.launch {
      presenter.models
          .first { model -> model.isProfileLoaded }
          .let { model ->
            val key: MakaniViewKey = if (model.isContactNumber) {
              EditContactPhoneNumberScreenKey
            } else {
              EditPhoneNumberScreenKey
            }

            binding.emailInput.prefix.setOnClickListener(
                ClickActionListener({ backstack.goTo(key) }, 0)
            )
          }
    }

    // This asks for insets to be dispatched again, so the listener set in onFinishInflate pads the
    // view once it is attached.
    requestApplyInsets()

    // The field is read-only. Its text comes from the phone number in each model.
    binding.emailInput.isEnabled = false

    // Each text change reported by distinctTextChanges is forwarded, so the presenter's model
    // tracks what the user typed.
    binding.firstName.input.distinctTextChanges(false)
        .collectAsync(viewScope) { firstName ->
          presenter.sendEvents(EditNameEvent.SetFirstName(firstName))
        }

    binding.lastNameInput.input.distinctTextChanges(false)
        .collectAsync(viewScope) { lastName ->
          presenter.sendEvents(EditNameEvent.SetLastName(lastName))
        }

    binding.save.clicks()
        .collectAsync(viewScope) {
          // This only sends the event; loading, prompts and validation come back through models.
          presenter.sendEvents(EditNameEvent.Save)
        }

    presenter.models
        .collectAsync(viewScope) { model ->
          if (binding.firstName.input.text.isNullOrEmpty()) {
            binding.firstName.input.setTextWithCursorAtEnd(model.firstName.value)
          }

          if (binding.lastNameInput.input.text.isNullOrEmpty()) {
            binding.lastNameInput.input.setTextWithCursorAtEnd(model.lastName.value)
          }

          binding.firstName.showValidation(model.firstName)
          binding.lastNameInput.showValidation(model.lastName)
          binding.emailInput.input.setText(model.phoneNumber)

          snackbarController.show(model.promptMessage)

          binding.loadingOverlay.isVisible = model.isLoading

          // The avatar is reloaded on every model: circle-cropped, with no crossfade and with the
          // placeholder shown while loading or on error.
          binding.avatar.loadImage(model.avatar) {
            addHeader("No-Stale", "true")
            crossfade(false)
            placeholder(R.drawable.makani_placeholder)
            transformations(CircleCropTransformation())
            error(R.drawable.makani_placeholder)
          }
        }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Hides the keyboard as the screen leaves the window.
    binding.firstName.hideKeyboard()
  }

  /**
   * Assigned in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: EditProfileScreenBinding

  override fun onFinishInflate() {
    super.onFinishInflate()

    binding = EditProfileScreenBinding.bind(this)

    // Top padding clears the system bars. Bottom padding also includes the IME, so content stays
    // above the keyboard.
    onApplyWindowInsetsCompat { insets ->
      val topInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
          .top

      val bottomInsets = insets.getImeAndSystemBarsInsets()
          .bottom

      updatePaddingRelative(top = topInsets, bottom = bottomInsets)
    }

    binding.nameLabel.setOnClickListener(EditProfileClickListener(this, 0))
    binding.editImage.setOnClickListener(EditProfileClickListener(this, 1))
  }
}
