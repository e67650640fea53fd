/*
 * Supplies a general message shared by every reason interface that extends this one.
 */
package com.syriren.makani.domain.user

interface InvalidReasons {
    fun generalReason(): String
}
