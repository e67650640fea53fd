/*
 * Hint header item whose content is its name plus " header", e.g. "Recent header".
 */
package com.syriren.makani.search

data class HintHeader(val name: String) : SearchItem {
    val headerText: String = "$name header"

    override val content: Any
        get() = headerText
}
