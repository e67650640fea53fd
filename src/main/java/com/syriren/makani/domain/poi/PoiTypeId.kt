/*
 * Wraps a category's string id; @JvmInline keeps it a plain String at runtime.
 */
package com.syriren.makani.domain.poi

@JvmInline
value class PoiTypeId(val value: String)
