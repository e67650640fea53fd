/*
 * Describes a feedback form: the URL to submit to, the inputs to fill, and which system details to
 * attach. Each input carries English and Arabic titles and hints plus a text type.
 */
package com.syriren.makani.domain.feedback

import okhttp3.HttpUrl

data class FeedbackSchema(
    val url: HttpUrl,
    val inputs: List<Input>,
    val systemInfo: List<SystemInfo>
) {
    data class Input(
        val id: String,
        val englishTitle: String,
        val arabicTitle: String,
        val englishHint: String,
        val arabicHint: String,
        val type: InputType
    )

    /**
     * Each constant carries a string key for its input type.
     */
    enum class InputType(val key: String) {
        ShortText("shortText"),
        LongText("longText");
    }

    /**
     * The id names the entry, and type says which detail it holds.
     */
    data class SystemInfo(val id: String, val type: SystemInfoType)

    /**
     * The constants cover platform, OS, app, phone number and offline data versions.
     */
    enum class SystemInfoType(val key: String) {
        Platform("platform"),
        OsVersion("osVersion"),
        AppVersion("appVersion"),
        PhoneNumber("phoneNumber"),
        OfflineMapVersion("offlineMapVersion"),
        OfflineRoutingVersion("offlineRoutingVersion");
    }

    companion object
}
