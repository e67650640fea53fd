/*
 * Supplies the local AppVersion that UpdateRequiredPresenter compares against the configured
 * version.
 */
package com.syriren.appupdate

import com.syriren.makani.domain.configuration.AppVersion

interface AppVersionProvider {
    suspend fun getAppVersion(): AppVersion
}
