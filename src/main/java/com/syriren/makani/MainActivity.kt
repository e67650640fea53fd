/*
 * Hosts the app's single-activity shell: it injects dependencies, sets the Mapbox token, shows the
 * main layout and installs Simple Stack navigation rooted at the main screen. View-model flows
 * drive navigation to sign-in when a phone authorization expires, and a blocking progress dialog
 * while offline mode is being deleted. Deep links from the launch intent and from later intents
 * both go through handleDynamicLink, which maps parsed links to detail screens. Back presses go
 * first to intercepting content children, then to the navigator, then to the default dispatcher.
 */
package com.syriren.makani

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.cash.inject.inflation.InflationInjectFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syriren.authorization.FacebookAuthorization
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.activity.BaseActivity
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.simplestack.ReplaceAnimatedStateChanger
import com.syriren.makani.common.simplestack.backstack
import com.syriren.makani.common.simplestack.screenChanges
import com.syriren.makani.common.view.animateVisibility
import com.syriren.makani.databinding.MainActivityBinding
import com.syriren.makani.details.LocationDetailsScreenKey
import com.syriren.makani.details.PoiDetailsScreenKey
import com.syriren.makani.links.Deeplink
import com.syriren.makani.links.getDeepLink
import com.syriren.makani.main.MainScreenKey
import com.syriren.makani.analytics.ScreenLogger
import com.syriren.makani.signin.SignInScreenKey
import com.syriren.utils.android.findActivity
import com.syriren.utils.coroutines.collectAsync
import com.mapbox.mapboxsdk.Mapbox
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.navigator.Navigator
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class MainActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: MainActivityViewModel.Factory

    @Inject
    lateinit var injectViewFactory: InflationInjectFactory

    @Inject
    lateinit var mapboxToken: String

    @Inject
    lateinit var facebookAuthorization: FacebookAuthorization


    lateinit var binding: MainActivityBinding
    val viewModel: MainActivityViewModel by viewModels { viewModelFactory }
    /**
     * Built on first use without synchronization; it is non-cancelable, so the user cannot dismiss
     * it while deletion is still running.
     */
    internal val deletingOfflineModeDialog: AlertDialog by lazy(LazyThreadSafetyMode.NONE) {
        MaterialAlertDialogBuilder(this)
            .setView(R.layout.progress_dialog_deleting_offline_mode)
            .setCancelable(false)
            .create()
    }

    override val delegateInflaterFactory: LayoutInflater.Factory2 get() = injectViewFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so injectViewFactory is set before anything reads
        // delegateInflaterFactory, since reading an unset lateinit throws.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // With the feature off the token is null, and the setter is only called when the value
        // differs from the current one.
        val token = if (Feature.MapboxToken.isEnabled()) mapboxToken else null
        if (Mapbox.getAccessToken() != token) Mapbox.setAccessToken(token)

        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.overlayContainer)
        // Each expired number opens sign-in with that number, flagged as an expired authorization.
        viewModel.expiredPhoneNumberEvents.collectAsync(coroutineScope) { phoneNumber: PhoneNumber ->
            backstack.goTo(SignInScreenKey(phoneNumber = phoneNumber, isAuthorizationExpired = true))
        }
        viewModel.deletingOfflineModeState.collectAsync(coroutineScope) { isDeletingOfflineMode: Boolean ->
            val dialog = deletingOfflineModeDialog
            // Only a change of state acts: repeated true while showing, or false while hidden,
            // leaves the dialog untouched.
            if (!dialog.isShowing && isDeletingOfflineMode) dialog.show()
            else if (dialog.isShowing && !isDeletingOfflineMode) dialog.dismiss()
        }
        setUpSimpleStack()
        ContextCompat.getSystemService(this, NotificationManager::class.java)?.cancel(790)
        handleDynamicLink(intent)
        // Screens whose class has no ScreenLogger entry, or whose mapping returns null, are not
        // logged.
        screenChanges(backstack).collectAsync(lifecycleScope) {
            ScreenLogger.screens[it::class]?.invoke(it)?.let(ScreenLogger::setScreen)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDynamicLink(intent)
    }

    override fun onBackPressed() {
        // any stops at the first child that both implements BackPressInterceptor and reports it
        // consumed the press.
        val intercepted = binding.content.children.any {
            it is BackPressInterceptor && it.interceptBackPress()
        }
        // Falls through to the dispatcher only when no child intercepted and the navigator had
        // nothing to pop.
        if (!intercepted && !Navigator.onBackPressed(this)) onBackPressedDispatcher.onBackPressed()
    }

    private fun setUpSimpleStack() {
        // Persisting the container child keeps view state across restarts; MainScreenKey is the
        // starting history.
        Navigator.configure()
            .setShouldPersistContainerChild(true)
            .setStateChanger(ReplaceAnimatedStateChanger(this, binding.content))
            .install(this, binding.content, History.from(listOf(MainScreenKey)))
    }

    /**
     * The loading indicator stays visible while the link is read and parsed, whether or not a
     * screen follows.
     */
    fun handleDynamicLink(intent: Intent): Job = lifecycleScope.launch {
        binding.deepLinkLoading.animateVisibility(true)

        getDeepLink(intent)?.let(viewModel.deeplinkParser::extract)?.let {
            when (it) {
                is Deeplink.Poi -> PoiDetailsScreenKey(it.poiId)
                is Deeplink.Location -> LocationDetailsScreenKey(it.location)
                // Unknown yields null, so no navigation happens; a missing link or a failed
                // extraction does the same.
                Deeplink.Unknown -> null
            }
        }?.let { backstack.goTo(it) }

        binding.deepLinkLoading.animateVisibility(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val updateRequiredOverlay = binding.updateRequiredOverlay.root
        // Cancelling the required update closes the app
        if (requestCode == 145 && resultCode == Activity.RESULT_CANCELED) {
            updateRequiredOverlay.findActivity().finish()
        }
        // Every result is also forwarded here, including request 145, with a null data intent
        // replaced by an empty one.
        facebookAuthorization.onActivityResult(requestCode, resultCode, data ?: Intent())
    }
}
