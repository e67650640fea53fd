/*
 * Function object that maps an item index to a nullable value.
 */
package com.syriren.makani.compose

class LazyListAnimationAnimatedItemsIndexedClosure protected constructor() : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}
