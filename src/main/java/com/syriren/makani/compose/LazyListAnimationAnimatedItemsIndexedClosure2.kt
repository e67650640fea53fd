/*
 * Composable body over a lazy item scope and an index. It records in dirty flags whether each
 * argument changed and, when the composer is skipping and the flags match, skips to its group end.
 */
package com.syriren.makani.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class LazyListAnimationAnimatedItemsIndexedClosure2 protected constructor() :
    (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0xe hold the scope's change state; when unset, the composer is asked and 4 means
        // changed, 2 unchanged.
        if ((changed and 0xe) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Only skipping is possible when nothing relevant changed.
        if (((dirty and 0x2db) xor 0x92) != 0 || !composer.skipping) {
            throw NullPointerException()
        }
        composer.skipToGroupEnd()
    }
}
