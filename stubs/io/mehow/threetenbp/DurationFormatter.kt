// Stand-in for io.mehow.threetenbp's DurationFormatter (library not served): formats a threetenbp
// Duration as its non-zero days, hours, minutes and seconds (e.g. "1 hr 5 min"), each part from ICU's
// short MeasureFormat in the Context's locale, with the separators set through the Builder.
package io.mehow.threetenbp

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.text.NumberFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import java.util.Locale
import org.threeten.bp.Duration

class DurationFormatter private constructor(
    private val valueSeparator: String,
    private val partSeparator: String,
    private val lastPartSeparator: String?,
) {

    /** [duration] (its absolute value) in words, in [context]'s locale. */
    fun a(duration: Duration, context: Context): String {
        val locales = context.resources.configuration.locales
        return format(duration, if (locales.isEmpty) Locale.getDefault() else locales[0])
    }

    fun format(duration: Duration, locale: Locale): String {
        var seconds = Math.abs(duration.seconds)
        val days = seconds / SECONDS_PER_DAY
        seconds %= SECONDS_PER_DAY
        val hours = seconds / SECONDS_PER_HOUR
        seconds %= SECONDS_PER_HOUR
        val minutes = seconds / SECONDS_PER_MINUTE
        seconds %= SECONDS_PER_MINUTE

        val parts = listOf(
            days to MeasureUnit.DAY,
            hours to MeasureUnit.HOUR,
            minutes to MeasureUnit.MINUTE,
            seconds to MeasureUnit.SECOND,
        ).filter { (value, _) -> value != 0L }
            .ifEmpty { listOf(0L to MeasureUnit.SECOND) }

        val number = NumberFormat.getIntegerInstance(locale)
        val measureFormat = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT, number)
        val texts = parts.map { (value, unit) ->
            // ICU's text for the measure ("5 min"), with its number/unit spacing replaced by valueSeparator
            val measure = measureFormat.format(Measure(value, unit))
            val numberText = number.format(value)
            val at = measure.indexOf(numberText)
            if (at < 0) {
                measure
            } else {
                val before = measure.substring(0, at).trim()
                val after = measure.substring(at + numberText.length).trim()
                when {
                    before.isEmpty() -> numberText + valueSeparator + after
                    after.isEmpty() -> before + valueSeparator + numberText
                    else -> measure
                }
            }
        }
        return buildString {
            texts.forEachIndexed { index, text ->
                if (index > 0) {
                    append(if (index == texts.lastIndex) lastPartSeparator ?: partSeparator else partSeparator)
                }
                append(text)
            }
        }
    }

    class Builder {
        private var valueSeparator = " "
        private var partSeparator = " "
        private var lastPartSeparator: String? = null

        /** Separator between a value and its unit. */
        fun b(separator: String): Builder = apply { valueSeparator = separator }

        /** Separator between consecutive units. */
        fun c(separator: String): Builder = apply { partSeparator = separator }

        /** Separator before the last unit (the one set through [c] when not set). */
        fun d(separator: String): Builder = apply { lastPartSeparator = separator }

        /** Builds the formatter. */
        fun a(): DurationFormatter = DurationFormatter(valueSeparator, partSeparator, lastPartSeparator)
    }

    companion object {
        private const val SECONDS_PER_MINUTE = 60L
        private const val SECONDS_PER_HOUR = 60L * SECONDS_PER_MINUTE
        private const val SECONDS_PER_DAY = 24L * SECONDS_PER_HOUR

        /** The formatter with the default separators (spaces). */
        @JvmField
        val d: DurationFormatter = Builder().a()
    }
}
