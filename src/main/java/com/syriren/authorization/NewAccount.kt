/*
 * Sign-up data whose toString masks the login and password while printing the already redacted
 * name.
 */
package com.syriren.authorization

data class NewAccount(
    val fullName: FullName,
    val login: String,
    val password: String
) {
    override fun toString(): String = "NewAccount(fullName=$fullName, login=\u2588\u2588, password=\u2588\u2588)"

    companion object
}
