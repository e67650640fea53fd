/*
 * A scroll view for the phone-number step of password reset, linking its inflated layout to a
 * ResetPasswordPresenter. After inflation it binds the layout and pre-fills the phone input from
 * the navigation key. When attached, it turns clicks, keyboard actions and number edits into
 * presenter events, and it renders each presenter model back into the button and input. The
 * binding must be set in onFinishInflate before onAttachedToWindow reads it.
 */
package com.syriren.makani.resetpassword

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.core.widget.NestedScrollView
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.view.setButtonLoading
import com.syriren.makani.databinding.ResetPasswordPhoneNumberScreenBinding
import com.syriren.resetpassword.PhoneNumberEvent
import com.syriren.resetpassword.ResetPasswordPresenter
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import javax.inject.Provider
import kotlinx.coroutines.flow.filter
import ru.ldralighieri.corbind.view.clicks

@SuppressLint("ViewConstructor")
internal class ResetPasswordPhoneNumberScreen @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<ResetPasswordPresenter>
) : NestedScrollView(context, attrs) {

    /**
     * Assigned in onFinishInflate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ResetPasswordPhoneNumberScreenBinding
    private val presenter by sharedPresenter(presenterProvider)
    private val screenKey: ResetPasswordScreenKey by lazyNavigationKey()

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ResetPasswordPhoneNumberScreenBinding.bind(this)
        // Shows the number carried by the screen key as soon as the layout is bound.
        binding.phoneInput.setPhoneNumber(screenKey.phoneNumber)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestApplyInsets()
        binding.next.clicks().collectAsync(viewScope) {
            presenter.sendEvents(PhoneNumberEvent.RequestCode)
        }
        // The keyboard's "next" action submits the form when the button is enabled
        binding.phoneInput.editorActions { it == EditorInfo.IME_ACTION_NEXT }
            .filter { binding.next.isEnabled }
            .collectAsync(viewScope) { binding.next.performClick() }

        binding.phoneInput.distinctPhoneNumberChanges(true)
            .collectAsync(viewScope) { presenter.sendEvents(PhoneNumberEvent.SetPhoneNumber(it)) }

        presenter.models.collectAsync(viewScope) {
            // This enabled state also gates the keyboard "next" path above, so both routes honour
            // phoneNumberValid.
            binding.next.isEnabled = it.phoneNumberValid
            binding.next.setButtonLoading(it.isLoading)
            binding.phoneInput.showValidation(it.phoneNumber)
        }
    }
}
