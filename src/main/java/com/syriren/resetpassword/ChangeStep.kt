/*
 * Reset-password events that jump to a given navigation step or move back one step.
 */
package com.syriren.resetpassword

internal sealed interface ChangeStep : ResetPasswordEvent {
    data class SetStep(val value: NavigationStep) : ChangeStep

    object GoToPreviousStep : ChangeStep
}
