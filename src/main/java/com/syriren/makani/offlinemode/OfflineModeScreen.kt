/*
 * Shows the offline mode settings as a screen that mirrors the presenter's model and turns user
 * input into presenter events. onFinishInflate binds the views, the insets listener and the list
 * adapter; onAttachedToWindow then starts collectors in viewScope that render each model and
 * listen to both switches, the back icon and the adapter's download and retry requests. Toggling
 * offline mode is not sent at once: it opens a non-cancelable confirmation dialog, and declining
 * resets the switch to the presenter's latest state.
 */
package com.syriren.makani.offlinemode

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.recyclerview.widget.LinearLayoutManager
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.R
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.databinding.OfflineModeScreenBinding
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import javax.inject.Provider
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.widget.checkedChanges

@SuppressLint("ViewConstructor")
class OfflineModeScreen @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<OfflineModePresenter>
) : ConstraintLayout(context, attrs) {

    /**
     * Internal so the dialog closure in this package can send events through it.
     */
    internal val presenter: OfflineModePresenter by sharedPresenter(presenterProvider)
    private val adapter = OfflineStateAdapter()
    /**
     * Set in onFinishInflate; onAttachedToWindow relies on it, so reading it earlier throws.
     */
    internal lateinit var binding: OfflineModeScreenBinding

    /**
     * Both dialogs are built once at construction; their button handlers touch binding only when
     * clicked, after inflation.
     */
    private val enableDialog = createOfflineDialog(R.string.offline_mode_screen_enable_dialog_message, OfflineStateEvent.Enable)
    private val disableDialog = createOfflineDialog(R.string.offline_mode_screen_disable_dialog_message, OfflineStateEvent.Disable)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Triggers the insets listener set in onFinishInflate now that the view is attached.
        requestApplyInsets()
        binding.iconImage.setOnClickListener { viewBackstack().goBack() }
        presenter.models.collectAsync(viewScope) { uiModel ->
            binding.offlineModeSwitch.isChecked = uiModel.isOfflineModeEnabled
            binding.autoSyncSwitch.isEnabled = uiModel.isOfflineModeEnabled
            // Auto sync shows as on only when offline mode is on too, e.g. offline false and auto
            // sync true renders unchecked.
            binding.autoSyncSwitch.isChecked = uiModel.isOfflineModeEnabled && uiModel.isAutoSynchronizationEnabled
            binding.downloadedDataHeader.isVisible =
                uiModel.isOfflineModeEnabled && uiModel.offlineStates.isNotEmpty()
            adapter.submitList(
                uiModel.offlineStates.toList().sortedWith(OfflineModeScreenRenderUiModelLambda4InlinedSortedByClosure())
            )
        }
        // The first emission is the switch's current state, not a user change.
        binding.offlineModeSwitch.checkedChanges()
            .drop(1)
            .collectAsync(viewScope) { isEnabled ->
                if (presenter.models.first().isOfflineModeEnabled != isEnabled) {
                    if (isEnabled) {
                        enableDialog.show()
                    } else {
                        disableDialog.show()
                    }
                }
            }
        binding.autoSyncSwitch.checkedChanges()
            .drop(1)
            .filter { binding.autoSyncSwitch.isEnabled }
            .collectAsync(viewScope, OfflineModeScreenListenToSynchronizationSwitchChangesClosure2(this))
        adapter.downloadRequests.collectAsync(viewScope, OfflineModeScreenListenToSynchronizeClicksClosure(this))
        adapter.retryRequests.collectAsync(viewScope) {
            presenter.sendEvents(OfflineModeEvent.Retry(it))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = OfflineModeScreenBinding.bind(this)
        // Pads the toolbar by the system bars' top inset and returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            binding.toolbar.updatePaddingRelative(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }
        binding.itemList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OfflineModeScreen.adapter
        }
    }

    /**
     * Not cancelable, so the user must pick a button; the positive one hands event to
     * OfflineScreenClickListener.
     */
    private fun createOfflineDialog(@StringRes messageId: Int, event: OfflineModeEvent): AlertDialog =
        MaterialAlertDialogBuilder(context)
            .setCancelable(false)
            .setTitle(R.string.app_name)
            .setMessage(messageId)
            .setPositiveButton(R.string.offline_mode_screen_dialog_positive_button_text, OfflineScreenClickListener(this, event))
            .setNegativeButton(R.string.offline_mode_screen_dialog_negative_button_text) { _, _ ->
                // Puts the switch back to the presenter's state
                viewScope.launch {
                    binding.offlineModeSwitch.isChecked = presenter.models.first().isOfflineModeEnabled
                }
            }
            .create()
}
