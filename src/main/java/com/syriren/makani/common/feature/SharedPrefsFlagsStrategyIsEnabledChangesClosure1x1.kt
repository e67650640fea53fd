/*
 * Function object holding a mutable strategy reference, and invoking it requires that reference to
 * be set.
 */
package com.syriren.makani.common.feature

import java.util.Objects

private class SharedPrefsFlagsStrategyIsEnabledChangesClosure1x1 : () -> Unit {
    var strategy: SharedPrefsFlagsStrategy? = null

    override fun invoke() {
        Objects.requireNonNull(strategy)
        throw NullPointerException()
    }
}
