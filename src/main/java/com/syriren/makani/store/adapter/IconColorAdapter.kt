package com.syriren.makani.store.adapter

import com.syriren.makani.domain.icon.IconColor
import com.squareup.sqldelight.ColumnAdapter

// Stored as "light|dark"; a single colour is used for both themes.
internal object IconColorAdapter : ColumnAdapter<IconColor, String> {
    override fun encode(value: IconColor) = "${value.light}|${value.dark}"

    override fun decode(databaseValue: String): IconColor {
        val light = databaseValue.substringBefore('|')
        val dark = databaseValue.substringAfter('|', light)
        return IconColor(light, dark)
    }
}
