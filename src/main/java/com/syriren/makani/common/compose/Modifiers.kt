/*
 * Compose Modifier extensions that draw borders, clip to shapes and shift content.
 * offsetWithPrevious keeps the last offset it computed in remembered state, so each placement pass
 * can build its new offset from the one before.
 */
package com.syriren.makani.common.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * Draws the border and then clips the content that follows to the same shape.
 */
fun Modifier.clipToBorder(
    width: Dp,
    color: Color,
    shape: Shape,
): Modifier = this
    .border(width = width, brush = SolidColor(color), shape = shape)
    .clip(shape)

fun Modifier.offsetWithPrevious(connectPosition: Density.(previous: IntOffset) -> IntOffset): Modifier =
    composed {
        // Remembered across recompositions, so the first placement receives a zero offset as its
        // previous value.
        val previousOffset = remember { mutableStateOf(IntOffset(0, 0)) }

        offset {
            // Stores the result so the next placement gets it as previous.
            connectPosition(previousOffset.value).also { previousOffset.value = it }
        }
    }

/**
 * Draws a border only, without the clip that clipToBorder adds.
 */
fun Modifier.outline(
    width: Dp,
    color: Color,
    shape: Shape,
): Modifier = border(width = width, color = color, shape = shape)

fun Modifier.offsetBy(offset: Density.() -> IntOffset): Modifier = offset(offset)
