package com.syriren.makani.common

import javax.inject.Qualifier

/**
 * Qualifier for the injected debounce duration.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DebounceDuration
