package com.syriren.makani.common.feature

import kotlinx.coroutines.flow.Flow

internal interface FlagsStrategy {
    /**
     * Tells whether a certain [feature] is enabled.
     *
     * @param feature the feature to check.
     * @return true if [feature] is enabled, false otherwise.
     */
    fun isEnabled(feature: Feature): Boolean

    /**
     * Whether the value changes over time depends on the implementation.
     */
    fun enabledFlow(feature: Feature): Flow<Boolean>
}
