/*
 * Injection qualifier for the prompt display duration; it is kept in bytecode but is not visible
 * to reflection.
 */
package com.syriren.makani.domain

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class PromptDisplayDuration
