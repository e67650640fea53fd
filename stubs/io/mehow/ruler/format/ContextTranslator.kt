// Stand-in for ruler's ContextTranslator (library not served): a Translator that follows the
// locale of an Android Context's current configuration.
package io.mehow.ruler.format

import android.content.Context
import java.util.Locale

class ContextTranslator(private val context: Context) : Translator {
    override fun a(): Locale {
        val locales = context.resources.configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }
}
