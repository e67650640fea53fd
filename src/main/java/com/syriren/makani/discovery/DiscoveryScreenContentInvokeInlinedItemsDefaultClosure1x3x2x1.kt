package com.syriren.makani.discovery

internal class DiscoveryScreenContentInvokeInlinedItemsDefaultClosure1x3x2x1 : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Always throws; this lambda is not expected to run
        throw NullPointerException()
    }
}
