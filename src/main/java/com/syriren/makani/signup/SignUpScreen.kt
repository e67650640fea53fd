/*
 * Runs a four-page sign-up flow in a ViewPager2 whose page is set only by the shared
 * SignUpPresenter's models, never by swiping. onFinishInflate binds the layout and sets up the
 * pager, analytics and insets, so it must run before the other methods, which all read binding. On
 * attach, each model shows its prompt, moves the pager, leaves on Close or Continue, and springs
 * the back button in or out. The back button, system back and state restore all send ChangeStep
 * events, and the presenter's next model moves the page.
 */
package com.syriren.makani.signup

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.viewpager2.widget.ViewPager2
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.BackPressInterceptor
import com.syriren.makani.R
import com.syriren.makani.analytics.AnalyticsScreen
import com.syriren.makani.analytics.ScreenLogger
import com.syriren.makani.common.insets.getImeAndSystemBarsInsets
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.common.view.ScreensAdapter
import com.syriren.makani.common.view.SnackbarController
import com.syriren.makani.common.view.getOrCreateSpring
import com.syriren.makani.common.view.closeKeyboard
import com.syriren.makani.common.view.hideKeyboard
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.databinding.SignUpScreenBinding
import com.syriren.signup.ChangeStep
import com.syriren.signup.NavigationStep
import com.syriren.signup.SignUpPresenter
import com.syriren.utils.android.layoutInflater
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import javax.inject.Provider
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks

/**
 * Built through InflationInject with an injected Provider, so the standard view constructors that
 * this lint check looks for are absent.
 */
