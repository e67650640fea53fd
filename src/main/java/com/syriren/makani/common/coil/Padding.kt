/*
 * Pixel offsets that shift the image off the centre of the background.
 */
package com.syriren.makani.common.coil

class Padding(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
)
