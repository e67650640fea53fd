/*
 * Provides the one SearchResultsMessages message by resolving the search_in_area_failed resource
 * through the injected Context on every call.
 */
package com.syriren.makani.integration.text

import android.content.Context
import com.syriren.makani.R
import com.syriren.makani.domain.search.SearchResultsMessages
import javax.inject.Inject

class SearchResultsResourceMessages @Inject constructor(
    private val context: Context,
) : SearchResultsMessages {

    override fun getMessage() = context.getString(
        R.string.search_in_area_failed,
    )
}
