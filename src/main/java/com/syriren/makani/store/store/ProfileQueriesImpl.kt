/*
 * Stores and reads a single-row user profile (id 1) in SQLDelight and reads the point of interest
 * that profile marks as home. Read queries register in the listener lists declared below. Each
 * write runs one SQL statement through the driver and then calls notifyQueries with the lists from
 * shared(), so active profile and home queries re-run. A read returns no row until insertOrFail
 * has created row 1, and again after remove().
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.WorkHours
import com.syriren.makani.store.Profile
import com.syriren.makani.store.ProfileQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import okhttp3.HttpUrl
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

internal class ProfileQueriesImpl(
  private val database: MakaniDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ProfileQueries {
  /**
   * Queries built by getProfile register here, and shared() includes this list, so every profile
   * write reaches them.
   */
  internal val selectProfile: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Only changes() registers here, and shared() leaves this list out, so profile writes never
   * re-notify a changes() query.
   */
  internal val selectAll: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Holds the home-place queries; shared() includes it because any write may change homePlaceId.
   */
  internal val selectProfileMapped: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Columns are read by position (0 to 21), so the mapper's parameter order must match poiView's
   * column order. Only website, workhours, rating and extra may be NULL; every other column is
   * unwrapped with !!, and a NULL there throws. isActive is true only for a stored 1, so 0 or 2
   * both give false. If homePlaceId is NULL or names no poiView row, the query returns no rows.
   */
  public override fun <T : Any> selectProfileMapped(mapper: (
    id: PoiId,
    name: String,
    description: String,
    website: URI?,
    phone: String,
    email: String,
    makaniAddress: String,
    latitude: Double,
    longitude: Double,
    workhours: WorkHours?,
    sort: Long,
    poiTypeId: PoiTypeId,
    poiTypeName: String,
    poiTypeColor: IconColor,
    poiTypeIcon: HttpUrl,
    cityId: CityId,
    cityName: String,
    cityEnglishName: String,
    cityCode: String,
    rating: Rating?,
    extra: String?,
    isActive: Boolean
  ) -> T): Query<T> = Query(
      1_629_448_388, selectProfileMapped,
      driver, "Profile.sq", "getHome", """
  |SELECT *
  |FROM poiView
  |WHERE id IN (SELECT homePlaceId FROM profile)
  """.trimMargin()) { cursor ->
    mapper(
      database.poiAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let { database.poiAdapter.websiteAdapter.decode(it) },
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getDouble(7)!!,
      cursor.getDouble(8)!!,
      cursor.getString(9)?.let { database.poiAdapter.workHoursAdapter.decode(it) },
      cursor.getLong(10)!!,
      database.poiTypeAdapter.idAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12)!!,
      database.poiTypeAdapter.colorAdapter.decode(cursor.getString(13)!!),
      database.poiTypeAdapter.iconAdapter.decode(cursor.getString(14)!!),
      database.cityAdapter.idAdapter.decode(cursor.getString(15)!!),
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      cursor.getString(19)?.let { database.poiAdapter.ratingAdapter.decode(it) },
      cursor.getString(20),
      cursor.getLong(21)!! == 1L
    )
  }

  /**
   * SQLite's changes() counts the rows changed by the most recent INSERT, UPDATE or DELETE on this
   * connection. After update() with no profile row it yields 0.
   */
  public override fun changes(): Query<Long> = Query(-1_851_101_646, selectAll, driver, "Profile.sq",
      "changes", "SELECT changes()") { cursor ->
    cursor.getLong(0)!!
  }

  public override fun selectProfile(): Query<Profile> = getProfile { id, firstName, lastName, phoneNumber,
      contactPhoneNumber, avatarUrl, homePlaceId, homeAddress, homeProposalId ->
    Profile(id, firstName, lastName, phoneNumber, contactPhoneNumber, avatarUrl, homePlaceId, homeAddress,
        homeProposalId)
  }

  /**
   * Columns are read by position in the profile table's order. homePlaceId is decoded through the
   * profile adapter only when it is not NULL. homeAddress is unwrapped with !!, so a NULL there
   * throws.
   */
  private fun <T : Any> getProfile(mapper: (
    id: Long,
    firstName: String?,
    lastName: String?,
    phoneNumber: String?,
    contactPhoneNumber: String?,
    avatarUrl: String?,
    homePlaceId: PoiId?,
    homeAddress: String,
    homeProposalId: String?
  ) -> T): Query<T> = Query(-225_488_988, selectProfile, driver, "Profile.sq",
      "getProfile", """
  |SELECT *
  |FROM profile
  |WHERE id = 1
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)?.let { database.profileAdapter.homePlaceIdAdapter.decode(it) },
      cursor.getString(7)!!,
      cursor.getString(8)
    )
  }

  /**
   * Changes only this column of row 1 and does nothing if the row is missing. Passing null stores
   * NULL. The same identifier is given to execute and notifyQueries.
   */
  public override fun updatePhoneNumber(phoneNumber: String?) {
    driver.execute(44_879_485, """
        |UPDATE profile
        |SET
        |  phoneNumber = ?
        |WHERE id = 1
        """.trimMargin(), 1) {
      bindString(1, phoneNumber)
    }
    notifyQueries(44_879_485) { database.profileQueries.shared() }
  }

  /**
   * Same pattern as updatePhoneNumber, applied to avatarUrl.
   */
  public override fun updateAvatar(avatarUrl: String?) {
    driver.execute(1_909_206_387, """
        |UPDATE profile
        |SET
        |  avatarUrl = ?
        |WHERE id = 1
        """.trimMargin(), 1) {
      bindString(1, avatarUrl)
    }
    notifyQueries(1_909_206_387) { database.profileQueries.shared() }
  }

  public override fun updateLocalContactPhoneNumber(contactPhoneNumber: String?) {
    driver.execute(-1_261_207_759, """
        |UPDATE profile
        |SET
        |  contactPhoneNumber = ?
        |WHERE id = 1
        """.trimMargin(), 1) {
      bindString(1, contactPhoneNumber)
    }
    notifyQueries(-1_261_207_759) { database.profileQueries.shared() }
  }

  /**
   * Overwrites every editable column of row 1 at once, so any argument passed as null clears that
   * column.
   */
  public override fun update(
    firstName: String?,
    lastName: String?,
    phoneNumber: String?,
    contactPhoneNumber: String?,
    avatarUrl: String?,
    homePlaceId: PoiId?,
    homeAddress: String,
    homeProposalId: String?
  ) {
    driver.execute(1_571_455_866, """
        |UPDATE profile
        |SET
        |  firstName = ?,
        |  lastName = ?,
        |  phoneNumber = ?,
        |  contactPhoneNumber = ?,
        |  avatarUrl = ?,
        |  homePlaceId = ?,
        |  homeAddress = ?,
        |  homeProposalId = ?
        |WHERE id = 1
        """.trimMargin(), 8) {
      bindString(1, firstName)
      bindString(2, lastName)
      bindString(3, phoneNumber)
      bindString(4, contactPhoneNumber)
      bindString(5, avatarUrl)
      // PoiId goes through the same adapter getProfile decodes with, so stored values read back as
      // the same PoiId.
      bindString(6, homePlaceId?.let { database.profileAdapter.homePlaceIdAdapter.encode(it) })
      bindString(7, homeAddress)
      bindString(8, homeProposalId)
    }
    notifyQueries(1_571_455_866) { database.profileQueries.shared() }
  }

  /**
   * The id is fixed at 1, so at most one profile row can come from here. OR FAIL makes a
   * constraint conflict raise an error instead of replacing the row.
   */
  public override fun insertOrFail(
    firstName: String?,
    lastName: String?,
    phoneNumber: String?,
    contactPhoneNumber: String?,
    avatarUrl: String?,
    homePlaceId: PoiId?,
    homeAddress: String,
    homeProposalId: String?
  ) {
    driver.execute(-295_145_045, """
        |INSERT OR FAIL INTO profile(id, firstName, lastName, phoneNumber, contactPhoneNumber, avatarUrl, homePlaceId, homeAddress, homeProposalId)
        |VALUES (1, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
      bindString(1, firstName)
      bindString(2, lastName)
      bindString(3, phoneNumber)
      bindString(4, contactPhoneNumber)
      bindString(5, avatarUrl)
      bindString(6, homePlaceId?.let { database.profileAdapter.homePlaceIdAdapter.encode(it) })
      bindString(7, homeAddress)
      bindString(8, homeProposalId)
    }
    notifyQueries(-295_145_045) { database.profileQueries.shared() }
  }

  /**
   * homeAddress becomes an empty string rather than NULL because getProfile reads it with !!. With
   * homePlaceId NULL, the home query then returns no rows.
   */
  public override fun clearHome() {
    driver.execute(776_215_675, """
        |UPDATE profile
        |SET
        |  homePlaceId = NULL,
        |  homeAddress = "",
        |  homeProposalId = NULL
        |WHERE id = 1
        """.trimMargin(), 0)
    notifyQueries(776_215_675) { database.profileQueries.shared() }
  }

  /**
   * Deletes every row, so afterwards all the update methods change nothing until insertOrFail runs
   * again.
   */
  public override fun remove() {
    driver.execute(1_475_691_317, """DELETE FROM profile""", 0)
    notifyQueries(1_475_691_317) { database.profileQueries.shared() }
  }

  /**
   * Reads the lists through database.profileQueries instead of this, so notifications reach the
   * listeners of the instance the database holds.
   */
  private fun shared(): List<Query<*>> = database.profileQueries.selectProfile + database.profileQueries.selectProfileMapped
}