@SuppressLint("ViewConstructor")
class SignUpScreen @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<SignUpPresenter>
) : ConstraintLayout(context, attrs), BackPressInterceptor {

    private val snackbarController = SnackbarController(this)

    // Presenter shared between views under its class name, created lazily under the shared map's lock
    private val presenterLazy = sharedPresenter(presenterProvider)

    internal lateinit var binding: SignUpScreenBinding

    /**
     * A layout's position in this list is its page index, which NavigationStep.stepIndex and the
     * analytics switch in onFinishInflate both refer to.
     */
    private val screensAdapter =
        ScreensAdapter(
            context.layoutInflater,
            listOf(
                R.layout.sign_up_phone_number_screen,
                R.layout.sign_up_name_screen,
                R.layout.sign_up_password_screen,
                R.layout.sign_up_verification_screen
            )
        )

    /**
     * The offset is the button's width, negated in RTL and negated again when hidden, so a hidden
     * button sits one width toward the start edge and a shown one sits at 0. Example: width 48
     * gives -48 hidden in LTR and +48 in RTL.
     */
    private fun computeBackTranslation(hidden: Boolean): Float {
        val value =
            binding.back.width.toFloat() *
                if (layoutDirection == LAYOUT_DIRECTION_RTL) -1f else 1f
        if (hidden) {
            return -value
        }
        return 0f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Requests a fresh insets dispatch so the padding listener from onFinishInflate runs for
        // this attachment.
        requestApplyInsets()

        presenterOf(this@SignUpScreen)
            .models
            .collectAsync(viewScope) { model ->

                snackbarController.show(model.promptMessage)

                // A null stepIndex leaves the pager on its current page.
                model.currentStep.stepIndex?.let {
                    binding.registrationSteps.currentItem = it
                }

                // Close and Continue both hide the keyboard and pop this screen off the view
                // backstack; other steps stay here.
                when (model.currentStep) {
                    NavigationStep.Close -> {
                        hideKeyboard()
                        viewBackstack.goBack()
                    }
                    NavigationStep.Continue -> {
                        hideKeyboard()
                        viewBackstack.goBack()
                    }
                    else -> {}
                }

                // The button is hidden only on the phone-number step, and it is made visible
                // before the spring starts so the slide-in can be seen.
                val hidePreviousButton =
                    model.currentStep == NavigationStep.PhoneNumber
                if (!hidePreviousButton) {
                    binding.back.isVisible = true
                }
                // The spring target depends on the button's width, so nothing animates before the
                // first layout; the placement code below sets the start position instead.
                if (isLaidOut) {
                    getOrCreateSpring(
                        binding.back,
                        DynamicAnimation.TRANSLATION_X
                    )
                        .addEndListener(
                            BackButtonVisibilityListener(
                                this,
                                hidePreviousButton
                            )
                        )
                        .animateToFinalPosition(
                            computeBackTranslation(
                                hidePreviousButton
                            )
                        )
                }
            }

        // A click does not move the pager itself; the presenter's next model does.
        binding.back.clicks().collectAsync(viewScope) {
            presenterOf(this@SignUpScreen)
                .sendEvents(ChangeStep.GoToPreviousStep)
        }
        binding.secondImage.setOnClickListener {
            closeKeyboard()
            viewBackstack.goBack()
        }

        // Places the button without animation for the page the pager is on now.
        val hidePreviousButton = binding.registrationSteps.currentItem == DEFAULT_PAGE
        binding.back.isInvisible = hidePreviousButton

        // While a layout is pending the width is not final, so the offset waits for the next
        // layout pass, and the listener removes itself so it runs once.
        if (!isLaidOut || isLayoutRequested) {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    binding.back.translationX =
                        computeBackTranslation(hidePreviousButton)
                }
            })
        } else {
            binding.back.translationX =
                computeBackTranslation(hidePreviousButton)
        }
    }

    /**
     * Reading the lazy value creates or joins the shared presenter on first use; later calls
     * return the same instance.
     */
    internal fun presenterOf(screen: SignUpScreen): SignUpPresenter =
        screen.presenterLazy.value

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SignUpScreenBinding.bind(this)

        binding.registrationSteps.apply {
            // With swiping off, only presenter models change the page.
            isUserInputEnabled = false
            adapter = screensAdapter
            // Setting the limit to the item count keeps every step's page view alive while the
            // user moves between steps.
            offscreenPageLimit = screensAdapter.itemCount
            val adapter = screensAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    adapter.focusViewAt(position)
                }
            })
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> ScreenLogger.setScreen(AnalyticsScreen.SignUpPhoneNumber)
                        1 -> ScreenLogger.setScreen(AnalyticsScreen.SignUpName)
                        2 -> ScreenLogger.setScreen(AnalyticsScreen.SignUpPassword)
                        3 -> ScreenLogger.setScreen(AnalyticsScreen.SignUpVerification)
                    }
                }
            })
        }

        binding.pageIndicator.attachViewPager(binding.registrationSteps, 1)

        // Top padding clears the system bars; bottom padding uses the combined IME and system-bar
        // inset.
        onApplyWindowInsetsCompat {
            setPaddingRelative(
                paddingStart, it.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                paddingEnd, it.getImeAndSystemBarsInsets().bottom
            )
        }
    }

    /**
     * Returns true when the press is handled here. On the first page it returns false so the host
     * handles back; otherwise it returns true at once and sends GoToPreviousStep afterwards.
     * Example: on page 2 it returns true.
     */
    override fun interceptBackPress(): Boolean {
        val currentPage = binding.registrationSteps.currentItem
        val shouldNavigateBack = currentPage != DEFAULT_PAGE
        if (shouldNavigateBack) {
            viewScope.launch {
                presenterOf(this@SignUpScreen).sendEvents(ChangeStep.GoToPreviousStep)
            }
        }
        return shouldNavigateBack
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)
        if (isAttachedToWindow) {
            // ViewPager2 has restored its own page by now, and SetStep brings the presenter's step
            // in line with it; first throws NoSuchElementException if no step has this index.
            val pagePosition = binding.registrationSteps.currentItem
            viewScope.launch {
                presenterOf(this@SignUpScreen).sendEvents(
                    ChangeStep.SetStep(
                        NavigationStep.steps
                            .first { it.stepIndex == pagePosition }
                    )
                )
            }
        } else {
            // The view is not attached yet, so the same sync runs on attach and reads the page at
            // that moment.
            doOnAttach {
                val pagePosition = binding.registrationSteps.currentItem
                viewScope.launch {
                    presenterOf(this@SignUpScreen).sendEvents(
                        ChangeStep.SetStep(
                            NavigationStep.steps
                                .first { it.stepIndex == pagePosition }
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The phone-number page, where the back button is hidden and system back is not consumed.
         */
        private const val DEFAULT_PAGE = 0
    }
}
