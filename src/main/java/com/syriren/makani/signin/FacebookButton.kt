/*
 * A Material outlined button that runs Facebook sign-in and steers navigation from the outcome. A
 * click starts the login through the injected authorization. Its results are wrapped as
 * SocialSignInEvent and sent to the presenter, whose models then drive the screen: a one-shot
 * redirect to the social sign-up name screen, a snackbar prompt, and, once loading is Done, hiding
 * the keyboard and rewriting the back stack. Collection starts in onAttachedToWindow, while the
 * label, icon and click handler are set in onFinishInflate.
 */
package com.syriren.makani.signin

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.google.android.material.button.MaterialButton
import com.syriren.authorization.FacebookAuthorization
import com.syriren.facebook.authorization.SocialSignInEvent
import com.syriren.facebook.authorization.SocialSignInPresenter
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.R
import com.syriren.makani.common.simplestack.backstack
import com.syriren.makani.common.view.SnackbarController
import com.syriren.makani.common.view.hideKeyboard
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.signup.SignUpScreenKey
import com.syriren.makani.signup.SocialSignUpNameScreenKey
import com.syriren.utils.android.findActivity
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.navigator.DefaultViewKey
import javax.inject.Provider

/**
 * Built by inflation injection instead of the standard view constructors, with the outlined button
 * style attribute as its default style.
 */
@SuppressLint("ViewConstructor")
internal class FacebookButton @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    private val authorization: FacebookAuthorization,
    presenterProvider: Provider<SocialSignInPresenter>
) : MaterialButton(context, attrs, R.attr.materialButtonOutlinedStyle) {

    /**
     * Both collectors in onAttachedToWindow read this same lazy value, so results sent in and
     * models read out go through it.
     */
    private val presenterLazy = sharedPresenter<SocialSignInPresenter>(presenterProvider)

    private val snackbarController = SnackbarController(this@FacebookButton)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Each authorization result is forwarded unchanged as an event, and the button leaves all
        // interpretation to the presenter.
        authorization.results.collectAsync(viewScope) {
            presenterLazy.value.sendEvents(
                SocialSignInEvent(it)
            )
        }

        presenterLazy.value.models.collectAsync(viewScope) { model ->
            model.redirectToSignUp.consume()?.let {
                // Navigation happens only when consume() yields a non-null value.
                backstack.goTo(SocialSignUpNameScreenKey)
            }

            snackbarController.show(model.promptMessage)

            // On Done, the history keeps every key except sign-in and sign-up keys, applied as a
            // backward change; for example, [A, SignInScreenKey, SignUpScreenKey] becomes [A].
            if (model.loadingState == LoadingState.Done) {
                hideKeyboard()
                // Once signed in, drop the sign-in and sign-up screens from the history
                val history = backstack.getHistory<DefaultViewKey>()
                    .filterNot { it is SignInScreenKey }
                    .filterNot { it is SignUpScreenKey }
                backstack.setHistory(history, StateChange.BACKWARD)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        icon = ContextCompat.getDrawable(context, R.drawable.ic_facebook_24dp)
        iconTint = ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.blue800)
        )

        text = context.getString(
            R.string.sign_in_with_social,
            context.getString(R.string.facebook_provider)
        )

        // The activity is looked up at click time and passed to login.
        setOnClickListener { authorization.login(findActivity()) }
    }

}
