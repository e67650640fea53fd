/*
 * A function object taking a nullable exception, matching LocationCallback's onFail type.
 */
package com.syriren.makani.map

internal class LocationCallbackClosure : (Exception?) -> Unit {
    override fun invoke(exception: Exception?) {
        // Failures are ignored.
    }
}
