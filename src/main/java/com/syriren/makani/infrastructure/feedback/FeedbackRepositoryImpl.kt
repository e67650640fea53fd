/*
 * Loads the feedback form schema from remote config and sends completed feedback to a given URL.
 * fetchSchema decodes the remote JSON into the raw FeedbackSchema and maps it onto the domain
 * schema. Along the way it drops inputs and system-info entries whose type string matches no known
 * key. submit combines the user's answers and the collected system info into one id-keyed map and
 * passes it to FeedbackService.
 */
package com.syriren.makani.infrastructure.feedback

import com.syriren.logger.Logger
import com.syriren.makani.config.RemoteConfig
import com.syriren.makani.domain.feedback.FeedbackField
import com.syriren.makani.domain.feedback.FeedbackRepository
import com.syriren.makani.domain.feedback.FeedbackSchema as DomainFeedbackSchema
import com.syriren.makani.network.service.feedback.FeedbackService
import com.syriren.utils.common.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@OptIn(ExperimentalStdlibApi::class)
class FeedbackRepositoryImpl(
    private val remoteConfig: RemoteConfig,
    private val ioDispatcher: CoroutineDispatcher,
    private val feedbackService: FeedbackService,
    moshi: Moshi,
) : FeedbackRepository {

    /**
     * lenient() lets the reader accept JSON that strict parsing rejects, such as unquoted names or
     * comments.
     */
    private val schemaAdapter: JsonAdapter<FeedbackSchema> =
        moshi.adapter<FeedbackSchema>().lenient()

    /**
     * Runs on ioDispatcher and returns null when decoding fails, when the URL does not parse, or
     * when no input survives type matching.
     */
    override suspend fun fetchSchema(): DomainFeedbackSchema? = withContext(ioDispatcher) {
        val rawSchema = try {
            val json = remoteConfig.getFeedbackSchema()
            // fromJson returns null for a JSON null literal; the !! turns that case into an
            // exception so the same catch handles it as malformed JSON.
            schemaAdapter.fromJson(json)!!
        } catch (error: Throwable) {
            Logger.e(error) { "Failed to decode feedback schema" }
            // Any failure while reading remote config or decoding produces null instead of
            // propagating to the caller.
            return@withContext null
        }
        // If the schema's url string does not parse as an HTTP URL, the whole schema becomes null.
        val url = rawSchema.url.toHttpUrlOrNull() ?: return@withContext null
        val inputs = rawSchema.inputs.mapNotNull { input ->
            val type = DomainFeedbackSchema.InputType.values().firstOrNull {
                it.key.equals(input.type, ignoreCase = true)
            } ?: return@mapNotNull null
            DomainFeedbackSchema.Input(
                id = input.id,
                englishTitle = input.englishTitle,
                arabicTitle = input.arabicTitle,
                englishHint = input.englishHint,
                arabicHint = input.arabicHint,
                type = type,
            )
        }
        val systemInfo = rawSchema.systemInfo.mapNotNull { info ->
            val type = DomainFeedbackSchema.SystemInfoType.values().firstOrNull {
                // System-info entries are matched the same way, and an entry with an unknown type
                // is dropped on its own.
                it.key.equals(info.type, ignoreCase = true)
            } ?: return@mapNotNull null
            DomainFeedbackSchema.SystemInfo(info.id, type)
        }
        val schema = DomainFeedbackSchema(
            url = url,
            inputs = inputs,
            systemInfo = systemInfo,
        )
        // A schema left with no usable inputs counts as absent, even if it still has systemInfo
        // entries.
        if (schema.inputs.isEmpty()) null else schema
    }

    override suspend fun submit(
        url: HttpUrl,
        fields: List<FeedbackField>,
        systemInfo: Map<DomainFeedbackSchema.SystemInfo, String>,
    ): Response<Unit> {
        // associate keeps the last value when two fields share an input id.
        val fieldValues = fields.associate { it.input.id to it.value }
        val systemInfoValues = systemInfo.mapKeys { (info, _) -> info.id }
        // System info is added after the field values, so a system-info id that equals a field id
        // overwrites that field's value.
        val payload = buildMap {
            putAll(fieldValues)
            putAll(systemInfoValues)
        }
        return feedbackService.submitFeedback(url, payload)
    }
}
