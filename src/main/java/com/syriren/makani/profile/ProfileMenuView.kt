/*
 * Renders a profile menu inside a scrolling container and turns taps into presenter events or
 * actions of ProfileMenuClickListener. onFinishInflate binds the layout and wires the listeners;
 * onAttachedToWindow then re-renders the whole view on every model the presenter emits. The
 * collector reads the lateinit binding, so inflation has to finish before the view is attached.
 * The model picks the welcome or the profile section, the loading or error pane, the avatar and
 * name, and the rows that show. A sign-out tap is debounced and only sends SignOut after a
 * confirmation dialog.
 */
package com.syriren.makani.profile

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.core.widget.NestedScrollView
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.R
import com.syriren.makani.analytics.AnalyticsScreen
import com.syriren.makani.analytics.ScreenLogger
import com.syriren.makani.common.DebounceDuration
import com.syriren.makani.common.coil.loadImage
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.databinding.ProfileBottomSheetBinding
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.offlinemode.ClearOfflineDataDialogFactory
import com.syriren.profile.presenter.OpenAbout
import com.syriren.profile.presenter.OpenChooseAccount
import com.syriren.profile.presenter.OpenEditProfile
import com.syriren.profile.presenter.OpenFeedback
import com.syriren.profile.presenter.OpenLogin
import com.syriren.profile.presenter.OpenOffline
import com.syriren.profile.presenter.OpenProfileMenu
import com.syriren.profile.presenter.OpenSignUp
import com.syriren.profile.presenter.ProfileMenuPresenter
import com.syriren.profile.presenter.SignOut
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import javax.inject.Provider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import ru.ldralighieri.corbind.view.clicks

/**
 * The constructor takes injected arguments besides Context and AttributeSet, so the lint check for
 * standard view constructors is silenced and instances are built through InflationInject.
 */
@SuppressLint("ViewConstructor")
class ProfileMenuView @InflationInject internal constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<ProfileMenuPresenter>,
    @DebounceDuration private val debounceDuration: Duration,
) : NestedScrollView(context, attrs) {

    /**
     * Shown when the avatar image fails to load; getDrawable can return null.
     */
    private val placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_default_profile)
    private val presenterLazy by sharedPresenter<ProfileMenuPresenter>(presenterProvider)

    /**
     * Assigned in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProfileBottomSheetBinding

    internal fun getPresenter(): ProfileMenuPresenter = presenterLazy

    /**
     * Asks the presenter to load the menu; the error pane's retry sends the same event.
     */
    fun onShowMenuClicked() {
        viewScope.launch {
            presenterLazy.sendEvents(OpenProfileMenu)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Every emission resets all the views below, so no state is carried over from the previous
        // model.
        presenterLazy.models.collectAsync(viewScope) { model ->
            binding.welcomeLayout.root.isGone = model.isLoggedIn
            binding.profileLayout.root.isGone = !model.isLoggedIn

            with(binding.profileLayout) {
                // The loading pane shows only for Pending and Fail, and inside it the spinner and
                // the error view never show together.
                when (model.loadingState) {
                    LoadingState.Idle -> loadingLayout.isVisible = false
                    LoadingState.Pending -> {
                        loadingLayout.isVisible = true
                        loading.isVisible = true
                        error.root.isVisible = false
                    }
                    LoadingState.Done -> loadingLayout.isVisible = false
                    is LoadingState.Fail -> {
                        loadingLayout.isVisible = true
                        error.root.isVisible = true
                        loading.isVisible = false
                    }
                }
            }

            binding.profileLayout.avatar.loadImage(model.profile?.avatar) {
                error(placeholderDrawable)
            }
            // Falls back to the app name when the profile is null or the name is empty, so ""
            // shows the app name.
            binding.profileLayout.emailText.text =
                model.profile?.displayName?.takeIf { it.isNotEmpty() }
                    ?: resources.getString(R.string.app_name)

            binding.run {
                // The offline and sign-out rows and their dividers appear only for a logged-in
                // user.
                offline.isVisible = model.isLoggedIn
                offlineDivider.isVisible = model.isLoggedIn
                signOut.isVisible = model.isLoggedIn
                signOutDivider.isVisible = model.isLoggedIn

                // The feedback row and its divider follow the model's feedback flag.
                feedback.isVisible = model.isFeedbackEnabled

                feedbackDivider.isVisible = model.isFeedbackEnabled
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Binds to this view itself, because its children are already inflated when this callback
        // runs.
        binding = ProfileBottomSheetBinding.bind(this)
        // Bottom padding equals the system-bar bottom inset, so a 48px navigation bar gives 48px
        // of padding and the last rows stay above it.
        binding.sheetLayout.onApplyWindowInsetsCompat {
            updatePaddingRelative(bottom = it.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        }

        // Each row passes its own code to ProfileMenuClickListener, which chooses the action;
        // codes must stay distinct.
        binding.offline.setOnClickListener {
            ProfileMenuClickListener(this, 4).onClick(it)
        }
        binding.firstLabel.setOnClickListener {
            ProfileMenuClickListener(this, 6).onClick(it)
        }
        binding.subtitleText.setOnClickListener {
            ProfileMenuClickListener(this, 5).onClick(it)
        }
        binding.feedback.setOnClickListener {
            ProfileMenuClickListener(this, 7).onClick(it)
        }

        // Sign-out clicks are collected once the view is attached to a window.
        if (ViewCompat.isAttachedToWindow(this)) {
            viewScope.launch {
                // debounce emits only after a quiet period, so with 300 ms two taps 100 ms apart
                // give one emission 300 ms after the second tap.
                val clicks = binding.signOut.clicks().debounce(debounceDuration.toMillis())
                clicks.collect { signOutConfirmed() }
            }
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // The listener removes itself first, so only the first attach starts the click
                    // collection.
                    removeOnAttachStateChangeListener(this)
                    viewScope.launch {
                        val clicks =
                            binding.signOut.clicks().debounce(debounceDuration.toMillis())
                        clicks.collect { signOutConfirmed() }
                    }
                }

                override fun onViewDetachedFromWindow(view: View) = Unit
            })
        }

        binding.welcomeLayout.signIn.setOnClickListener {
            ProfileMenuClickListener(this, 2).onClick(it)
        }
        binding.welcomeLayout.signUp.setOnClickListener {
            ProfileMenuClickListener(this, 3).onClick(it)
        }

        // Tapping the error pane retries the load.
        binding.profileLayout.error.root.setOnClickListener {
            viewScope.launch { presenterLazy.sendEvents(OpenProfileMenu) }
        }
        binding.profileLayout.editProfile.setOnClickListener {
            ProfileMenuClickListener(this, 1).onClick(it)
        }

        // Logs the bottom-menu screen when this view is visible.
        ScreenLogger.logWhenVisible(this, AnalyticsScreen.BottomMenu)
    }

    // Signs out once the user confirms that the offline data goes with it
    private suspend fun signOutConfirmed() {
        val dialog = ClearOfflineDataDialogFactory.createDialog(context)
        // Compares with true, so a false or null result leaves the user signed in.
        if (dialog.deferred.await() == true) {
            presenterLazy.sendEvents(SignOut)
        }
    }
}
