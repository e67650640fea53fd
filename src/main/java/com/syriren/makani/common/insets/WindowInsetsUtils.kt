/*
 * Merges the IME and system bar inset types into one mask and returns their combined insets.
 */
package com.syriren.makani.common.insets

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type

fun WindowInsetsCompat.getImeAndSystemBarsInsets(): Insets {
    return getInsets(Type.ime() or Type.systemBars())
}
