/*
 * Answers feedback requests for system details by turning each requested SystemInfo into a string.
 * fetchInfo walks the requested list in order and calls getInfoValue for each entry. The values
 * are fixed literals or come from Build, and only the phone number suspends, waiting for the first
 * user emitted by UserRepository.
 */
package com.syriren.makani.integration

import android.os.Build
import com.syriren.makani.domain.feedback.FeedbackSchema.SystemInfo
import com.syriren.makani.domain.feedback.FeedbackSchema.SystemInfoType.AppVersion
import com.syriren.makani.domain.feedback.FeedbackSchema.SystemInfoType.OfflineMapVersion
import com.syriren.makani.domain.feedback.FeedbackSchema.SystemInfoType.OfflineRoutingVersion
import com.syriren.makani.domain.feedback.FeedbackSchema.SystemInfoType.OsVersion
import com.syriren.makani.domain.feedback.FeedbackSchema.SystemInfoType.PhoneNumber
import com.syriren.makani.domain.feedback.FeedbackSchema.SystemInfoType.Platform
import com.syriren.makani.domain.user.UserRepository
import com.syriren.makani.feedback.SystemInfoProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class AndroidSystemInfoProvider @Inject constructor(
  private val userRepository: UserRepository
) : SystemInfoProvider {

  /**
   * Values are gathered one after another, not concurrently. An empty list gives an empty map, and
   * equal entries in the list collapse into one key.
   */
  override suspend fun fetchInfo(info: List<SystemInfo>): Map<SystemInfo, String> =
    info.map { it to getInfoValue(it) }.toMap()

  /**
   * The when is an expression with no else, so a new SystemInfoType fails to compile until it gets
   * a branch here.
   */
  private suspend fun getInfoValue(info: SystemInfo) = when (info.type) {
    Platform -> "Android"
    // Release name followed by the API level, for example "13 (33)" on a device reporting release
    // 13 and SDK_INT 33.
    OsVersion -> "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
    // Same literal that AndroidAppVersionProvider returns, but held as a separate string, so
    // editing one leaves the other unchanged.
    AppVersion -> "1.13.2-c4c0a4aa"
    // first() takes the current user and stops collecting. A null user or a null
    // primaryPhoneNumber both yield "unknown".
    PhoneNumber -> userRepository.observeUser().first()?.primaryPhoneNumber ?: "unknown"
    // Both offline versions report the same fixed string.
    OfflineMapVersion, OfflineRoutingVersion -> "4"
  }
}
