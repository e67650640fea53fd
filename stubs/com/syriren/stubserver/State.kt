// Stand-in server (replaces the Makani API's storage): the data set loaded from data/makani.json (cities, place
// types, search categories, places, houses, users, reviews) and what clients store at run time, plus the JSON
// shapes of places, cities and types as the app's Moshi models read them, and the geometry and text matching.
package com.syriren.stubserver

import java.text.Normalizer
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class City(val id: String, val name: String, val englishName: String, val code: String, val lat: Double, val lon: Double)
class PlaceType(val code: String, val name: String, val light: String, val dark: String)
class Category(
    val id: String, val englishName: String, val arabicName: String,
    val englishKeywords: List<String>, val arabicKeywords: List<String>, val tags: List<String>,
)

class Place(
    val id: String, val name: String, val description: String?, val lat: Double, val lon: Double,
    val website: String?, val phone: String?, val email: String?, val address: String, val city: City,
    val hours: List<String>?, val type: PlaceType, val priority: Long, val tags: List<String>, val reviewable: Boolean,
)

class Home(val placeId: String, val address: String, val proposalId: String?)
class Favorite(var name: String, val lat: Double, val lon: Double, val placeId: String?, var at: Instant)

class User(val id: String, var phone: String?, var password: String?, var firstName: String, var lastName: String) {
    var social: String? = null
    var contactPhone: String? = null
    var avatarUrl: String? = null
    var home: Home? = null
    val favorites = mutableListOf<Favorite>()
    val username get() = listOf(firstName, lastName.take(1).let { if (it.isEmpty()) it else "$it." }).joinToString(" ").trim()
}

class Review(val id: String, val placeId: String, val userId: String, var rating: Int, var text: String?, var at: Instant)
class Proposal(val id: String, val userId: String, val lat: Double, val lon: Double, val at: Instant) {
    var status = "pending"
    var place: Place? = null
}

/** A change to the places data; its [version] is the places sync version it produced. */
class PlaceEvent(val version: Int, val type: String, val placeId: String)

@Suppress("UNCHECKED_CAST")
class State(private val data: Map<String, Any?>, val tokenLifetime: Duration, val proposalDelay: Duration) {
    private fun list(key: String) = (data[key] as? List<Map<String, Any?>>).orEmpty()
    private fun strings(m: Map<String, Any?>, key: String) = (m[key] as? List<String>).orEmpty()

    val cities = list("cities").associate {
        it.str("id") to City(it.str("id"), it.str("name"), it.str("englishName"), it.str("code"), it.num("lat"), it.num("lon"))
    }
    val types = list("types").associate { it.str("code") to PlaceType(it.str("code"), it.str("name"), it.str("light"), it.str("dark")) }
    val categories = list("categories").map {
        Category(it.str("id"), it.str("englishName"), it.str("arabicName"), strings(it, "englishKeywords"),
            strings(it, "arabicKeywords"), strings(it, "tags"))
    }
    val places = LinkedHashMap<String, Place>()
    val houses = LinkedHashMap<String, Place>()
    val users = mutableListOf<User>()
    val reviews = mutableListOf<Review>()
    val proposals = mutableListOf<Proposal>()
    val events = mutableListOf<PlaceEvent>()
    val analytics = mutableListOf<Map<String, Any?>>()
    val feedback = mutableListOf<Map<String, String>>()
    val uploads = mutableMapOf<String, String>() // upload id -> user id
    val avatars = mutableMapOf<String, Pair<String, ByteArray>>() // upload id -> (content type, bytes)
    val secret: String = UUID.randomUUID().toString()
    val dataVersion = Integer.toHexString(data.toString().hashCode())
    val auth = Auth(this)

    /** The places sync version: 1 for the shipped data set, one more for each place event. */
    val placesVersion get() = 1 + events.size

    init {
        for (p in list("places")) places[p.str("id")] = placeOf(p, types[p.str("type")] ?: error("type of ${p["id"]}"))
        for (h in list("houses")) houses[h.str("id")] = placeOf(h, types.getValue("house"))
        for (u in list("users")) users += User(newId("u"), u.str("phone"), u.str("password"), u.str("firstName"), u.str("lastName"))
        for (r in list("reviews")) {
            val user = users.first { it.phone == r.str("user") }
            reviews += Review(newId("r"), r.str("place"), user.id, r.num("rating").toInt(), r.optStr("text"), Instant.parse(r.str("at")))
        }
    }

    private fun placeOf(p: Map<String, Any?>, type: PlaceType) = Place(
        p.str("id"), p.optStr("name") ?: p.str("address"), p.optStr("description"), p.num("lat"), p.num("lon"),
        p.optStr("website"), p.optStr("phone"), p.optStr("email"), p.str("address"), cities.getValue(p.str("city")),
        p["hours"] as? List<String>, type, (p["priority"] as? Number)?.toLong() ?: 0, strings(p, "tags"),
        p["reviewable"] as? Boolean ?: (type.code != "house"),
    )

