/*
 * Exposes the binding's inflate function as a value taking an inflater, optional parent and
 * attach-to-parent flag.
 */
package com.syriren.makani.navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syriren.makani.databinding.CenterLocationButtonBinding

internal val NavigationFinishedScreenUserLocationButtonClosure: (LayoutInflater, ViewGroup?, Boolean) -> CenterLocationButtonBinding =
    CenterLocationButtonBinding::inflate
