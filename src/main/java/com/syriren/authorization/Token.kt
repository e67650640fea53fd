/*
 * Wraps a raw token string so credentials carry typed values.
 */
package com.syriren.authorization

data class Token(val value: String) {
    companion object
}
