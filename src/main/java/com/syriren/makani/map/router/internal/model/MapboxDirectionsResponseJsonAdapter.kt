/*
 * Converts MapboxDirectionsResponse to and from JSON through Moshi, handing each field's value to
 * an adapter taken from the Moshi instance at construction. fromJson reads the object's keys once,
 * matches them to options by index and keeps the values in local nullable variables. It builds the
 * response only after endObject, so a required field that never appeared can be reported. toJson
 * writes all five keys in a fixed order, including message when it is null.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MapboxDirectionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MapboxDirectionsResponse>() {
    /**
     * The position of each key here is the index selectName returns, so the order must stay in
     * step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "uuid", "routes", "waypoints", "message")

    /**
     * Shared by code and uuid; a JSON null comes back as null and is turned into an error at each
     * call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    private val routesAdapter: JsonAdapter<List<Route>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Route::class.java), emptySet(), "routes"
    )

    private val waypointsAdapter: JsonAdapter<List<Waypoint>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Waypoint::class.java), emptySet(), "waypoints"
    )

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): MapboxDirectionsResponse {
        reader.beginObject()
        var code: String? = null
        var uuid: String? = null
        var routes: List<Route>? = null
        var waypoints: List<Waypoint>? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key present with a JSON null fails here, while a key that never appears fails
                // later with missingProperty; a repeated key simply overwrites the earlier value.
                0 -> code = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader))
                1 -> uuid = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader))
                2 -> routes = (routesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routes", "routes", reader))
                3 -> waypoints = (waypointsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("waypoints", "waypoints", reader))
                // message is optional, so both a JSON null and a missing key leave it null.
                4 -> message = messageAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked in declaration order, so an empty object reports code as
        // missing first.
        return MapboxDirectionsResponse(
            (code ?: throw Util.missingProperty("code", "code", reader)),
            (uuid ?: throw Util.missingProperty("uuid", "uuid", reader)),
            (routes ?: throw Util.missingProperty("routes", "routes", reader)),
            (waypoints ?: throw Util.missingProperty("waypoints", "waypoints", reader)),
            message
        )
    }

    override fun toJson(writer: JsonWriter, value: MapboxDirectionsResponse?) {
        // This adapter cannot write null; callers that need it must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("routes")
        routesAdapter.toJson(writer, value.routes)
        writer.name("waypoints")
        waypointsAdapter.toJson(writer, value.waypoints)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MapboxDirectionsResponse)"
}
