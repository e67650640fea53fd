package com.syriren.utils.common

/**
 * Error body of a failed Syriren API call (problem details).
 *
 * @param type the error code, i.e. the last path segment of the problem type URL (e.g. "code-expired")
 * @param title a human readable summary of the problem
 * @param status the HTTP status code
 * @param detail additional parameters of the problem
 */
data class SyrirenError(
    val type: String,
    val title: String,
    val status: Int,
    val detail: Map<String, Any?> = emptyMap(),
) {

    /**
     * Creates an error from its [code], [message], [statusCode] and [details].
     */
    constructor(
        code: String,
        message: String,
        details: Map<String, Any?>,
        statusCode: Int,
    ) : this(type = code, title = message, status = statusCode, detail = details)

    /** The error code the server reports, e.g. "too-many-sms-requests". */
    val code: String get() = type

    /** The error code used to distinguish verification errors. */
    val internalCode: String get() = type

    /** The additional parameters of the error. */
    val details: Map<String, Any?> get() = detail

    /** The additional parameters of the error. */
    val metadata: Map<String, Any?> get() = detail
}
