/*
 * Text to show together with one of two icons, Alert or Check.
 */
package com.syriren.makani.home.presenter

data class Message(
    val text: String,
    val icon: Icon,
) {
    enum class Icon {
        Alert,
        Check,
    }
}
