/*
 * Copies a network light and dark color pair into a domain IconColor.
 */
package com.syriren.makani.infrastructure.mappers

import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.network.service.place.MultiModeColor

fun IconColor.Companion.toIconColor(color: MultiModeColor): IconColor =
    IconColor(light = color.light, dark = color.dark)
