/*
 * Value type holding the file path of an offline map, compared by that path.
 */
package com.syriren.makani.offlinemap

data class OfflineMap(val path: String)
