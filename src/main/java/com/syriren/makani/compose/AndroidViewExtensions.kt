/*
 * Turns off clipping of children and padding in the root's parent ViewGroup so the binding's root
 * can draw outside its bounds.
 */
package com.syriren.makani.compose

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

fun disableParentClipping(binding: ViewBinding) {
    val parent = binding.root.parent as? ViewGroup
    parent?.clipChildren = false
    parent?.clipToPadding = false
}
