package com.syriren.makani

/**
 * Notified when the back button is pressed.
 *
 * [interceptBackPress] returns true if the press was consumed.
 */
interface BackPressInterceptor {
    fun interceptBackPress(): Boolean
}
