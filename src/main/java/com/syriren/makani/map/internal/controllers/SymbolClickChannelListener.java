/*
 * Turns symbol clicks on the map into values on a coroutine channel. Each click reads the symbol's
 * attached JSON data. When that data is a JSON primitive, its string form is offered to the
 * producer scope, and the click is reported as handled. Any other data shape, such as an object,
 * an array, JSON null or no data, sends nothing, and the method returns false.
 */
package com.syriren.makani.map.internal.controllers;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

public final class SymbolClickChannelListener implements OnSymbolClickListener {
    /**
     * Target of every offer; ProducerScope is a SendChannel, so the listener writes into the flow
     * that built it.
     */
    public final ProducerScope producerScope;

    public SymbolClickChannelListener(ProducerScope producerScope) {
        this.producerScope = producerScope;
    }

    // Sends the clicked symbol's "custom_data" string into the channel; the click counts as handled only if there was one
    @Override
    public final boolean onAnnotationClick(Symbol symbol) {
        boolean z;
        SendChannel sendChannel = this.producerScope;
        JsonElement jsonElement = symbol.getData();
        String data = null;
        JsonPrimitive jsonPrimitive;
        // Only primitives (strings, numbers, booleans) pass; a number such as 42 is sent as "42"
        // by getAsString.
        if (jsonElement instanceof JsonPrimitive) {
            jsonPrimitive = (JsonPrimitive) jsonElement;
        } else {
            jsonPrimitive = null;
        }
        if (jsonPrimitive != null) {
            data = jsonPrimitive.getAsString();
        }
        if (data != null) {
            sendChannel.offer(data);
        }
        // Returning false when nothing was sent lets the click go on to other handlers.
        if (data != null) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
