/*
 * Parses a dotted version name into integer parts, and compares, equates, hashes and prints
 * versions by those parts alone.
 */
package com.syriren.makani.domain.configuration

class AppVersion(val versionName: String) : Comparable<AppVersion> {
    val parts: List<Int>

    init {
        // Non-numeric parts are dropped, so "1.a.2" gives [1, 2]; a name like "0" or "abc" ends up
        // empty and is rejected.
        val _parts = versionName.split('.').mapNotNull { it.toIntOrNull() }
        // Trailing zero parts are ignored, so "1.0" and "1" are the same version.
        parts = _parts
            .dropLastWhile { it == 0 }
            .ifEmpty { throw IllegalArgumentException("$versionName isn't proper app version") }
    }

    override fun compareTo(other: AppVersion): Int {
        val maxPartsSize = maxOf(parts.size, other.parts.size)
        for (i in 0 until maxPartsSize) {
            // A missing part counts as zero: 1.2 against 1.2.3 gives 0 - 3 = -3, so 1.2 is lower.
            val diff = this.parts.getOrElse(i) { 0 } - other.parts.getOrElse(i) { 0 }
            if (diff != 0) {
                return diff
            }
        }
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is AppVersion -> false
            else -> this.parts == other.parts
        }
    }

    override fun hashCode(): Int {
        return parts.hashCode()
    }

    override fun toString(): String {
        return parts.joinToString(".")
    }
}
