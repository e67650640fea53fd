package com.syriren.makani.offlinemode

import android.view.View
import com.syriren.makani.domain.offline.OfflineComponent

/**
 * Turns a tap on an offline component row into a request on one of the adapter's flows.
 */
class OfflineComponentClickListener(
    val adapter: OfflineStateAdapter,
    val component: OfflineComponent,
    val code: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Code 0 comes from a downloaded item, any other code from an item in error.
        when (code) {
            // tryEmit never suspends, so a tap can be dropped rather than wait.
            0 -> adapter.downloadRequests.tryEmit(component)
            else -> adapter.retryRequests.tryEmit(component)
        }
    }
}
