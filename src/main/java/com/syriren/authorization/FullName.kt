/*
 * First and last name of a person, where @Redacted hides both values from the generated toString.
 */
package com.syriren.authorization

import dev.zacsweers.redacted.annotations.Redacted

@Redacted
data class FullName(
    val firstName: String,
    val lastName: String
) {
    init {
        val names = "$firstName $lastName".trim()
    }

    companion object
}
