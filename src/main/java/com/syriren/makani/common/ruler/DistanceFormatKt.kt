/*
 * Formats a Distance as text. It picks two fractional digits for 1 to 10 km and none otherwise,
 * and builds a formatting driver with that precision. It chooses yards or metres from the country
 * read through that driver. The length then passes through DistanceLengthConverter and
 * DistanceLengthFormatter. The plain function form simply delegates to the extension.
 */
package com.syriren.makani.common.ruler

import io.mehow.ruler.Distance
import io.mehow.ruler.ImperialLengthUnit
import io.mehow.ruler.Ruler
import io.mehow.ruler.SiLengthUnit
import io.mehow.ruler.format.FormattingContext
import io.mehow.ruler.format.FormattingDriver
import io.mehow.ruler.format.LengthConverter
import io.mehow.ruler.format.LengthFormatter

val formatter: LengthFormatter = DistanceLengthFormatter
val converter: LengthConverter = DistanceLengthConverter

fun Distance.formatDistance(): String {
	// Two fractional digits between 1 km and 10 km, none otherwise
	val precision = if (this >= Distance.d(1, SiLengthUnit.Kilometer) && this < Distance.d(10, SiLengthUnit.Kilometer)) {
		2
	} else {
		0
	}
	val context = FormattingContext(FormattingContext.Builder(precision, ""))
	val defaultBuilder = Ruler.b.a
	val driver = FormattingDriver(FormattingDriver.Builder(defaultBuilder.a, defaultBuilder.b, context))
	// Yards only when the country equals Ruler.h or Ruler.i; every other country gets metres.
	val length = when (driver.c.a().country) {
		Ruler.h, Ruler.i -> n(ImperialLengthUnit.Yard)
		else -> n(SiLengthUnit.Meter)
	}
	// Converted first by DistanceLengthConverter.b, then rendered by DistanceLengthFormatter.a
	// with the driver built above.
	return formatter.a(converter.b(length), driver)
}

// Same as Distance.formatDistance(), for the callers that pass the distance as an argument
@JvmName("formatDistanceOf")
fun formatDistance(distance: Distance): String = distance.formatDistance()
