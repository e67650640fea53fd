/*
 * Hosts a two-page password-reset flow in a ViewPager2 whose page is set by the presenter's
 * models, since swiping is turned off. onFinishInflate binds the views and sets up the pager, the
 * page indicator, inset padding and analytics logging. onAttachedToWindow then collects presenter
 * models and back-button clicks in viewScope, so binding must already exist when the view
 * attaches. Each model shows its prompt, moves the pager to the step's index and, for Close or
 * Continue, hides the keyboard and navigates. After state restoration the restored page index is
 * sent back to the presenter, and the system back press either steps back or leaves the flow.
 */
package com.syriren.makani.resetpassword

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.viewpager2.widget.ViewPager2
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.BackPressInterceptor
import com.syriren.makani.R
import com.syriren.makani.analytics.AnalyticsScreen
import com.syriren.makani.analytics.ScreenLogger
import com.syriren.makani.common.insets.getImeAndSystemBarsInsets
import com.syriren.makani.common.simplestack.history
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.common.view.ScreensAdapter
import com.syriren.makani.common.view.SnackbarController
import com.syriren.makani.common.view.hideKeyboard
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.databinding.ResetPasswordScreenBinding
import com.syriren.makani.main.MainScreenKey
import com.syriren.resetpassword.ChangeStep
import com.syriren.resetpassword.NavigationStep
import com.syriren.resetpassword.ResetPasswordPresenter
import com.syriren.utils.android.layoutInflater
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import com.zhuinden.simplestack.StateChange
import javax.inject.Provider
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
internal class ResetPasswordScreen @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<ResetPasswordPresenter>
) : ConstraintLayout(context, attrs), BackPressInterceptor {

    private val snackbarController = SnackbarController(this)

    private lateinit var binding: ResetPasswordScreenBinding
    /**
     * Delegated to sharedPresenter, which is given the injected provider rather than a presenter
     * built here.
     */
    internal val presenter by sharedPresenter(presenterProvider)

    /**
     * Page order matters: index 0 is the phone page and index 1 the verification page, matching
     * the analytics mapping below and the stepIndex values looked up on restore.
     */
    private val screensAdapter = ScreensAdapter(
        context.layoutInflater, listOf(
            R.layout.forgot_password_phone_screen,
            R.layout.forgot_password_verification_screen
        )
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Asks for insets again on attach so the listener set in onFinishInflate pads the screen
        // before it is first drawn.
        requestApplyInsets()
        presenter.models.collectAsync(viewScope) { model ->
            snackbarController.show(model.promptMessage)
            // A null stepIndex leaves the pager on whatever page it already shows.
            model.currentStep.stepIndex?.let { binding.resetPasswordSteps.currentItem = it }

            when (model.currentStep) {
                NavigationStep.Close -> {
                    hideKeyboard()
                    viewBackstack.k()
                }
                NavigationStep.Continue -> {
                    hideKeyboard()
                    // Replaces the whole history with the main screen, so going back from there
                    // cannot return into the reset flow.
                    viewBackstack.setHistory(listOf(MainScreenKey), StateChange.FORWARD)
                }
                else -> Unit
            }
        }

        // The on-screen back button sends the same step-back event that the system back press
        // sends on a later page.
        binding.back.clicks().collectAsync(viewScope) {
            presenter.sendEvents(ChangeStep.GoToPreviousStep)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = ResetPasswordScreenBinding.bind(this)
        binding.resetPasswordSteps.run {
            // Swiping is disabled, so the page only changes through presenter models.
            isUserInputEnabled = false
            adapter = screensAdapter
            // With the limit equal to the item count (2), both pages stay created, so text entered
            // on one page survives a move to the other.
            offscreenPageLimit = screensAdapter.itemCount

            val adapter = screensAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(index: Int) {
                    // Focus moves to the newly selected page's view on each page change.
                    adapter.focusViewAt(index)
                }
            })
        }
        binding.pageIndicator.attachViewPager(binding.resetPasswordSteps, 0)

        onApplyWindowInsetsCompat { insets ->
            val statusBarSize = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val bottomPadding = insets.getImeAndSystemBarsInsets().bottom
            updatePaddingRelative(top = statusBarSize, bottom = bottomPadding)
        }
        binding.resetPasswordSteps.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions other than 0 and 1 log no screen.
                when (position) {
                    0 -> ScreenLogger.setScreen(AnalyticsScreen.ForgotPasswordPhoneNumber)
                    1 -> ScreenLogger.setScreen(AnalyticsScreen.ForgotPasswordVerification)
                }
            }
        })
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)

        // The restored currentItem is mapped to the NavigationStep with the same stepIndex; first
        // throws if no step has that index.
        fun sendRestorationEvent() {
            val stepIndex = binding.resetPasswordSteps.currentItem
            viewScope.launch {
                presenter.sendEvents(ChangeStep.SetStep(NavigationStep.allSteps.first { it.stepIndex == stepIndex }))
            }
        }

        // When restoring while detached, sending waits for attach, and the listener removes itself
        // so the event is sent only once.
        if (ViewCompat.isAttachedToWindow(this)) sendRestorationEvent() else addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                sendRestorationEvent()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }

    /**
     * On any page after 0 this goes back one step. On page 0 it drops every ResetPasswordScreenKey
     * from history with a backward transition. Returning true always consumes the back press.
     */
    override fun interceptBackPress(): Boolean {
        if (binding.resetPasswordSteps.currentItem != 0) viewScope.launch {
            presenter.sendEvents(ChangeStep.GoToPreviousStep)
        }
        else {
            viewBackstack.setHistory(
                viewBackstack.history.filterNot { it is ResetPasswordScreenKey },
                StateChange.BACKWARD
            )
        }
        return true
    }
}
