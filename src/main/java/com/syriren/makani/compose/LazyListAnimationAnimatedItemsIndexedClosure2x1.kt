/*
 * Content block for an animated-visibility scope that calls the stored item content with the
 * captured scope, index and the item wrapped in an AnimatedItem. The visibility scope and the
 * incoming flags are ignored. All lateinit fields must be assigned before invoking.
 */
package com.syriren.makani.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class LazyListAnimationAnimatedItemsIndexedClosure2x1 protected constructor() :
    (AnimatedVisibilityScope, Composer, Int) -> Unit {
    lateinit var itemContent: (LazyItemScope, Int, Any?, Composer, Int) -> Unit
    lateinit var scope: LazyItemScope
    var index: Int = 0
    lateinit var item: AnimatedItem<*>
    var changed: Int = 0

    override fun invoke(visibilityScope: AnimatedVisibilityScope, composer: Composer, changedFlags: Int) {
        // Forwards the scope and index bits of the enclosing change flags.
        itemContent(scope, index, item.item, composer, (changed and 0x70) or (changed and 0xe))
    }
}