    private var counter = 0
    fun newId(prefix: String) = "$prefix-${++counter}-${UUID.randomUUID().toString().take(8)}"

    fun place(id: String): Place = places[id] ?: houses[id] ?: notFound("No place $id")

    fun recordEvent(type: String, placeId: String) {
        events += PlaceEvent(placesVersion + 1, type, placeId)
    }

    /** A Makani address for a new building, derived from its coordinates (5 + 5 digits). */
    fun addressAt(lat: Double, lon: Double): String {
        val east = ((lon - 51.0) * 10000).roundToInt().coerceIn(0, 99999)
        val north = ((lat - 22.0) * 10000).roundToInt().coerceIn(0, 99999)
        return "%05d %05d".format(east, north)
    }

    fun nearestCity(lat: Double, lon: Double): Pair<City, Double> =
        cities.values.map { it to distance(lat, lon, it.lat, it.lon) }.minBy { it.second }

    // JSON shapes of the app's models (com.syriren.makani.network.service.place.*)

    fun cityJson(c: City) = mapOf("id" to c.id, "name" to c.name, "englishName" to c.englishName, "code" to c.code)
    fun colors(t: PlaceType) = mapOf("light" to t.light, "dark" to t.dark)
    fun iconUrl(base: String, name: String) = "${base}icons/$name.png"
    fun typeJson(t: PlaceType, base: String) =
        mapOf("code" to t.code, "name" to t.name, "colors" to colors(t), "icon" to iconUrl(base, t.code))

    fun ratingSummary(placeId: String): Map<String, Any?>? {
        val rated = reviews.filter { it.placeId == placeId }
        if (rated.isEmpty()) return null
        return mapOf("averageRating" to (rated.sumOf { it.rating } * 10.0 / rated.size).roundToInt() / 10.0, "numberOfRates" to rated.size)
    }

    fun placeJson(p: Place, base: String): Map<String, Any?> = linkedMapOf(
        "id" to p.id, "name" to p.name, "description" to p.description,
        "coordinates" to mapOf("latitude" to p.lat, "longitude" to p.lon),
        "website" to p.website, "phone" to p.phone, "email" to p.email, "makaniAddress" to p.address,
        "city" to cityJson(p.city),
        "openingHours" to p.hours?.let { mapOf("openFrom" to it[0], "openTo" to it[1]) },
        "type" to typeJson(p.type, base), "priority" to p.priority, "ratingSummary" to ratingSummary(p.id),
        "tags" to p.tags, "isReviewable" to p.reviewable,
    )

    fun houseJson(h: Place) = mapOf(
        "id" to h.id, "makaniAddress" to h.address,
        "coordinates" to mapOf("latitude" to h.lat, "longitude" to h.lon), "city" to cityJson(h.city),
    )

    // Text matching: every query word must start a word of the place's name, description, tags, type, city or
    // of a search category the place belongs to; 4+ digits match the start of the Makani address.

    fun categoriesOf(p: Place) = categories.filter { c -> c.tags.any { it == p.type.code || it in p.tags } }

    fun matches(p: Place, query: String): Boolean {
        val qw = words(query)
        if (qw.isEmpty()) return false
        val digits = query.filter(Char::isDigit)
        if (digits.length >= 4 && digits.length == query.count { !it.isWhitespace() } &&
            p.address.filter(Char::isDigit).startsWith(digits)) return true
        val hay = words(listOfNotNull(p.name, p.description, p.type.name, p.type.code, p.city.englishName, p.city.name)
            .plus(p.tags).plus(categoriesOf(p).flatMap { listOf(it.englishName, it.arabicName) + it.englishKeywords + it.arabicKeywords })
            .joinToString(" "))
        return qw.all { w -> hay.any { it.startsWith(w) } }
    }

    fun categoryMatches(c: Category, query: String): Boolean {
        val q = norm(query).trim()
        return q.isNotEmpty() && (listOf(c.englishName, c.arabicName) + c.englishKeywords + c.arabicKeywords)
            .any { norm(it).startsWith(q) }
    }
}

fun norm(s: String): String = Normalizer.normalize(s.lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
fun words(s: String): List<String> = norm(s).split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }

/** Great-circle distance in metres. */
fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val a = sin(dLat / 2).let { it * it } +
        cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).let { it * it }
    return 6_371_000.0 * 2 * atan2(sqrt(a), sqrt(1 - a))
}

/** The box of the leftTop / rightBottom query parameters. */
class Box(r: Req) {
    private val lat1 = r.qDouble("leftTopLat")
    private val lon1 = r.qDouble("leftTopLon")
    private val lat2 = r.qDouble("rightBottomLat")
    private val lon2 = r.qDouble("rightBottomLon")

    fun contains(p: Place) = p.lat in minOf(lat1, lat2)..maxOf(lat1, lat2) && p.lon in minOf(lon1, lon2)..maxOf(lon1, lon2)
    fun fromCenter(p: Place) = distance((lat1 + lat2) / 2, (lon1 + lon2) / 2, p.lat, p.lon)
}
