// Stand-in for ruler's translator (library not served): tells the formatters which locale to format in.
package io.mehow.ruler.format

import java.util.Locale

fun interface Translator {
    /** The locale lengths are formatted for. */
    fun a(): Locale

    /** Uses the JVM's default locale. */
    object Default : Translator {
        override fun a(): Locale = Locale.getDefault()
    }
}
