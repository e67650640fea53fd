/*
 * Typed wrapper for a category's string id, compared by value.
 */
package com.syriren.makani.domain.category

data class CategoryId(val value: String)
