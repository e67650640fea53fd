/*
 * Reset-password steps; allSteps follows declaration order, so an ordinal indexes into it
 * directly.
 */
package com.syriren.resetpassword

internal enum class NavigationStep(val stepIndex: Int?) {
    Close(null),
    PhoneNumber(0),
    Verification(1),
    Continue(null);

    companion object {
        val allSteps = values().toList()
    }
}
