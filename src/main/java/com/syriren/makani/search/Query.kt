/*
 * Parcelable pair of a query's display name and its value.
 */
package com.syriren.makani.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Query(val displayName: String, val value: String) : Parcelable
