/*
 * Converts OfflineUrls to and from a JSON object with the keys files, generationTime and
 * syncVersion. Each value is handed to a per-type adapter that is fetched from the Moshi instance
 * at construction, so the list and the Instant are parsed there. Reading fills local nullable
 * slots while walking the object and builds the data class once the object closes. Writing emits
 * the three keys in a fixed order.
 */
package com.syriren.makani.network.service.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant

class OfflineUrlsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfflineUrls>() {
    /**
     * The index order here is what the branches in fromJson match: 0 is files, 1 is generationTime
     * and 2 is syncVersion.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("files", "generationTime",
            "syncVersion")

    private val filesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "files")

    private val generationTimeAdapter: JsonAdapter<Instant> =
        moshi.adapter(Instant::class.java, emptySet(), "generationTime")

    private val syncVersionAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "syncVersion")

    override fun fromJson(reader: JsonReader): OfflineUrls {
        var files: List<String>? = null
        var generationTime: Instant? = null
        var syncVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a key seen twice overwrites the earlier value; for
            // example, two syncVersion entries "a" then "b" leave "b".
            when (reader.selectName(options)) {
                0 -> {
                    files = filesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("files",
                            "files", reader)
                }
                1 -> {
                    // There is no null check here because generationTime is nullable, so a JSON
                    // null and an absent key both give null.
                    generationTime = generationTimeAdapter.fromJson(reader)
                }
                2 -> {
                    syncVersion = syncVersionAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("syncVersion", "syncVersion", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null for files or syncVersion has already thrown inside the loop as an
        // unexpected null; a key that never appeared throws here as a missing property.
        return OfflineUrls(
            files = files ?: throw Util.missingProperty("files", "files", reader),
            generationTime = generationTime,
            syncVersion = syncVersion ?: throw Util.missingProperty("syncVersion", "syncVersion",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OfflineUrls?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("files")
        filesAdapter.toJson(writer, value.files)
        writer.name("generationTime")
        generationTimeAdapter.toJson(writer, value.generationTime)
        writer.name("syncVersion")
        syncVersionAdapter.toJson(writer, value.syncVersion)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OfflineUrls").append(')')
    }
}
