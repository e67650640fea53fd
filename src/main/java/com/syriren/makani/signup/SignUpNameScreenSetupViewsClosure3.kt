package com.syriren.makani.signup

/**
 * Editor action predicate; any action id other than 5 returns false.
 */
object SignUpNameScreenSetupViewsClosure3: Function1<Int, Boolean> {
    // Matches editor action id 5 (EditorInfo.IME_ACTION_NEXT)
    override fun invoke(p0: Int): Boolean {
        return p0 == 5
    }
}
