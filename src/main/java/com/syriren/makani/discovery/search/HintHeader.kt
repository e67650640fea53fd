/*
 * Row for the search list that acts as a section header, identified by its name.
 */
package com.syriren.makani.discovery.search

data class HintHeader(val name: String) : SearchItem {
    init {
        "$name header"
    }
}
