/*
 * The place bottom sheet's body, which delegates to the view's bottomSheetContent with the states,
 * callbacks and sizes captured at construction.
 */
package com.syriren.makani.poi

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.syriren.makani.compose.BottomSheetState

internal class SheetBodyContent(private val view: PoiComposeView, private val visibleState: State<*>, private val sheetState: BottomSheetState, private val scrollState: ScrollState, private val onDismiss: (Any?) -> Unit, private val onExpand: (Any?) -> Unit, private val onCollapse: (Any?) -> Unit, private val sheetHalfHeight: Int, private val sheetCollapsedHeight: Int, private val sheetMode: Int, private val contentPadding: Int, private val flags: Int) :
(Composer, Int) -> Unit {
override fun invoke(composer: Composer, changed: Int) {
// Skips to the group end only when the change flags masked by 0xB equal 2 and the composer is
// skipping; otherwise the content is recomposed with the flags shifted left by 3 and masked by
// 0x70.
if ((changed and 0xB) == 2 && composer.skipping) {
composer.skipToGroupEnd()
} else {
view.bottomSheetContent(visibleState, sheetState, scrollState, onDismiss, onExpand, onCollapse, sheetHalfHeight, sheetCollapsedHeight, sheetMode, contentPadding, composer, (flags shl 3) and 0x70, 8)
}
}
}
