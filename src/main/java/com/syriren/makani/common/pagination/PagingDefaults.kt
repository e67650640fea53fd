/*
 * Shared paging defaults: requests start at offset 0 and ask for 10 items.
 */
package com.syriren.makani.common.pagination

object PagingDefaults {
    const val DefaultLimit = 10
    const val InitialOffset = 0
}
