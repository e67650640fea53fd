// Stand-in for ruler's IcuFormatter (library not served): formats a Length with ICU's MeasureFormat
// (localized number and short unit, e.g. "1.25 km"), with the driver's fractional precision.
package io.mehow.ruler.format

import android.icu.text.MeasureFormat
import android.icu.text.NumberFormat
import android.icu.util.Measure
import io.mehow.ruler.Length

object IcuFormatter : LengthFormatter {
    override fun a(length: Length<*>, driver: FormattingDriver): String {
        val locale = driver.c.a()
        val precision = driver.b.b
        val number = NumberFormat.getNumberInstance(locale).apply {
            minimumFractionDigits = precision
            maximumFractionDigits = precision
        }
        val format = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT, number)
        return format.format(Measure(length.value, length.unit.measureUnit))
    }
}
