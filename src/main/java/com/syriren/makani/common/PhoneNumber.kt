/*
 * Holds a dial prefix and a local number and builds an international string from them. toString
 * masks the number, while equality and hashing use both fields.
 */
package com.syriren.makani.common

class PhoneNumber(val prefix: Int, val number: String) {
    /**
     * Empty unless the number parses to a nonzero Long and the prefix is nonzero. Parsing drops
     * leading zeros, so prefix 44 with "0123" gives "+44123".
     */
    val internationalNumber =
        if ((number.toLongOrNull() ?: 0L) != 0L && prefix != 0) "+$prefix${number.toLong()}" else ""

    override fun toString() = "PhoneNumber(prefix=$prefix, number=██)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneNumber) return false

        if (prefix != other.prefix) return false
        if (number != other.number) return false

        return true
    }

    override fun hashCode(): Int {
        var result = prefix
        result = 31 * result + number.hashCode()
        return result
    }

    companion object {
        val EMPTY = PhoneNumber(0, "")
    }
}
