/*
 * Holds a person's first and last name.
 */
package com.syriren.makani.domain.user

data class FullName(val firstName: String, val lastName: String) {
    /**
     * Trimmed so an empty part leaves no stray space: "" and "Smith" give "Smith", not " Smith".
     */
    val fullName: String = "$firstName $lastName".trim()

    companion object
}
