/*
 * Lists the download states of offline elements, with their fixed wire numbers and the Wire
 * adapter that reads and writes them.
 */
package com.syriren.makani.store.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class DownloadState(
  override val value: Int,
) : WireEnum {
  /**
   * ERROR is the 0 value and the adapter's default, so it is what proto3 assumes when a state
   * field is absent.
   */
  ERROR(0),
  DOWNLOADING(1),
  DOWNLOADED(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DownloadState> = object : EnumAdapter<DownloadState>(
      DownloadState::class,
      Syntax.PROTO_3,
      ERROR
    ) {
        override fun fromValue(`value`: Int): DownloadState? = when (value) {
          0 -> DownloadState.ERROR
          1 -> DownloadState.DOWNLOADING
          2 -> DownloadState.DOWNLOADED
          else -> null
        }
      }
  }
}
