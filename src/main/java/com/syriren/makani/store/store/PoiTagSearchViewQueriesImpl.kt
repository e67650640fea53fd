/*
 * Adds nothing of its own; it offers only the transaction support inherited from TransacterImpl
 * over the driver.
 */
package com.syriren.makani.store.store

import com.syriren.makani.store.PoiTagSearchViewQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class PoiTagSearchViewQueriesImpl(
  database: MakaniDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PoiTagSearchViewQueries
