/*
 * Sign-up screen view that sends the first and last name fields and the next button's taps to a
 * shared presenter as name events, and redraws from the presenter's model stream. The binding is
 * created in onFinishInflate, so it must exist before onAttachedToWindow starts collecting in
 * viewScope. After a state restore, the restored field text is re-sent once the view is attached.
 */
package com.syriren.makani.signup

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.view.distinctTextChanges
import com.syriren.makani.databinding.SignUpNameScreenBinding
import com.syriren.signup.NameEvent
import com.syriren.signup.SignUpPresenter
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import javax.inject.Provider
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.widget.editorActions

/**
 * The constructor takes an injected presenter provider beyond the usual context and attribute set.
 */
@SuppressLint("ViewConstructor")
class SignUpNameScreen @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<SignUpPresenter>,
) : NestedScrollView(context, attrs) {

    /**
     * Set in onFinishInflate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: SignUpNameScreenBinding

    internal val presenter: SignUpPresenter by sharedPresenter(presenterProvider)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SignUpNameScreenBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Disabled buttons deliver no clicks, so this event follows the enabled state set from the
        // model.
        binding.next.clicks()
            .collectAsync(scope = viewScope) {
                presenter.sendEvents(NameEvent.GoToNextStep)
            }

        // Each emitted text becomes a SetFirstName event; the presenter's model then reports
        // validity.
        binding.firstNameInput.input.distinctTextChanges()
            .collectAsync(scope = viewScope) {
                presenter.sendEvents(NameEvent.SetFirstName(it))
            }

        binding.firstNameInput.input.editorActions(handled = SignUpNameScreenSetupViewsClosure3)
            .collectAsync(scope = viewScope, SignUpNameScreenSetupViewsClosure4(this))

        binding.lastNameInput.input.distinctTextChanges()
            .collectAsync(scope = viewScope, SignUpNameScreenSetupViewsClosure5(this))

        binding.lastNameInput.input.editorActions(handled = SignUpNameScreenSetupViewsClosure6)
            .filter { binding.next.isEnabled }
            .collectAsync(scope = viewScope, SignUpNameScreenSetupViewsClosure8(this))

        presenter.models.collectAsync(scope = viewScope) { model ->
            binding.next.isEnabled = model.areNamesValid
            binding.firstNameInput.showValidation(model.firstName)
            binding.lastNameInput.showValidation(model.lastName)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)

        // After super restores the fields, their text is sent again so the presenter's model
        // matches what the inputs show.
        fun launchGettingStoredValues() {
            viewScope.launch {
                presenter.sendEvents(NameEvent.SetFirstName(binding.firstNameInput.input.text.toString()))
                presenter.sendEvents(NameEvent.SetLastName(binding.lastNameInput.input.text.toString()))
            }
        }

        if (ViewCompat.isAttachedToWindow(this)) {
            launchGettingStoredValues()
        } else {
            // Wait until the view is attached before launching in its scope
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removed before launching, so the values are re-sent once per restore.
                    removeOnAttachStateChangeListener(this)
                    launchGettingStoredValues()
                }
                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }
}
