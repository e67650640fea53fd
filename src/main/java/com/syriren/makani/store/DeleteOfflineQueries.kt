/*
 * Holds one query, deleteAll, which takes no arguments and returns nothing.
 */
package com.syriren.makani.store

import com.squareup.sqldelight.Transacter

public interface DeleteOfflineQueries : Transacter {
  public fun deleteAll(): Unit
}
