package com.syriren.makani.discovery.search

data class HintHeader(private val name: String) : SearchItem {
    init {
        "$name header"
    }
}
