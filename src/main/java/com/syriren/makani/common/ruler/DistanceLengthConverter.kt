/*
 * Picks the unit a length is shown in by comparing its B value with that of a one-kilometre
 * Length. Lengths below it go to metres, and all others go to kilometres.
 */
package com.syriren.makani.common.ruler

import io.mehow.ruler.Distance
import io.mehow.ruler.Length
import io.mehow.ruler.SiLengthUnit
import io.mehow.ruler.format.LengthConverter

internal object DistanceLengthConverter : LengthConverter {

	override fun b(it: Length<*>): Length<*> = it.h(
		if (it.B < Length(Distance.d(1, SiLengthUnit.Kilometer), SiLengthUnit.Kilometer).B) {
			SiLengthUnit.Meter
		} else {
			SiLengthUnit.Kilometer
		}
	)
}
