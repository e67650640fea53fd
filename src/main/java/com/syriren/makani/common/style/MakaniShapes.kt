/*
 * Shared corner shapes: small and medium round all four corners; topCornerShape rounds only the
 * top two and leaves the bottom corners square.
 */
package com.syriren.makani.common.style

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object MakaniShapes {
    val smallShape: CornerBasedShape = RoundedCornerShape(6.dp)
    val mediumShape: CornerBasedShape = RoundedCornerShape(10.dp)
    val topCornerShape: CornerBasedShape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
}
