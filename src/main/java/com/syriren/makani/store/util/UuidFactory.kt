/*
 * Declares a source of UUIDs that callers take through nextUuid.
 */
package com.syriren.makani.store.util

import java.util.UUID

interface UuidFactory {
  fun nextUuid(): UUID
}
