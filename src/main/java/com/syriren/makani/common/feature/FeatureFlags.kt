/*
 * Holds the strategy that every Feature check reads, starting with the default-value one, plus an
 * initialization marker.
 */
package com.syriren.makani.common.feature

import java.util.concurrent.atomic.AtomicBoolean

object FeatureFlags {

  internal var strategy: FlagsStrategy = DefaultFlagsStrategy

  internal val initialized = AtomicBoolean(false)
}
