/*
 * Makes the dialog's screen current in ScreenLogger when the dialog is shown.
 */
package com.syriren.makani.analytics

import android.content.DialogInterface

class ScreenShowListener(private val screen: AnalyticsScreen) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        ScreenLogger.setScreen(screen)
    }
}
