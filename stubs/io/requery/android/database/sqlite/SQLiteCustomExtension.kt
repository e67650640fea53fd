// Stand-in for requery's SQLiteCustomExtension (library not served): names a native SQLite extension
// library (and its entry point) that a database should load.
package io.requery.android.database.sqlite

class SQLiteCustomExtension(
    @JvmField val path: String,
    @JvmField val entryPoint: String?,
) {
    /** The library's file name, e.g. "libextension-functions.so". */
    val fileName: String get() = path.substringAfterLast('/')

    override fun toString(): String = "SQLiteCustomExtension(path=$path, entryPoint=$entryPoint)"
}
