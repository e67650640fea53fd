/*
 * Launches OfflineModeScreenCreateOfflineDialogClosure1x1 in the screen's view scope on any dialog
 * button press, passing the stored screen and event; which is ignored.
 */
package com.syriren.makani.offlinemode

import android.content.DialogInterface
import com.syriren.kotlinx.view.viewScope
import kotlinx.coroutines.launch

class OfflineScreenClickListener(
    val screen: OfflineModeScreen,
    val event: OfflineModeEvent
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        screen.viewScope.launch(block = OfflineModeScreenCreateOfflineDialogClosure1x1(screen, event))
    }
}
