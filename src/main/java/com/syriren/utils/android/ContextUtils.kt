/*
 * Context extensions: an inflater lookup, reading a theme attribute's raw data from the current
 * theme, and checking whether the UI mode has the night bit set.
 */
package com.syriren.utils.android

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.AttrRes

fun Context.getLayoutInflater(): LayoutInflater {
    return LayoutInflater.from(this)
}

/**
 * Returns the TypedValue data word, which stays 0 when the theme lacks the attribute.
 */
fun Context.resolveThemeAttribute(@AttrRes attr: Int, resolveRefs: Boolean = false): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, resolveRefs)
    return typedValue.data
}

fun Context.isNightMode(): Boolean {
    val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return currentNightMode == Configuration.UI_MODE_NIGHT_YES
}
