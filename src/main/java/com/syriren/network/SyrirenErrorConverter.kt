package com.syriren.network

import com.syriren.utils.common.SyrirenError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import okhttp3.ResponseBody
import okio.ByteString.Companion.decodeHex
import retrofit2.Converter

/**
 * Converts the [ResponseBody] into a [SyrirenError] in order to read error bodies automatically.
 *
 * This converter is used when an error occurs, more specifically the HTTP Status Code is not equals to 2xx.
 *
 */
object SyrirenErrorConverter : Converter<ResponseBody, SyrirenError?> {
    /**
     * UTF-8 byte order mark; it is skipped so the JSON reader starts at the first JSON token.
     */
    private val UTF8_BOM = "EFBBBF".decodeHex()

    override fun convert(body: ResponseBody) = body.source().use { source ->
        if (source.rangeEquals(0, UTF8_BOM)) {
            source.skip(UTF8_BOM.size.toLong())
        }

        val reader = JsonReader.of(source)
        runCatching {
            @Suppress("BlockingMethodInNonBlockingContext")
            SyrirenErrorJsonAdapter
                .fromJson(reader)
                .also {
                    // Trailing content after the object counts as malformed; runCatching turns
                    // this and any parse error into a null result.
                    if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                        throw JsonDataException("JSON document was not fully consumed.")
                    }
                }
        }.getOrNull()
    }
}
