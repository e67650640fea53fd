// Stand-in for ruler's FormattingDriver (library not served): a translator (locale), a formatter
// and a formatting context put together; a(length) formats a Length with them.
package io.mehow.ruler.format

import io.mehow.ruler.Length

class FormattingDriver(
    /** The builder this driver was made from. */
    val a: Builder,
) {
    /** Fractional precision and separator. */
    val b: FormattingContext get() = a.c

    /** Source of the locale. */
    val c: Translator get() = a.a

    /** Formats [length] with this driver's formatter. */
    fun a(length: Length<*>): String = a.b.a(length, this)

    /** [a]: translator, [b]: formatter, [c]: formatting context. */
    class Builder(
        val a: Translator = Translator.Default,
        val b: LengthFormatter = LengthFormatter.Plain,
        val c: FormattingContext = FormattingContext.Default,
    ) {
        fun localizedBy(translator: Translator): Builder = Builder(translator, b, c)

        fun formattedBy(formatter: LengthFormatter): Builder = Builder(a, formatter, c)

        fun withContext(context: FormattingContext): Builder = Builder(a, b, context)

        fun build(): FormattingDriver = FormattingDriver(this)
    }

    companion object {
        /** A new builder with the default translator, formatter and context. */
        @JvmStatic
        val builder: Builder get() = Builder()
    }
}
