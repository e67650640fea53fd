// Stand-in for requery's SQLiteDatabaseConfiguration (library not served): what a database opened by
// RequerySQLiteOpenHelperFactory is set up with; the configuration options add to it.
package io.requery.android.database.sqlite

import java.util.function.UnaryOperator

class SQLiteDatabaseConfiguration(
    /** The database file (null for an in-memory database). */
    @JvmField val path: String?,
) {
    /** Native extensions to load. */
    @JvmField
    val customExtensions: MutableList<SQLiteCustomExtension> = mutableListOf()

    /** One-argument SQL functions to register, by name (arguments and results as text). */
    @JvmField
    val customScalarFunctions: MutableMap<String, UnaryOperator<String?>> = linkedMapOf()
}
