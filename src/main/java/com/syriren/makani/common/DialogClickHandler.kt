package com.syriren.makani.common

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.details.DetailsScreen
import com.syriren.makani.main.MainScreen
import com.syriren.makani.main.MainScreenKey
import com.syriren.makani.offlinemode.OfflineModeScreen
import com.syriren.utils.android.canResolveIntent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Dialog click listener shared by several screens; [kind] tells which one [target] is.
 */
class DialogClickHandler : DialogInterface.OnClickListener {
    /**
     * kind records which constructor built this handler (0 location permission, 1 details, 2 main,
     * 3 offline mode). onClick casts target by it, so a new constructor needs a matching branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    val target: Any

    constructor(handler: LocationPermissionHandler) {
        kind = 0
        target = handler
    }

    internal constructor(screen: DetailsScreen) {
        kind = 1
        target = screen
    }

    constructor(screen: MainScreen) {
        kind = 2
        target = screen
    }

    constructor(screen: OfflineModeScreen) {
        kind = 3
        target = screen
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any kind other than 0 to 2 is treated as the offline mode screen.
        when (kind) {
            0 -> handleClickByDialog(target as LocationPermissionHandler)
            1 -> handleClickByAction(target as DetailsScreen)
            2 -> handleClickByAction(target as MainScreen, dialog, which)
            else -> handleClickByAction(target as OfflineModeScreen)
        }
    }
}

/**
 * Opens the system location settings, or the general settings when those can't be resolved.
 */
private fun handleClickByDialog(handler: LocationPermissionHandler) = with(handler) {
    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

    if (intent.canResolveIntent(activity)) {
        activity.startActivity(intent)
    } else {
        activity.startActivity(Intent(Settings.ACTION_SETTINGS))
    }
}

/**
 * Handles clicks from dialogs used in [DetailsScreen] view.
 */
private fun handleClickByAction(screen: DetailsScreen) = with(screen) {
    if (!viewBackstack().k()) {
        viewBackstack().m(MainScreenKey)
    }
}

/**
 * Handles clicks from dialogs in [OfflineModeScreen] view.
 */
private fun handleClickByAction(screen: OfflineModeScreen) = with(screen) {
    // first() suspends, so it runs in viewScope. The switch is set back to the presenter's current
    // offline-mode flag.
    viewScope.launch {
        binding.offlineModeSwitch.isChecked = presenter.models.first().isOfflineModeEnabled
    }
}

/**
 * Handles clicks from dialogs in [MainScreen] view.
 */
private fun handleClickByAction(mainScreen: MainScreen, dialog: DialogInterface?, which: Int) {
    // A null dialog throws here, because the main screen's handler requires one.
    mainScreen.onSignInOrOfflineClick(dialog!!, which)
}
