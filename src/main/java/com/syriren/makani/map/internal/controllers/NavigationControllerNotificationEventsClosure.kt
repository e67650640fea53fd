package com.syriren.makani.map.internal.controllers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Emits an event each time the end-navigation broadcast is received.
 */
internal class NavigationControllerNotificationEventsClosure(private val context: Context) :
    suspend (ProducerScope<Unit>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Unit>) {
        // Create a BroadcastReceiver instance
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // onReceive cannot suspend, so trySend is used. Its result is ignored, so an event
                // is dropped if the channel is closed or full. The intent's contents are not read.
                scope.trySend(Unit)
            }
        }

        // Register the BroadcastReceiver to listen for the end-navigation action
        val filter = IntentFilter("com.mapbox.intent.action.END_NAVIGATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33, the not-exported flag limits delivery to broadcasts sent by this app.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }

        // Wait for the scope to be closed, this allows the receiver to continue receiving broadcasts
        scope.awaitClose {
            // When the scope is closed, unregister the receiver to release resources
            context.unregisterReceiver(receiver)
        }

    }
}
