/*
 * Lets Dagger map bindings be keyed by an OfflineComponent value.
 */
package com.syriren.makani.store.offline

import com.syriren.makani.domain.offline.OfflineComponent
import dagger.MapKey

@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class OfflineComponentKey(val value: OfflineComponent){
}
