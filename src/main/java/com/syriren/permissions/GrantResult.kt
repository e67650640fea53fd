/*
 * Models the outcome of a permission check: granted, or denied with a rationale flag.
 */
package com.syriren.permissions

sealed class GrantResult {
    object Granted : GrantResult()

    data class Denied(val showRationale: Boolean) : GrantResult()

    companion object
}
