/*
 * Converts RemoveFavoriteRequest.Favorite to and from a JSON object with latitude, longitude and
 * associatedPlaceId keys. fromJson collects each known key into a local, skips unknown keys, and
 * then builds the object. Latitude and longitude are required, while associatedPlaceId may be
 * absent. A bit mask records whether associatedPlaceId appeared and picks between the plain
 * constructor and a reflective one that applies the class's default for absent values. That
 * reflective constructor is looked up once and cached in constructorRef.
 */
package com.syriren.makani.network.service.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoveFavoriteRequest_FavoriteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoveFavoriteRequest.Favorite>() {
  /**
   * Index positions here match the when branches in fromJson, so reordering the names means
   * reordering the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude", "associatedPlaceId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "latitude")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "associatedPlaceId")

  /**
   * Volatile so a constructor stored by one thread is seen by others; two racing threads may both
   * look it up, and either result gets stored.
   */
  @Volatile
  private var constructorRef: Constructor<RemoveFavoriteRequest.Favorite>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RemoveFavoriteRequest.Favorite)"

  override fun fromJson(reader: JsonReader): RemoveFavoriteRequest.Favorite {
    var result: Double? = null
    var result1: Double? = null
    var result2: String? = null
    // Every bit starts set; only bit 2 (value 4) is used, and while set it marks associatedPlaceId
    // as absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
              "latitude", reader)
        }
        1 -> {
          result1 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
              "longitude", reader)
        }
        2 -> {
          // An explicit JSON null is accepted here and still clears the bit, so null is passed
          // instead of the default.
          result2 = stringAdapter.fromJson(reader)
          // Clearing bit 2 turns -1 into 0xfffffffb; for example
          // {"latitude":1,"longitude":2,"associatedPlaceId":"x"} ends with mask0 == 0xfffffffb.
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // Equality means the optional key was seen, so all three values can go straight to the primary
    // constructor.
    return if (mask0 == 0xfffffffb.toInt()) {
      RemoveFavoriteRequest.Favorite(
        result ?: throw Util.missingProperty("latitude", "latitude", reader),
        result1 ?: throw Util.missingProperty("longitude", "longitude", reader),
        result2
      )
    } else {
      // Absent optional properties are filled in by the synthetic default-arguments constructor.
      val localConstructor: Constructor<RemoveFavoriteRequest.Favorite> =
          this.constructorRef ?:
          RemoveFavoriteRequest.Favorite::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask argument, still -1 here, tells the constructor which parameters take their
      // default; the trailing null fills the marker slot.
      localConstructor.newInstance(
          result ?: throw Util.missingProperty("latitude", "latitude", reader),
          result1 ?: throw Util.missingProperty("longitude", "longitude", reader),
          result2,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RemoveFavoriteRequest.Favorite?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("associatedPlaceId")
    stringAdapter.toJson(writer, value_.associatedPlaceId)
    writer.endObject()
  }
}
