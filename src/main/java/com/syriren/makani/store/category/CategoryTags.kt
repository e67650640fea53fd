/*
 * Wraps a list of integer tags in a distinct inline type.
 */
package com.syriren.makani.store.category

@JvmInline value class CategoryTags(val tags : List<Int>)
