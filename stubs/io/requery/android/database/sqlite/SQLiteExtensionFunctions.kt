// Stand-in for the SQL functions of the native SQLite extensions the app ships (library not served):
// the framework's SQLiteDatabase cannot load native extensions, so for the extensions whose functions
// the app's queries call, their one-argument functions are provided as JVM code, registered through
// SQLiteDatabase.setCustomScalarFunction (Android 11+). Functions of other extensions are not provided.
package io.requery.android.database.sqlite

import java.util.function.UnaryOperator

internal object SQLiteExtensionFunctions {

    /** The math functions of "extension-functions" (radians, degrees, trigonometry...) used by the offline search. */
    private val extensionFunctions: Map<String, UnaryOperator<String?>> = mapOf(
        "radians" to math(Math::toRadians),
        "degrees" to math(Math::toDegrees),
        "cos" to math(Math::cos),
        "sin" to math(Math::sin),
        "tan" to math(Math::tan),
        "acos" to math { Math.acos(clampUnit(it)) },
        "asin" to math { Math.asin(clampUnit(it)) },
        "atan" to math(Math::atan),
        "sqrt" to math(Math::sqrt),
        "exp" to math(Math::exp),
        "log" to math(Math::log),
        "log10" to math(Math::log10),
    )

    /** The functions standing in for [extension], by name; empty for an extension not known here. */
    fun forExtension(extension: SQLiteCustomExtension): Map<String, UnaryOperator<String?>> =
        when (extension.fileName.removePrefix("lib").substringBefore('.')) {
            "extension-functions" -> extensionFunctions
            else -> emptyMap()
        }

    /**
     * A function of a REAL argument: NULL for a NULL or non-numeric argument, or for a result that is not
     * a number (SQLite has no NaN/Infinity literal), the result as text otherwise.
     */
    private fun math(function: (Double) -> Double) = UnaryOperator<String?> { argument ->
        val value = argument?.trim()?.toDoubleOrNull() ?: return@UnaryOperator null
        val result = function(value)
        if (result.isNaN() || result.isInfinite()) null else result.toString()
    }

    /** Rounding can put a cosine a hair outside [-1, 1]; those are taken as -1 or 1. */
    private fun clampUnit(value: Double): Double =
        if (value > 1.0 && value < 1.0 + 1e-9) 1.0 else if (value < -1.0 && value > -1.0 - 1e-9) -1.0 else value
}
