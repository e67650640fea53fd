/*
 * Declares a suspending lookup from requested system info kinds to string values.
 */
package com.syriren.makani.feedback

import com.syriren.makani.domain.feedback.FeedbackSchema

public interface SystemInfoProvider {
    public suspend fun fetchInfo(info: List<FeedbackSchema.SystemInfo>): Map<FeedbackSchema.SystemInfo, String>
}
