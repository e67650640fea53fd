/*
 * Supplies the failure messages for the first-name and last-name checks in FullNameValidator.
 */
package com.syriren.makani.domain.user

interface InvalidFullNameReasons {
    fun firstNameReason(): String
    fun lastNameReason(): String
}
