/*
 * Sign-up navigation events: one carries a target NavigationStep, the other carries no data.
 */
package com.syriren.signup

sealed interface ChangeStep : SignUpEvent {

    data class SetStep(val value: NavigationStep) : ChangeStep

    object GoToPreviousStep : ChangeStep
}
