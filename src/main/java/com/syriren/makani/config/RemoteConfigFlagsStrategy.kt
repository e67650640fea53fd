/*
 * Lets remote feature flags override a base strategy. A matching remote key decides, and otherwise
 * the base answers. The flow re-evaluates after every remote update or base emission and emits
 * only when the result changes.
 */
package com.syriren.makani.config

import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.feature.FlagsStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal class RemoteConfigFlagsStrategy(
    private val baseStrategy: FlagsStrategy,
    private val remoteConfig: RemoteConfig
) : FlagsStrategy {
    /**
     * For example, a remote pair (feature_map, false) disables a feature whose key is map,
     * whatever the base says.
     */
    override fun isEnabled(feature: Feature): Boolean =
        remoteConfig.getFeatureFlags()
            .firstOrNull { it.first == "feature_${feature.key}" }
            ?.second ?: baseStrategy.isEnabled(feature)

    override fun enabledFlow(feature: Feature): Flow<Boolean> {
        return merge(
            remoteConfig.updates,
            baseStrategy.enabledFlow(feature)
        ).map {
            isEnabled(feature)
        }.distinctUntilChanged()
    }
}
