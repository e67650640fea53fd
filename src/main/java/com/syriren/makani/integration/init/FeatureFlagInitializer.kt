/*
 * Installs a RemoteConfig-backed flag strategy, wrapping DefaultFlagsStrategy, as the global
 * FeatureFlags strategy.
 */
package com.syriren.makani.integration.init

import android.app.Application
import com.syriren.makani.MakaniApplication
import com.syriren.makani.common.feature.DefaultFlagsStrategy
import com.syriren.makani.common.feature.FeatureFlags
import com.syriren.makani.config.RemoteConfig
import com.syriren.makani.config.RemoteConfigFlagsStrategy
import javax.inject.Inject

class FeatureFlagInitializer @Inject constructor(
    private val remoteConfig: RemoteConfig
) : MakaniApplication.Initializer {

    override fun initialize(application: Application) {
        FeatureFlags.strategy = RemoteConfigFlagsStrategy(DefaultFlagsStrategy, remoteConfig)
        // This is set only after the strategy is assigned, so a true value is never seen while the
        // old strategy is still in place.
        FeatureFlags.initialized.set(true)
    }

    override fun getPriority() = 1
}
