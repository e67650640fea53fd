/*
 * Holds the app-level settings record and its protobuf wire format. The ADAPTER companion decodes
 * and encodes the four tagged fields under proto3 rules: absent fields fall back to empty, DEFAULT
 * or zero, and fields equal to those values are not written. Unrecognised tags and unknown map
 * mode numbers are kept in unknownFields, which equals, hashCode and encode all carry along. The
 * nested MapMode enum has its own adapter, which ADAPTER calls for tag 2. A changed record is
 * derived with copy, not newBuilder.
 */
package com.syriren.makani.store.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class AppConfiguration(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  val minAppVersion: String,
  @field:WireField(
    tag = 2,
    adapter = "com.syriren.makani.store.android.AppConfiguration${'$'}MapMode#ADAPTER",
    schemaIndex = 1,
  )
  val mapMode: MapMode,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
  )
  val deviceId: String,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 3,
  )
  val lastFavoritesSynchronization: Long,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AppConfiguration, Nothing>(ADAPTER, unknownFields) {
  /**
   * The second type argument is Nothing, so there is no builder; this always throws, and changed
   * values come from copy instead.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if( other !is AppConfiguration) return false
      // Unknown fields take part, so two records with equal known fields but different preserved
      // bytes are unequal.
      if (unknownFields != other.unknownFields) return false
      if (minAppVersion != other.minAppVersion) return false
      if (mapMode != other.mapMode) return false
      if (deviceId != other.deviceId) return false
      if (lastFavoritesSynchronization != other.lastFavoritesSynchronization) return false
      return true
    }

  public override fun hashCode(): Int {
      // The hash is cached in the base class, with 0 meaning not yet computed; a record whose hash
      // really works out to 0 is recomputed on every call. Fields are mixed in the same order that
      // equals checks them.
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + minAppVersion.hashCode()
        result = result * 37 + mapMode.hashCode()
        result = result * 37 + deviceId.hashCode()
        result = result * 37 + lastFavoritesSynchronization.hashCode()
        super.hashCode = result
      }
      return result
    }

  public override fun toString(): String {
      val result = mutableListOf<String>()
      // Strings go through sanitize before joining; the enum and the Long are printed as they are.
      result += """minAppVersion=${sanitize(minAppVersion)}"""
      result += """mapMode=$mapMode"""
      result += """deviceId=${sanitize(deviceId)}"""
      result += """lastFavoritesSynchronization=$lastFavoritesSynchronization"""
      return result.joinToString(prefix = "AppConfiguration{", separator = ", ", postfix = "}")
    }

  public fun copy(
    minAppVersion: String = this.minAppVersion,
    mapMode: MapMode = this.mapMode,
    deviceId: String = this.deviceId,
    lastFavoritesSynchronization: Long = this.lastFavoritesSynchronization,
    unknownFields: ByteString = this.unknownFields,
  ): AppConfiguration = AppConfiguration(minAppVersion, mapMode, deviceId,
      lastFavoritesSynchronization, unknownFields)

  /**
   * Each constant has a fixed wire number; DEFAULT is 0, the proto3 zero value that decode keeps
   * when tag 2 is missing.
   */
  public enum class MapMode(
    override val value: Int,
  ) : WireEnum {
    DEFAULT(0),
    SATELLITE(1),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<MapMode> = object : EnumAdapter<MapMode>(
        MapMode::class,
        Syntax.PROTO_3,
        DEFAULT
      ) {
          // Maps a wire number back to a constant; any other number gives null, which the adapter
          // turns into EnumConstantNotFoundException, caught in decode below.
          override fun fromValue(`value`: Int): MapMode? = when (value) {
            0 -> MapMode.DEFAULT
            1 -> MapMode.SATELLITE
            else -> null
          }
        }
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AppConfiguration> = object :
        ProtoAdapter<AppConfiguration>(
      FieldEncoding.LENGTH_DELIMITED, 
      AppConfiguration::class, 
      "type.googleapis.com/AppConfiguration", 
      Syntax.PROTO_3, 
      null
    ) {
      // Locals start at the proto3 defaults, so missing tags keep them; if a tag repeats, the last
      // value read wins. nextTag returns -1 at the end of the message.
      public override fun decode(reader: ProtoReader): AppConfiguration {
        var minAppVersion: String = ""
        var mapMode: MapMode = MapMode.DEFAULT
        var deviceId: String = ""
        var lastFavoritesSynchronization: Long = 0L
        val unknownFields = reader.beginMessage()
          while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            1 -> minAppVersion = ProtoAdapter.STRING.decode(reader)
            // An unrecognised map mode, say value 5, leaves mapMode at its previous value and is
            // stored back as a varint unknown field, so re-encoding writes 5 out again instead of
            // losing it.
            2 -> try {
              mapMode = MapMode.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> deviceId = ProtoAdapter.STRING.decode(reader)
            4 -> lastFavoritesSynchronization = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AppConfiguration(
          minAppVersion = minAppVersion,
          mapMode = mapMode,
          deviceId = deviceId,
          lastFavoritesSynchronization = lastFavoritesSynchronization,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }

      // Skips every field equal to its default, so a record with empty strings, DEFAULT mode and 0
      // encodes to nothing but its unknown fields. Unknown fields are appended after the known
      // tags.
      public override fun encode(writer: ProtoWriter, value: AppConfiguration) {
        if (value.minAppVersion != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.minAppVersion)
        if (value.mapMode != MapMode.DEFAULT) MapMode.ADAPTER.encodeWithTag(writer, 2, value.mapMode)
        if (value.deviceId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.deviceId)
        if (value.lastFavoritesSynchronization != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
            value.lastFavoritesSynchronization)
        writer.writeBytes(value.unknownFields)
      }

      // Must apply exactly the same skip conditions as encode, or the length computed here would
      // disagree with the bytes written.
      public override fun encodedSize(value: AppConfiguration): Int {
        var result = value.unknownFields.size
        if (value.minAppVersion != "") result += ProtoAdapter.STRING.encodedSizeWithTag(1, value.minAppVersion)
        if (value.mapMode != MapMode.DEFAULT) result += MapMode.ADAPTER.encodedSizeWithTag(2, value.mapMode)
        if (value.deviceId != "") result += ProtoAdapter.STRING.encodedSizeWithTag(3, value.deviceId)
        if (value.lastFavoritesSynchronization != 0L) result +=
            ProtoAdapter.INT64.encodedSizeWithTag(4, value.lastFavoritesSynchronization)
        return result
      }

      // No field is marked redacted, so only the unknown fields are dropped; the device id and
      // version stay.
      public override fun redact(value: AppConfiguration): AppConfiguration = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
