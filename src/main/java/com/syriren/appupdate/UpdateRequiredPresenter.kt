/*
 * Turns the configured app version observed from the repository into a UI model that says whether
 * an update is required. Each emitted version is compared with the provider's version, and a new
 * model is produced for every emission. The incoming events flow is never read.
 */
package com.syriren.appupdate

import com.syriren.makani.common.feature.Feature
import com.syriren.makani.domain.configuration.AppConfigurationRepository
import com.syriren.presentation.Presenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class UpdateRequiredPresenter @Inject constructor(
    private val appConfigurationRepository: AppConfigurationRepository,
    private val appVersionProvider: AppVersionProvider,
) : Presenter<Unit, UpdateRequiredUiModel>() {

    /**
     * Null versions are dropped, so nothing is emitted until the repository holds a version.
     */
    override fun transform(events: Flow<Unit>): Flow<UpdateRequiredUiModel> {
        return appConfigurationRepository
            .observeAppVersion()
            .filterNotNull()
            .map { observed ->
                // With the feature enabled an update is always reported as required
                val isUpdateRequired = when {
                    // The feature flag is checked again on every emission. When it is off, an
                    // update is required only if the observed version compares greater than the
                    // provider's.
                    Feature.ShowInAppUpdate.isEnabled() -> true
                    else -> observed > appVersionProvider.getAppVersion()
                }
                UpdateRequiredUiModel(isUpdateRequired)
            }
    }
}
