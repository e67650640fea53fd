/*
 * Looks up a theme attribute and loads the color it points to as a color int.
 */
package com.syriren.makani.common.context

import android.content.Context
import androidx.core.content.ContextCompat
import com.syriren.utils.android.resolveThemeAttribute

fun Context.resolveColor(attr: Int): Int = ContextCompat.getColor(this, resolveThemeAttribute(attr))
