package com.syriren.makani.domain.search

interface SearchResultsMessages {
    val message: String
}
