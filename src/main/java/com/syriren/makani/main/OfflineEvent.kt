/*
 * Main-screen events raised by the offline hint, each a stateless singleton.
 */
package com.syriren.makani.main

sealed interface OfflineEvent : MainEvent {
    object Skip : OfflineEvent
    object Enable : OfflineEvent
    object HideProgress : OfflineEvent
    object HideError : OfflineEvent
    object DownloadedHintShown : OfflineEvent
}
