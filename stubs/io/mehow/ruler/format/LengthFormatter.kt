// Stand-in for ruler's LengthFormatter (library not served): turns a Length into text, with the
// locale and precision the FormattingDriver carries.
package io.mehow.ruler.format

import io.mehow.ruler.Length
import java.text.NumberFormat

fun interface LengthFormatter {
    fun a(length: Length<*>, driver: FormattingDriver): String

    /** "<value><separator><unit symbol>", the value in the driver's locale and precision. */
    object Plain : LengthFormatter {
        override fun a(length: Length<*>, driver: FormattingDriver): String {
            val number = NumberFormat.getNumberInstance(driver.c.a()).apply {
                minimumFractionDigits = driver.b.b
                maximumFractionDigits = driver.b.b
            }
            return number.format(length.value) + driver.b.a + length.unit.symbol
        }
    }
}
