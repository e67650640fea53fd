/*
 * When a dialog is dismissed, restores the previous screen, but only if the dialog's screen is
 * still the current one.
 */
package com.syriren.makani.analytics

import android.content.DialogInterface

class ScreenDismissListener(private val screen: AnalyticsScreen) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (ScreenLogger.currentScreen == screen) {
            ScreenLogger.previousScreen?.let(ScreenLogger::setScreen)
        }
    }
}
