// Stand-in server, routing and map part: replaces the routing service (POST api/navigation), Mapbox directions
// (directions/v5/mapbox/{profile}) and the tile / glyph server (tiles/{z}/{x}/{y}.pbf, font/{start}-{end}.pbf).
// Directions are computed between the requested points along an L-shaped path (north-south, then east-west; the
// alternative the other way round) and written in the Mapbox shape of map/router/internal/model. Tiles are
// blank (no layers) and glyph ranges hold no glyphs.
package com.syriren.stubserver

import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.zip.GZIPOutputStream
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sin

private class Pt(val lat: Double, val lon: Double) {
    val lonLat get() = listOf(lon, lat)
}

fun registerRouting(router: Router) {
    router.on("POST", "api/navigation") { r ->
        fun pt(m: Map<String, Any?>) = Pt(m.num("latitude"), m.num("longitude"))
        @Suppress("UNCHECKED_CAST")
        val stops = (r.obj["middleStops"] as? List<Map<String, Any?>>).orEmpty().map(::pt)
        val points = listOf(pt(r.obj.obj("from"))) + stops + pt(r.obj.obj("to"))
        directions(points, r.obj.str("motionType"), r.obj.optStr("locale") ?: "en_US", r.obj.optObj("bearing")?.num("value"), true)
    }
    router.on("POST", "directions/v5/mapbox/{profile}") { r ->
        r.query["access_token"]?.takeIf { it.isNotBlank() }
            ?: return@on json(mapOf("message" to "Not Authorized - No Token"), 401)
        val form = r.form()
        val points = form["coordinates"].orEmpty().split(';').filter { it.isNotBlank() }.map {
            val (lon, lat) = it.split(',').map { n -> n.trim().toDoubleOrNull() ?: return@on mapboxInvalid("Bad coordinate $it") }
            Pt(lat, lon)
        }
        // Mapbox reads bearings as one angle,range pair per coordinate and uses them to limit
        // which road each waypoint snaps to; this stub keeps only the first angle, which only sets
        // the depart step's bearing_before.
        val bearing = form["bearings"]?.substringBefore(',')?.trim()?.toDoubleOrNull()
        // Unlike Mapbox, which by default returns polyline geometry and no steps, this stub
        // ignores the geometries, steps and overview parameters and always answers with polyline6
        // and full steps.
        directions(points, r.param("profile"), form["language"] ?: "en", bearing, form["alternatives"] == "true")
    }
    router.on("GET", "tiles/{z}/{x}/{y}.pbf") { r ->
        val (z, x, y) = listOf("z", "x", "y").map { r.param(it).toIntOrNull() ?: notFound("No tile") }
        if (z !in 0..22 || x !in 0 until (1 shl z) || y !in 0 until (1 shl z)) notFound("No tile $z/$x/$y")
        // gzip-encoded as the app asks with Accept-Encoding: gzip.
        val gzip = r.headers.getFirst("Accept-Encoding")?.contains("gzip") == true
        val body = if (gzip) gzip(vectorTile(z, x, y)) else vectorTile(z, x, y)
        Res(200, body, "application/x-protobuf", if (gzip) mapOf("Content-Encoding" to "gzip") else emptyMap())
    }
    router.on("GET", "font/{range}.pbf") { r ->
        val range = r.param("range")
        val (start, end) = range.split('-').map { it.toIntOrNull() ?: notFound("No glyph range $range") }
        if (start % 256 != 0 || end != start + 255 || end > 65535) notFound("No glyph range $range")
        // glyphs { stacks { name = 1; range = 2 } } with no glyph inside.
        val stack = field(1, "Makani Regular".toByteArray()) + field(2, range.toByteArray())
        Res(200, field(1, stack), "application/x-protobuf")
    }
}

/** The vector tile [z]/[x]/[y], online and in the offline map file: an empty one (no layers). */
@Suppress("UNUSED_PARAMETER")
fun vectorTile(z: Int, x: Int, y: Int) = ByteArray(0)

fun gzip(bytes: ByteArray): ByteArray = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(bytes) } }.toByteArray()

