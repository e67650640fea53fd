// Stand-in for ruler's LengthConverter (library not served): picks the unit a Length is shown in.
package io.mehow.ruler.format

import io.mehow.ruler.Length

fun interface LengthConverter {
    fun b(length: Length<*>): Length<*>

    /** Leaves the unit as it is. */
    object Identity : LengthConverter {
        override fun b(length: Length<*>): Length<*> = length
    }
}
