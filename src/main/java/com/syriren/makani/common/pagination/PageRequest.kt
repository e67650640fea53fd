/*
 * Request for one page under a key. Unless given, offset and limit come from PagingDefaults: 0 and
 * 10.
 */
package com.syriren.makani.common.pagination

data class PageRequest<out K>(
    val key: K,
    val offset: Int = PagingDefaults.InitialOffset,
    val limit: Int = PagingDefaults.DefaultLimit,
)
