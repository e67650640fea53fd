/*
 * Row type for a stored profile: a numeric id, optional names, phone numbers and avatar URL, and
 * home data. homeAddress always holds a value, while homePlaceId and homeProposalId may be null.
 * Adapter converts only homePlaceId, the one column of a non-primitive type.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.pin.PoiId
import com.squareup.sqldelight.ColumnAdapter

public data class Profile(
  public val id: Long,
  public val firstName: String?,
  public val lastName: String?,
  public val phoneNumber: String?,
  public val contactPhoneNumber: String?,
  public val avatarUrl: String?,
  public val homePlaceId: PoiId?,
  public val homeAddress: String,
  public val homeProposalId: String?
) {
  public override fun toString(): String = """
  |Profile [
  |  id: $id
  |  firstName: $firstName
  |  lastName: $lastName
  |  phoneNumber: $phoneNumber
  |  contactPhoneNumber: $contactPhoneNumber
  |  avatarUrl: $avatarUrl
  |  homePlaceId: $homePlaceId
  |  homeAddress: $homeAddress
  |  homeProposalId: $homeProposalId
  |]
  """.trimMargin()

  public class Adapter(
    public val homePlaceIdAdapter: ColumnAdapter<PoiId, String>
  )
}
