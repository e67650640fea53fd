/*
 * Models the offline hint's states, each exposing a progress value: Progress reports its own
 * number, Finished always 100, and the others a code from OfflineHintModes.
 */
package com.syriren.makani.main

sealed interface OfflineHintMode {
    /**
     * This is not always a true percentage, because stateless modes return whatever code
     * OfflineHintModes maps them to.
     */
    val progressPercent: Int

    object Skipped : OfflineHintMode {
        override val progressPercent: Int
            get() = OfflineHintModes.toHintModeCode(this)
    }

    object Ask : OfflineHintMode {
        override val progressPercent: Int
            get() = OfflineHintModes.toHintModeCode(this)
    }

    data class Progress(val progress: Int, val hidden: Boolean) : OfflineHintMode {
        override val progressPercent: Int
            get() = this.progress
    }

    data class Error(val visible: Boolean) : OfflineHintMode {
        override val progressPercent: Int
            get() = OfflineHintModes.toHintModeCode(this)
    }

    data class Finished(val showHint: Boolean) : OfflineHintMode {
        override val progressPercent: Int
            get() = 100
    }
}
