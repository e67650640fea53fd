/*
 * Contract for items that carry a UUID identity and a name.
 */
package com.syriren.makani.domain

import java.util.UUID

interface UniqueItem {
    val id: UUID
    val name: String
}
