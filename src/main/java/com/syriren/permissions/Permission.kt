/*
 * Pairs a permission name with its result; isGranted is computed once, at construction.
 */
package com.syriren.permissions

data class Permission(val name: String, val grantResult: GrantResult) {
    val isGranted: Boolean = grantResult is GrantResult.Granted

}