private fun field(number: Int, bytes: ByteArray): ByteArray {
    val out = ByteArrayOutputStream()
    out.write(number shl 3 or 2)
    var n = bytes.size
    while (n >= 0x80) { out.write(n and 0x7f or 0x80); n = n ushr 7 }
    out.write(n)
    out.write(bytes)
    return out.toByteArray()
}

private fun mapboxInvalid(message: String) = json(mapOf("code" to "InvalidInput", "message" to message, "routes" to emptyList<Any>()), 422)

private fun directions(points: List<Pt>, profile: String, locale: String, bearing: Double?, alternatives: Boolean): Res {
    val mode = when (profile) {
        "driving", "driving-traffic" -> "driving"
        "walking" -> "walking"
        "cycling" -> "cycling"
        else -> return mapboxInvalid("Unknown profile $profile")
    }
    if (points.size < 2) return mapboxInvalid("At least two coordinates are needed")
    if (points.any { abs(it.lat) > 90 || abs(it.lon) > 180 }) return mapboxInvalid("Coordinate out of range")
    // Waypoints are not snapped here: each keeps the requested point, distance 0 and an empty
    // name, where Mapbox snaps to the nearest road and gives its distance and name.
    val waypoints = points.map { mapOf("location" to it.lonLat, "distance" to 0.0, "name" to "") }
    val crow = points.zipWithNext { a, b -> distance(a.lat, a.lon, b.lat, b.lon) }.sum()
    val reach = mapOf("driving" to 1_000_000.0, "cycling" to 300_000.0, "walking" to 100_000.0).getValue(mode)
    if (crow > reach) {
        return json(mapOf("code" to "NoRoute", "message" to "No route found", "uuid" to UUID.randomUUID().toString(),
            "routes" to emptyList<Any>(), "waypoints" to waypoints))
    }
    // Durations use one fixed speed for the whole route, whereas Mapbox uses the speed of each
    // road.
    val speed = mapOf("driving" to 13.9, "cycling" to 4.2, "walking" to 1.4).getValue(mode) // m/s
    val voiceLocale = locale.replace('_', '-')
    val first = route(points, latFirst = true, mode, speed, bearing, voiceLocale)
    val second = route(points, latFirst = false, mode, speed, bearing, voiceLocale)
    // At most one alternative is returned, while Mapbox can return up to two.
    val routes = if (alternatives && second["geometry"] != first["geometry"]) listOf(first, second) else listOf(first)
    return json(mapOf("code" to "Ok", "uuid" to UUID.randomUUID().toString(), "routes" to routes, "waypoints" to waypoints, "message" to null))
}

private fun route(points: List<Pt>, latFirst: Boolean, mode: String, speed: Double, bearing: Double?, voiceLocale: String): Map<String, Any?> {
    val legs = points.zipWithNext().mapIndexed { i, (a, b) ->
        leg(a, b, latFirst, mode, speed, if (i == 0) bearing else null, last = i == points.size - 2)
    }
    val path = mutableListOf(points.first())
    points.zipWithNext { a, b -> path += corner(a, b, latFirst)?.let { listOf(it, b) } ?: listOf(b) }
    val distance = legs.sumOf { it["distance"] as Double }
    val duration = legs.sumOf { it["duration"] as Double }
    return mapOf("geometry" to polyline6(path), "legs" to legs, "duration" to duration, "distance" to distance,
        "weight" to duration, "weight_name" to "routability", "voiceLocale" to voiceLocale)
}

/** The turning point of the L-shaped path from [a] to [b], or null when they are (nearly) on one line. */
private fun corner(a: Pt, b: Pt, latFirst: Boolean): Pt? {
    val c = if (latFirst) Pt(b.lat, a.lon) else Pt(a.lat, b.lon)
    return c.takeIf { distance(a.lat, a.lon, c.lat, c.lon) > 20 && distance(c.lat, c.lon, b.lat, b.lon) > 20 }
}

