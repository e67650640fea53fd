/*
 * Shows a full-screen overlay when the presenter reports a required update. It first tries the
 * Play in-app immediate update flow and finishes the host activity if that flow starts; otherwise
 * it fades itself in so the user can tap a button that opens a store link. Presenter models are
 * collected only while the view is attached, and the click handler and inset padding are wired
 * once inflation finishes.
 */
package com.syriren.makani.appupdate

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import com.syriren.appupdate.UpdateRequiredPresenter
import com.syriren.kotlinx.view.viewScope
import com.syriren.logger.Logger
import com.syriren.makani.appupdate.databinding.UpdateRequiredOverlayContentBinding
import com.syriren.makani.common.view.animateVisibility
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.retainer.scopedPresenter
import com.syriren.utils.android.findActivity
import com.syriren.utils.android.getLayoutInflater
import com.syriren.utils.android.openUri
import com.syriren.utils.coroutines.collectAsync
import javax.inject.Provider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull

private const val UPDATE_FLOW_REQUEST_CODE = 145

@SuppressLint("ViewConstructor")
internal class UpdateRequiredOverlay @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet? = null,
    presenterProvider: Provider<UpdateRequiredPresenter>
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this view as parent attaches the content layout directly under the overlay.
     */
    private val binding = UpdateRequiredOverlayContentBinding.inflate(context.getLayoutInflater(), this)

    private val presenter: UpdateRequiredPresenter by scopedPresenter {
        presenterProvider.get()
    }

    /**
     * Each overlay instance creates its own manager from its context.
     */
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Asks for insets again on attach so the listener set in onFinishInflate gets the current
        // system bar sizes.
        requestApplyInsets()
        presenter.models.collectAsync(this.viewScope) { model ->
            if (model.isUpdateRequired) {
                // Errors from the update flow are logged and swallowed, so a failure ends the flow
                // and yields null, which falls through to showing the overlay.
                val result = appUpdateManager.requestUpdateFlow()
                    .catch { t -> Logger.e(t, "In-App update failed") }
                    .filterIsInstance<AppUpdateResult.Available>()
                    .firstOrNull()
                    // Immediate update allowed, or one already in progress
                    ?.takeIf {
                        // Because && binds tighter than ||, an already running developer-triggered
                        // update passes whether or not IMMEDIATE is allowed, while a plain
                        // available update passes only if IMMEDIATE is allowed.
                        it.updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                            it.updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) ||
                            it.updateInfo.updateAvailability() ==
                            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                    }

                // If update is available, launch the built-in update flow
                val processed = result != null && result.startImmediateUpdate(
                    findActivity(),
                    UPDATE_FLOW_REQUEST_CODE
                )

                // In-App update flow started, so finish the activity
                if (processed) {
                    // The Play flow has started, so the current activity is closed and never shows
                    // the overlay.
                    findActivity().finish()
                }

                // Otherwise show the overlay
                if (!processed) {
                    animateVisibility(isVisible = true)
                }
            } else {
                // When no update is required, the overlay is hidden at once without animation, and
                // its alpha is set to fully transparent.
                visibility = GONE
                alpha = 0f
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.button.setOnClickListener {
            findActivity().openUri("http://play.google.com/store/apps/details?id=com.example.app")
        }
        onApplyWindowInsetsCompat {
            val insets = it.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top and bottom padding follow the system bars; start and end padding keep
            // their values.
            updatePaddingRelative(top = insets.top, bottom = insets.bottom)
        }
    }
}
