/*
 * Adds nothing beyond the transaction support inherited from TransacterImpl over the given driver.
 */
package com.syriren.makani.store.store

import com.syriren.makani.store.PoiSearchViewQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class PoiSearchViewQueriesImpl(
  database: MakaniDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PoiSearchViewQueries
