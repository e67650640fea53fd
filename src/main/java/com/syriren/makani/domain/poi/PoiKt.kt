/*
 * Converts a Poi to PoiInfo, wrapping its type in Either.Left; unselected by default.
 */
@file:JvmName("PoiKt")

package com.syriren.makani.domain.poi

import arrow.core.Either

import com.syriren.makani.domain.pin.PoiInfo

fun Poi.toPoiInfo(selected: Boolean = false) =
    PoiInfo(id, location, Either.Left(type), priority, selected)
