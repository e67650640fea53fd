/*
 * Holds one shared retry wait of three seconds as a threeten Duration.
 */
package com.syriren.makani.navigation.presenter

import org.threeten.bp.Duration

internal object Retry {
    val delay: Duration = Duration.ofSeconds(3L)
}
