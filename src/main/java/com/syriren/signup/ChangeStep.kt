package com.syriren.signup

internal sealed interface ChangeStep : SignUpEvent {

    data class SetStep(val value: NavigationStep) : ChangeStep

    object GoToPreviousStep : ChangeStep
}
