/*
 * Keeps offline components as files under a root directory, with each write going into a
 * subdirectory named by its version. Deletion and oldest-file lookup work only on direct children
 * of the root, not on files inside version subdirectories.
 */
package com.syriren.makani.store.offline

import java.io.File
import okio.BufferedSource
import okio.buffer
import okio.sink

class DiskComponentStore(val rootDirectory: File): OfflineComponentStore {

    override fun deleteByName(name: String) {
        if (!rootDirectory.exists()) {
            return
        }
        // listFiles returns null when the root cannot be listed, so nothing is deleted in that
        // case.
        val names = rootDirectory.listFiles()?.filter { it.name == name }
        names?.forEach { file -> file.deleteRecursively() }
    }

    /* Writes the [BufferedSource] to a file with a given [version] and [name] */
    override fun writeFile(source: BufferedSource, version: String, name: String) {
        // The use block closes the source even if creating the file or writing to it fails.
        source.use { bufferedSource ->
            var subdirectory = File(rootDirectory, version)
            if (!subdirectory.exists()) {
                subdirectory.mkdirs()
            }
            val newFile = File(subdirectory, name)
            newFile.sink().buffer().use {
                it.writeAll(source)
            }
        }
    }

    override fun clearAll() {
        if (!rootDirectory.exists()) {
            return
        }
        rootDirectory.listFiles()?.forEach { it.deleteRecursively() }
    }

    override fun getOldestFile(): File? {
        val files = rootDirectory.listFiles() ?: return null
        val sortedFiles = when {
            // Ascending lastModified order puts the oldest entry first; an empty root gives an
            // empty list and so a null result.
            files.size > 1 -> files.sortedWith { a, b -> compareValues(a.lastModified(), b.lastModified())}
            else -> files.asList()
        }
        return sortedFiles.firstOrNull()
    }
}
