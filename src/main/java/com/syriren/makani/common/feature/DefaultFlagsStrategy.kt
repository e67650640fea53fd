/*
 * Fallback strategy that answers every flag with its built-in default. Its flow emits that value
 * once and then completes.
 */
package com.syriren.makani.common.feature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal object DefaultFlagsStrategy : FlagsStrategy {
    override fun isEnabled(feature: Feature): Boolean = feature.defaultValue
    override fun enabledFlow(feature: Feature): Flow<Boolean> = flowOf(feature.defaultValue)
}
