/*
 * Reads and writes SyrirenError as a JSON object with the keys type, title, status and detail,
 * using per-field Moshi adapters built once in init. Keys are matched through a precompiled
 * options table, so the branches 0 to 3 in fromJson follow the order given to Options.of. On
 * reading, type must be a URL and only its last non-blank path segment is kept. Title and status
 * are required, while an absent or null detail becomes an empty map. Writing emits the stored type
 * string unchanged, not a URL.
 */
package com.syriren.network

import com.syriren.utils.common.SyrirenError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.io.IOException

/**
 * JsonAdapter for [SyrirenError].
 */
object SyrirenErrorJsonAdapter : JsonAdapter<SyrirenError>() {

    private val typeAdapter: JsonAdapter<String>
    private val titleAdapter: JsonAdapter<String>
    private val statusAdapter: JsonAdapter<Int>
    /**
     * The map is declared as MutableMap<String, Any>, so values decode with Moshi's built-in
     * types, for example numbers as Double.
     */
    private val detailAdapter: JsonAdapter<Map<String, @JvmSuppressWildcards Any?>>

    private val options: JsonReader.Options

    init {

        // A plain Moshi instance has only the built-in adapters, which is all these field types
        // need.
        val moshi = Moshi.Builder().build()


        this.typeAdapter = moshi.adapter(
            String::class.java,
            emptySet(),
            "type"
        )
        this.titleAdapter = moshi.adapter(
            String::class.java, emptySet(),
            "title"
        )
        this.statusAdapter = moshi.adapter(
            Integer.TYPE, emptySet(),
            "status"
        )
        this.detailAdapter = moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet(),
            "detail"
        )

        // The index of each name here is the branch number that selectName returns in fromJson, so
        // reordering the names breaks decoding.
        options = JsonReader.Options.of("type", "title", "status", "detail")
    }

    override fun toJson(writer: JsonWriter, value: SyrirenError?) {
        // Top-level nulls are rejected; callers wrap with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("detail")
        detailAdapter.toJson(writer, value.detail)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SyrirenError {
        reader.beginObject()
        var type: String? = null
        var title: String? = null
        var status: Int? = null
        var detail: Map<String, Any?>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A type whose path ends in the segment not-found yields not-found. A string
                    // that does not parse as a URL, or a JSON null, gives null here.
                    val url = typeAdapter.fromJson(reader)?.let { it.toHttpUrlOrNull() }
                    if (url == null) {
                        unexpectedNull(reader, "type")
                    }
                    // A trailing slash leaves an empty last segment, which is blank, so the error
                    // is thrown as an IOException.
                    type =
                        url.pathSegments.lastOrNull()?.takeIf(String::isNotBlank) ?: throw IOException(
                            "Missing path segment in $url for $'type'"
                        )
                }
                1 -> {
                    title = titleAdapter.fromJson(reader)
                    if (title == null) {
                        unexpectedNull(reader, "title")
                    }
                }
                2 -> {
                    status = statusAdapter.fromJson(reader)
                    if (status == null) {
                        unexpectedNull(reader, "status")
                    }
                }
                // nullSafe turns a JSON null into a null map rather than failing; the default is
                // applied at construction.
                3 -> detail = detailAdapter.nullSafe().fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys are checked only after the whole object is read, so their order in the
        // JSON does not matter.
        if (type == null) missingProperty(reader, "type")
        if (title == null) missingProperty(reader, "title")
        if (status == null) missingProperty(reader, "status")

        return SyrirenError(
            type = type,
            title = title,
            status = status,
            detail = detail ?: emptyMap()
        )
    }

    /**
     * Both helpers return Nothing, which lets the compiler treat the checked variables as non-null
     * after the calls.
     */
    private fun missingProperty(reader: JsonReader, name: String): Nothing {
        throw JsonDataException("Required value '$name' missing at ${reader.path}")
    }

    private fun unexpectedNull(reader: JsonReader, name: String): Nothing {
        throw JsonDataException("Non-null value '$name' was null at ${reader.path}")
    }
}
