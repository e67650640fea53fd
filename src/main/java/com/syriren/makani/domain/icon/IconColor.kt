/*
 * Holds one colour string for each theme and returns the matching one.
 */
package com.syriren.makani.domain.icon

data class IconColor(val light: String, val dark: String) {
    /**
     * With darkTheme true, dark is returned; with false, light is returned.
     */
    fun pick(darkTheme: Boolean) = if (darkTheme) dark else light

    companion object
}
