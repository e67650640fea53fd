/*
 * Supplies random version 4 UUIDs from a stateless singleton, with a fresh value on each call.
 */
package com.syriren.makani.integration

import com.syriren.makani.store.util.UuidFactory
import java.util.UUID

object IntegrationModuleCompanionProvideUuidFactoryClosure : UuidFactory {
  override fun nextUuid(): UUID = UUID.randomUUID()
}
