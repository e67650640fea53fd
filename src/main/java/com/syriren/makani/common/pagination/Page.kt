/*
 * One loaded page of items, whether more remain, and the offset for the next request.
 */
package com.syriren.makani.common.pagination

data class Page<T>(
    val items: List<T>,
    val hasMore: Boolean,
    val nextOffset: Int,
)
