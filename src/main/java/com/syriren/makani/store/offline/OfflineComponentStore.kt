package com.syriren.makani.store.offline

import java.io.File
import okio.BufferedSource

/**
 * A representation of the local storage used for offline downloads. **/
interface OfflineComponentStore {
    /*
     * Delete a file (or files) by name.*/
    fun deleteByName(name: String)

    /*
     * Write the [BufferedSource] to a file based on
     * [version] and [name]. */
    fun writeFile(source: BufferedSource, version: String, name: String)

    fun clearAll()

    /**
     * Null means there is no candidate file.
     */
    fun getOldestFile() : File?

    companion object
}
