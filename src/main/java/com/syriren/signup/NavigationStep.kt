package com.syriren.signup

/**
 * The "Steps" or pages for the sign up process.
 */
enum class NavigationStep(val stepIndex: Int? = null) {
    Close,
    PhoneNumber(0),
    Name(1),
    Password(2),
    Verification(3),
    Continue;

    companion object {
        /**
         * Kept in declaration order, so list index equals ordinal, which back navigation relies
         * on.
         */
        val steps = NavigationStep.values().asList()
    }
}
