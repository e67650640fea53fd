/*
 * Holds the presenter's single result, which is whether an app update is required.
 */
package com.syriren.appupdate

data class UpdateRequiredUiModel(
    val isUpdateRequired: Boolean
)
