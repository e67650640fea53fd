/*
 * Pairs a location with a duration and an encoded path string.
 */
package com.syriren.makani.map.internal

import com.syriren.makani.domain.map.Location
import org.threeten.bp.Duration

internal data class DurationInfo(val location: Location, val duration: Duration, val encodedPath: String)
