/*
 * Wraps a home id string so it cannot be mixed with other strings.
 */
package com.syriren.makani.domain.home

@JvmInline
value class HomeId(val value: String)
