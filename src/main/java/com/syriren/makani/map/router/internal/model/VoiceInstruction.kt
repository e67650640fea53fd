/*
 * Holds a spoken cue at a distance along the geometry; ssmlAnnouncement defaults to the
 * announcement wrapped in SSML markup.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonClass

@JsonClass(
        generateAdapter = true
)
data class VoiceInstruction(
        val distanceAlongGeometry: Double,
        val announcement: String,
        val ssmlAnnouncement: String = "<speak><amazon:effect name=\"drc\"><prosody rate=\"1.08\">$announcement</prosody></amazon:effect></speak>"
)