private fun leg(a: Pt, b: Pt, latFirst: Boolean, mode: String, speed: Double, bearing: Double?, last: Boolean): Map<String, Any?> {
    val c = corner(a, b, latFirst)
    val stretches = if (c == null) listOf(a to b) else listOf(a to c, c to b)
    // One step per stretch (depart, then turn), then the arrival.
    class StepData(val type: String, val modifier: String?, val at: Pt, val from: Pt, val to: Pt, val before: Int, val after: Int, val text: String)
    val data = mutableListOf<StepData>()
    stretches.forEachIndexed { i, (from, to) ->
        val after = heading(from, to)
        if (i == 0) {
            data += StepData("depart", null, from, from, to, (bearing ?: after.toDouble()).roundToInt(), after, "Head ${compass(after)}")
        } else {
            val before = data.last().after
            val mod = turn(before, after)
            data += StepData(if (mod == "straight") "continue" else "turn", mod, from, from, to, before, after,
                if (mod == "straight") "Continue straight" else "Turn ${mod.replace('-', ' ')}")
        }
    }
    val end = data.last().after
    data += StepData("arrive", null, b, b, b, end, 0, if (last) "You have arrived at your destination" else "You have arrived at your stop")
    val steps = data.mapIndexed { i, s ->
        val meters = distance(s.from.lat, s.from.lon, s.to.lat, s.to.lon)
        val next = data.getOrNull(i + 1) ?: s
        val banner = mapOf("text" to next.text, "components" to listOf(mapOf("text" to next.text, "type" to "text")),
            "type" to next.type, "modifier" to next.modifier, "degrees" to null)
        mapOf(
            "maneuver" to mapOf("location" to s.at.lonLat, "modifier" to s.modifier, "type" to s.type, "instruction" to s.text,
                "bearing_before" to s.before, "bearing_after" to s.after),
            "distance" to meters, "duration" to meters / speed, "geometry" to polyline6(listOf(s.from, s.to)), "name" to "",
            "intersections" to listOf(mapOf("location" to s.at.lonLat, "entry" to listOf("true"), "bearings" to listOf(s.after.toString()))),
            "voiceInstructions" to listOf(mapOf("distanceAlongGeometry" to meters, "announcement" to s.text,
                "ssmlAnnouncement" to "<speak><amazon:effect name=\"drc\"><prosody rate=\"1.08\">${s.text}</prosody></amazon:effect></speak>")),
            "bannerInstructions" to if (s.type == "arrive") emptyList<Any>() else
                listOf(mapOf("distanceAlongGeometry" to meters, "primary" to banner, "sub" to null, "secondary" to null)),
            "mode" to mode, "driving_side" to "right", "weight" to meters / speed,
        )
    }
    val distance = steps.sumOf { it["distance"] as Double }
    return mapOf("distance" to distance, "duration" to distance / speed, "steps" to steps, "summary" to "", "weight" to distance / speed)
}

private fun heading(a: Pt, b: Pt): Int {
    val f1 = Math.toRadians(a.lat)
    val f2 = Math.toRadians(b.lat)
    val dl = Math.toRadians(b.lon - a.lon)
    val deg = Math.toDegrees(atan2(sin(dl) * cos(f2), cos(f1) * sin(f2) - sin(f1) * cos(f2) * cos(dl)))
    return ((deg + 360).roundToInt()) % 360
}

private fun compass(deg: Int) = listOf("north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest")[((deg + 22) % 360) / 45]

private fun turn(before: Int, after: Int): String {
    val d = (after - before + 360) % 360
    return when {
        d < 20 || d > 340 -> "straight"
        d < 60 -> "slight right"
        d < 150 -> "right"
        d < 210 -> "uturn"
        d < 300 -> "left"
        else -> "slight left"
    }
}

/** Google polyline encoding at precision 6 (Mapbox "polyline6"). */
private fun polyline6(points: List<Pt>): String {
    val sb = StringBuilder()
    var lastLat = 0L
    var lastLon = 0L
    fun put(delta: Long) {
        var v = if (delta < 0) (delta shl 1).inv() else delta shl 1
        while (v >= 0x20) { sb.append(((0x20L or (v and 0x1f)) + 63).toInt().toChar()); v = v shr 5 }
        sb.append((v + 63).toInt().toChar())
    }
    for (p in points) {
        val lat = (p.lat * 1e6).roundToLong()
        val lon = (p.lon * 1e6).roundToLong()
        put(lat - lastLat); put(lon - lastLon)
        lastLat = lat; lastLon = lon
    }
    return sb.toString()
}
