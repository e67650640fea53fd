/*
 * The three login states, each carrying a string key identical to its constant name.
 */
package com.syriren.authorization

enum class LoggedInState(val key: String) {
    LoggedIn("LoggedIn"),
    LoggedOut("LoggedOut"),
    AuthorizationExpired("AuthorizationExpired");

    companion object {
        val ALL_STATES: List<LoggedInState> = values().toList()
    }
}
