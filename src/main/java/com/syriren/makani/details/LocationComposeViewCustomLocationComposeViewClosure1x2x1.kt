/*
 * Forwards only the height of each IntSize it receives to the wrapped Int callback, dropping the
 * width.
 */
package com.syriren.makani.details

import androidx.compose.ui.unit.IntSize

internal class LocationComposeViewCustomLocationComposeViewClosure1x2x1(
    private val callback: (Int) -> Unit
) : (IntSize) -> Unit {
  override fun invoke(size: IntSize) {
    callback(size.height)
  }
}
