/*
 * Sets a RecyclerView's bottom relative padding to the system bars' bottom inset, leaving its
 * other padding unchanged.
 */
package com.syriren.makani.search

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.recyclerview.widget.RecyclerView

internal val listInsetListener: RecyclerView.(WindowInsetsCompat) -> Unit = {
    updatePaddingRelative(bottom = it.getInsets(
            WindowInsetsCompat.Type.systemBars()).bottom)
}
