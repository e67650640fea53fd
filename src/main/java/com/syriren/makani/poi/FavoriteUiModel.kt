/*
 * Result of one favorite event, where success holds the repository's Boolean answer.
 */
package com.syriren.makani.poi

data class FavoriteUiModel(val success: Boolean)
