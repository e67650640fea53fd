/*
 * Reports the app version as a fixed literal on every call, so the value changes only when this
 * source is edited, never from installed package data.
 */
package com.syriren.makani.integration

import com.syriren.appupdate.AppVersionProvider
import com.syriren.makani.domain.configuration.AppVersion

class AndroidAppVersionProvider : AppVersionProvider {
  override suspend fun getAppVersion() = AppVersion("1.13.2-c4c0a4aa")
}
