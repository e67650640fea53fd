/*
 * Turns on SQLite foreign key enforcement for each connection the SQLDelight Android driver opens.
 */
package com.syriren.makani.integration

import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

internal class IntegrationModuleCompanionProvideSqlDriverClosure2(schema: SqlDriver.Schema) : AndroidSqliteDriver.Callback(schema) {
  /**
   * onConfigure runs before schema creation or migration, so the constraints already apply there.
   * SQLite leaves them off by default.
   */
  override fun onConfigure(db: SupportSQLiteDatabase) {
    db.setForeignKeyConstraintsEnabled(true)
  }
}
