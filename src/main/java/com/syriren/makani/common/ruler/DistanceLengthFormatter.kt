/*
 * Renders a length through driver.a. The length goes first through length.e() when the driver's
 * b.b value is zero, and is used unchanged otherwise.
 */
package com.syriren.makani.common.ruler

import io.mehow.ruler.Length
import io.mehow.ruler.format.FormattingDriver
import io.mehow.ruler.format.LengthFormatter

internal object DistanceLengthFormatter : LengthFormatter {

	override fun a(length: Length<*>, driver: FormattingDriver): String {
		val value = length.takeIf { driver.b.b != 0 }
			?: length.e()
		return driver.a(value)
	}
}
