/*
 * Composable arrow icon for the POI top app bar. A tap starts two independent coroutines in the
 * given scope: one scrolls the details content back to the top, the other animates the bottom
 * sheet to its collapsed value, so both animations run at the same time.
 */
package com.syriren.makani.poi

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.syriren.makani.R
import com.syriren.makani.compose.BottomSheetState
import com.syriren.makani.compose.BottomSheetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PoiComposeViewPoiTopAppBarClosure5(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
    private val sheetState: BottomSheetState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(100))
                .clickable {
                    // Separate launches, so neither animation waits for the other to finish.
                    scope.launch {
                        scrollState.animateScrollTo(0)
                    }
                    scope.launch {
                        sheetState.animateToAllowed(BottomSheetValue.Collapsed)
                    }
                }
                .padding(8.dp)
                .size(30.dp),
            tint = MaterialTheme.colors.onSurface
        )
    }
}
