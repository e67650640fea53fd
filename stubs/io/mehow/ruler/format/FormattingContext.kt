// Stand-in for ruler's FormattingContext (library not served): how many fractional digits a
// length is shown with, and the separator between value and unit for the plain formatter.
package io.mehow.ruler.format

class FormattingContext(builder: Builder) {
    /** Separator between the value and the unit symbol (used by the plain formatter; ICU uses its own). */
    val a: String = builder.b

    /** Number of fractional digits. */
    val b: Int = builder.a

    /** [a]: fractional digits, [b]: separator between value and unit. */
    class Builder(val a: Int = 2, val b: String = " ") {
        init {
            require(a >= 0) { "Fractional precision must not be negative: $a" }
        }

        fun build(): FormattingContext = FormattingContext(this)
    }

    companion object {
        @JvmField
        val Default: FormattingContext = FormattingContext(Builder())
    }
}
