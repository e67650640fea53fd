/*
 * Android view for editing the contact phone number, driven by a shared presenter through events
 * and models. After inflation it binds the layout, wires the close button and installs inset
 * padding. On attach it sends phone input changes and confirm clicks to the presenter as events,
 * and renders every emitted model. Collections run in viewScope. binding must be set in
 * onFinishInflate before onAttachedToWindow reads it.
 */
package com.syriren.makani.editprofile

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.insets.getImeAndSystemBarsInsets
import com.syriren.makani.common.simplestack.backstack
import com.syriren.makani.common.view.SnackbarController
import com.syriren.makani.common.view.hideKeyboard
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.common.view.setButtonLoading
import com.syriren.makani.databinding.EditContactPhoneNumberScreenBinding
import com.syriren.makani.domain.LoadingState
import com.syriren.profile.contact.phone.presenter.ChangeNumber
import com.syriren.profile.contact.phone.presenter.EditContactPhoneNumberPresenter
import com.syriren.profile.contact.phone.presenter.SetPhoneNumber
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import javax.inject.Provider
import ru.ldralighieri.corbind.view.clicks

@SuppressLint("ViewConstructor")
class EditContactPhoneNumberScreen @InflationInject constructor(
    @param:Inflated context: Context,
    @param:Inflated attrs: AttributeSet?,
    presenterProvider: Provider<EditContactPhoneNumberPresenter>,
) : LinearLayout(context, attrs) {
    private val presenter by sharedPresenter(presenterProvider)
    /**
     * Assigned in onFinishInflate; reading it earlier throws, so the attach logic depends on
     * inflation having finished first.
     */
    private lateinit var binding: EditContactPhoneNumberScreenBinding

    private val snackbarController = SnackbarController(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Asks for insets again so that the padding listener installed in onFinishInflate runs for
        // this attach.
        requestApplyInsets()

        binding.phoneInput.distinctPhoneNumberChanges(skipEmpty = false).collectAsync(scope = viewScope) { number ->
            presenter.sendEvents(SetPhoneNumber(number))
        }

        binding.confirm.clicks().collectAsync(scope = viewScope) {
            presenter.sendEvents(ChangeNumber)
        }

        // Each model redraws validation, the snackbar prompt and the button state, and may close
        // the screen.
        presenter.models.collectAsync(scope = viewScope) { model ->
            binding.phoneInput.showValidation(model.phoneNumber)

            snackbarController.show(model.promptMessage)

            // The button stays disabled while a request is pending, so repeated taps cannot send
            // ChangeNumber again; a valid model with Pending still gives false.
            binding.confirm.isEnabled =
                model.isValid && model.loadingState != LoadingState.Pending

            binding.confirm.setButtonLoading(
                isLoading = model.loadingState == LoadingState.Pending
            )

            // A Done model pops this screen off the backstack and dismisses the keyboard.
            if (model.loadingState == LoadingState.Done) {
                backstack.goBack()
                hideKeyboard()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = EditContactPhoneNumberScreenBinding.bind(this)

        binding.closeButton.setOnClickListener { backstack.goBack() }

        // Pads the top by the system-bar inset and the bottom by the combined IME and system-bar
        // inset, so the content clears both bars and the keyboard.
        onApplyWindowInsetsCompat {
            val statusBarHeight = it.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val navigationBarHeight = it.getImeAndSystemBarsInsets().bottom
            setPaddingRelative(paddingStart, statusBarHeight, paddingEnd, navigationBarHeight)
        }
    }
}
