// Stand-in for ruler's Ruler (library not served): holds the global formatting driver that
// RulerInitializer installs and that the app's formatDistance builds its own driver from.
package io.mehow.ruler

import io.mehow.ruler.format.FormattingDriver

object Ruler {
    /** Country code (ISO 3166) of a country whose roads measure distance in yards and miles. */
    const val h: String = "US"

    /** Country code (ISO 3166) of a country whose roads measure distance in yards and miles. */
    const val i: String = "GB"

    @JvmStatic
    var debug: Boolean = false

    @JvmStatic
    var driver: FormattingDriver = FormattingDriver.builder.build()

    /** The current driver (the one set through [driver]). */
    @JvmStatic
    val b: FormattingDriver get() = driver
}
