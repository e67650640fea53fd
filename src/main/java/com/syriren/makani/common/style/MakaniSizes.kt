/*
 * Two fixed dp sizes shared across screens, 64 and 40.
 */
package com.syriren.makani.common.style

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object MakaniSizes {
    val largeSize: Dp = 64.dp
    val smallSize: Dp = 40.dp
}
