/*
 * Wraps CustomLocationInfoBinding.inflate as a function value that takes an inflater, an optional
 * parent and an attach flag.
 */
package com.syriren.makani.details

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syriren.makani.databinding.CustomLocationInfoBinding

internal object LocationComposeViewCustomLocationInfoClosure : (
    LayoutInflater,
    ViewGroup?,
    Boolean
) -> CustomLocationInfoBinding {
    /**
     * Passes all three arguments through unchanged and returns the new binding.
     */
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): CustomLocationInfoBinding = CustomLocationInfoBinding.inflate(p1, p2, p3)
}
