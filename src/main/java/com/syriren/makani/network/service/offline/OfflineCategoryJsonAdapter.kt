/*
 * Parses and writes OfflineCategory as a JSON object of eight fields. fromJson reads each key into
 * a nullable local, then builds the instance after endObject and fails if any required field is
 * absent. String, string-list, Icon and Instant values go to four adapters that are resolved once
 * from Moshi and shared by every field of the same type. expirationDate is the only optional
 * field, and toJson writes all eight keys in constructor order.
 */
package com.syriren.makani.network.service.offline

import com.syriren.makani.network.service.place.Icon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant

class OfflineCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OfflineCategory>() {
  /**
   * The index order here must match the when branches in fromJson, so id is 0 and expirationDate
   * is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "arabicName", "englishName",
      "arabicKeywords", "englishKeywords", "tags", "icon", "expirationDate")

  /**
   * Looked up under the id name, but also reused for arabicName and englishName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by arabicKeywords, englishKeywords and tags.
   */
  private val listAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "arabicKeywords")

  private val iconAdapter: JsonAdapter<Icon> = moshi.adapter(Icon::class.java, emptySet(), "icon")

  /**
   * Null handling for expirationDate depends on this adapter; the one from registerInstantAdapter
   * maps JSON null to null in both directions.
   */
  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "expirationDate")

  override fun fromJson(reader: JsonReader): OfflineCategory {
    var id: String? = null
    var arabicName: String? = null
    var englishName: String? = null
    var arabicKeywords: List<String>? = null
    var englishKeywords: List<String>? = null
    var tags: List<String>? = null
    var icon: Icon? = null
    var expirationDate: Instant? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order, and a repeated key keeps its last value: two id entries "a"
      // then "b" give id b.
      when (reader.selectName(options)) {
        0 -> {
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            arabicName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arabicName",
                "arabicName", reader)
        }
        2 -> {
            englishName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("englishName",
                "englishName", reader)
        }
        3 -> {
            arabicKeywords = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arabicKeywords",
                "arabicKeywords", reader)
        }
        4 -> {
            englishKeywords = listAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("englishKeywords", "englishKeywords", reader)
        }
        5 -> {
            tags = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
        }
        6 -> {
            icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        }
        7 -> {
            // There is no null check, so with a null-safe Instant adapter both an explicit null
            // and a missing key leave expirationDate null.
            expirationDate = instantAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in declaration order, so an object missing both id and icon
    // reports id.
    return OfflineCategory(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        arabicName = arabicName ?: throw Util.missingProperty("arabicName", "arabicName", reader),
        englishName = englishName ?: throw Util.missingProperty("englishName", "englishName",
            reader),
        arabicKeywords = arabicKeywords ?: throw Util.missingProperty("arabicKeywords",
            "arabicKeywords", reader),
        englishKeywords = englishKeywords ?: throw Util.missingProperty("englishKeywords",
            "englishKeywords", reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        expirationDate = expirationDate
    )
  }

  override fun toJson(writer: JsonWriter, value: OfflineCategory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("arabicName")
    stringAdapter.toJson(writer, value.arabicName)
    writer.name("englishName")
    stringAdapter.toJson(writer, value.englishName)
    writer.name("arabicKeywords")
    listAdapter.toJson(writer, value.arabicKeywords)
    writer.name("englishKeywords")
    listAdapter.toJson(writer, value.englishKeywords)
    writer.name("tags")
    listAdapter.toJson(writer, value.tags)
    writer.name("icon")
    iconAdapter.toJson(writer, value.icon)
    writer.name("expirationDate")
    // A null expirationDate still goes to the Instant adapter, and the key is then written as null
    // or left out depending on the writer's serializeNulls setting.
    instantAdapter.toJson(writer, value.expirationDate)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OfflineCategory)"
}
