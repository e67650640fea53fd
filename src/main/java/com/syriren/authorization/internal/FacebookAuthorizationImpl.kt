/*
 * Wraps Facebook SDK login and turns its callbacks into a flow of TokenState. The init block
 * configures the SDK and registers a callback that writes each outcome into a shared state flow.
 * login sets that state to Pending and starts the SDK login. The host must pass activity results
 * to onActivityResult so the callback can fire. results reads the state flow, and emits Success or
 * Error only when the wrapped Consumable yields a value.
 */
package com.syriren.authorization.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.syriren.authorization.FacebookAuthorization
import com.syriren.authorization.FullName
import com.syriren.authorization.TokenState
import com.syriren.utils.common.Consumable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/**
 * Implementation of [FacebookAuthorization] allows
 * the authorization of logging in via Facebook.
 *
 * @param appId Facebook App ID
 * @param applicationContext Application context
 *
 */
internal class FacebookAuthorizationImpl(
    appId: String,
    applicationContext: Context
) : FacebookAuthorization {

    private val loginManager: LoginManager

    private val callbackManager: CallbackManager

    /**
     * Starts as Cancelled, so a collector that subscribes before any login gets
     * TokenState.Cancelled at once.
     */
    private var state: MutableStateFlow<AuthorizationState> =
        MutableStateFlow(AuthorizationState.Cancelled)

    override val results: Flow<TokenState>
        get() = flow {
            this@FacebookAuthorizationImpl.state
                .collect {
                    when (it) {
                        AuthorizationState.Cancelled ->
                            emit(TokenState.Cancelled)
                        // return@collect only skips this value, and collection goes on.
                        AuthorizationState.Pending ->
                            return@collect
                        is AuthorizationState.Error ->
                            it.result.consume()?.let { emit(TokenState.Error) }
                        is AuthorizationState.Success ->
                            it.result.consume()?.let { emit(TokenState.Success(it.accessToken.token)) }
                    }
                }

        }

    /**
     * Read straight from the SDK, not from state, so it can be non-null before any login in this
     * instance.
     */
    override val accessToken: String?
        get() = com.facebook.AccessToken.getCurrentAccessToken()?.token

    /**
     * A missing first or last name becomes an empty string, while a missing profile gives null.
     */
    override val name: FullName?
        get() =
            Profile.getCurrentProfile()?.run { FullName(firstName ?: "", lastName ?: "") }

    init {
        // The app id is set before sdkInitialize, and the callback is registered once for each
        // instance.
        FacebookSdk.setApplicationId(appId)
        FacebookSdk.sdkInitialize(applicationContext)
        loginManager = LoginManager.getInstance()
        callbackManager = CallbackManager.Factory.create()
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                state.value = AuthorizationState.Success(Consumable(loginResult))
            }

            override fun onCancel() {
                state.value = AuthorizationState.Cancelled
            }

            override fun onError(error: FacebookException) {
                // The FacebookException is dropped, and collectors only see TokenState.Error.
                state.value = AuthorizationState.Error(Consumable(Unit))
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun login(activity: Activity) {
        // Calls made while a login is Pending are ignored, so a second SDK login is not started.
        if (state.value == AuthorizationState.Pending) {
            return
        }
        state.value = AuthorizationState.Pending
        // Drops any existing SDK session before asking for public_profile again.
        loginManager.logOut()
        loginManager.logIn(activity, listOf("public_profile"))
    }

    /**
     * Pending and Cancelled are singletons, which the == check in login relies on.
     */
    sealed class AuthorizationState {
        data class Success(val result: Consumable<LoginResult>) : AuthorizationState()
        data class Error(val result: Consumable<Unit>) : AuthorizationState()
        object Pending : AuthorizationState()
        object Cancelled : AuthorizationState()
    }
}
