package com.syriren.makani.compose

// Item key lambda for lists without keys; it always fails when called.
class LoadingListLazyLoadingColumnInvokeInlinedItemsDefaultClosure1x1 protected constructor() : (Int) -> Any {
    override fun invoke(index: Int): Any = throw NullPointerException()
}
