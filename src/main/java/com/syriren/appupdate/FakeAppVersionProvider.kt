/*
 * Stub provider that always returns an AppVersion built from null and performs no lookup.
 */
package com.syriren.appupdate

import com.syriren.makani.domain.configuration.AppVersion

class FakeAppVersionProvider : AppVersionProvider {
    override suspend fun getAppVersion(): AppVersion {
        return AppVersion(null)
    }
}
