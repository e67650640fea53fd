// Stand-in for Mapbox Navigation v5's milestones (not served): the one kind the stand-in raises, a step's voice
// instruction coming due.
package com.mapbox.services.android.navigation.v5.milestone

import com.mapbox.api.directions.v5.models.VoiceInstructions

open class Milestone(val identifier: Int)

class VoiceInstructionMilestone(identifier: Int, val instruction: VoiceInstructions) : Milestone(identifier) {
    val announcement: String get() = instruction.announcement().orEmpty()
    val ssmlAnnouncement: String get() = instruction.ssmlAnnouncement().orEmpty()
}
