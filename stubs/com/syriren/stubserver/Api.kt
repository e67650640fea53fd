// Stand-in server, Makani API part (api/...): replaces the Makani backend the app reads through PlacesService,
// ProfileService, FavoritesService, ReviewService, OfflineService, AnalyticsService and FeedbackService, with the
// URLs it hands out (offline files, avatar uploads, icons) and the feedback form posts.
package com.syriren.stubserver

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.time.Instant
import javax.imageio.ImageIO

fun State.registerApi(router: Router) {
    // Places and search

    router.on("GET", "api/search") { r ->
        auth.user(r, required = false)
        val box = Box(r)
        val q = r.q("q")
        val area = r.query["mode"] == "area"
        val hits = places.values.filter { matches(it, q) && (!area || box.contains(it)) }
            .sortedWith(compareBy<Place>({ !box.contains(it) }, { !norm(it.name).startsWith(norm(q)) }, { -it.priority }, { box.fromCenter(it) }))
            .take(r.qInt("limit", 20).coerceIn(1, 100))
        json(mapOf("places" to hits.map { placeJson(it, r.base) }))
    }
    router.on("GET", "api/search-suggestions") { r ->
        auth.user(r, required = false)
        val box = Box(r)
        val q = r.q("q")
        val arabic = q.any { it in '\u0600'..'\u06FF' }
        val categoryHints = categories.filter { categoryMatches(it, q) }.take(3).map { c ->
            val type = types[c.tags.first()] ?: types.values.first()
            mapOf("type" to "CategorySuggestion", "name" to if (arabic) c.arabicName else c.englishName,
                "query" to (if (arabic) c.arabicKeywords else c.englishKeywords).firstOrNull().orEmpty().ifEmpty { c.englishName },
                "icon" to mapOf("url" to iconUrl(r.base, type.code), "colors" to colors(type)))
        }
        val placeHints = places.values.filter { box.contains(it) && matches(it, q) }
            .sortedWith(compareBy<Place>({ !norm(it.name).startsWith(norm(q)) }, { -it.priority }, { box.fromCenter(it) }))
            .take(8 - categoryHints.size)
            .map { mapOf("type" to "PlaceSuggestion", "place" to placeJson(it, r.base)) }
        json(mapOf("suggestions" to categoryHints + placeHints))
    }
    router.on("GET", "api/places") { r ->
        auth.user(r, required = false)
        val box = Box(r)
        val zoom = r.qDouble("zoom")
        // Fewer, more important places when zoomed out.
        val minPriority = when {
            zoom < 9 -> 9; zoom < 11 -> 7; zoom < 13 -> 4; zoom < 15 -> 1; else -> 0
        }
        val hits = places.values.filter { box.contains(it) && it.priority >= minPriority }
            .sortedWith(compareBy<Place>({ -it.priority }, { box.fromCenter(it) }))
            .take(r.qInt("limit", 100).coerceIn(1, 500))
        json(mapOf("places" to hits.map { placeJson(it, r.base) }))
    }
    router.on("GET", "api/places/{id}") { r -> json(mapOf("place" to placeJson(place(r.param("id")), r.base))) }
    router.on("GET", "api/houses") { r ->
        val lat = r.qDouble("latitude")
        val lon = r.qDouble("longitude")
        val near = houses.values.map { it to distance(lat, lon, it.lat, it.lon) }.filter { it.second <= 500 }
            .sortedBy { it.second }.take(20).map { houseJson(it.first) }
        json(mapOf("houses" to near))
    }

    // Profile, home, avatar, address proposals

    fun settle(p: Proposal) {
        // Decided once proposalDelay has passed: approved (a new building at the point) near a known city, else rejected.
        if (p.status != "pending" || Instant.now() < p.at + proposalDelay) return
        val (city, meters) = nearestCity(p.lat, p.lon)
        if (meters > 60_000) {
            p.status = "rejected"
            return
        }
        val address = addressAt(p.lat, p.lon)
        val house = Place("h-" + p.id, address, null, p.lat, p.lon, null, null, null, address, city, null,
            types.getValue("house"), 0, emptyList(), false)
        houses[house.id] = house
        p.place = house
        p.status = "approved"
        users.firstOrNull { it.id == p.userId && it.home == null }?.home = Home(house.id, address, p.id)
    }
    fun proposalJson(p: Proposal, base: String): Map<String, Any?> {
        settle(p)
        return mapOf("id" to p.id, "status" to p.status, "place" to p.place?.let { placeJson(it, base) })
    }
    fun profileJson(u: User) = mapOf(
        "firstName" to u.firstName, "lastName" to u.lastName, "phoneNumber" to u.phone,
        "contactPhoneNumber" to u.contactPhone, "avatarUrl" to u.avatarUrl,
        "homeAddress" to u.home?.let { mapOf("placeId" to it.placeId, "makaniAddress" to it.address, "addressProposalId" to it.proposalId) },
    )
    router.on("GET", "api/users/me") { r ->
        val user = auth.user(r)!!
        proposals.filter { it.userId == user.id }.forEach(::settle)
        json(profileJson(user))
    }
    router.on("PUT", "api/users/me") { r ->
        val user = auth.user(r)!!
        r.obj.optStr("firstName")?.let { if (it.isBlank()) bad("First name is required", "invalid-name"); user.firstName = it.trim() }
        r.obj.optStr("lastName")?.let { user.lastName = it.trim() }
        r.obj.optStr("contactPhoneNumber")?.let {
            if (it.isNotEmpty() && !Regex("\\+?[0-9 ()-]{8,20}").matches(it)) bad("Unsupported phone number", "unsupported-phone-number")
            user.contactPhone = it.ifEmpty { null }
        }
        NO_CONTENT
    }
    router.on("PUT", "api/users/me/home") { r ->
        val user = auth.user(r)!!
        val place = place(r.obj.str("placeId"))
        user.home = Home(place.id, place.address, proposals.firstOrNull { it.place === place }?.id)
        NO_CONTENT
    }
    router.on("DELETE", "api/users/me/home") { r ->
        val user = auth.user(r)!!
        if (user.home == null) notFound("No home is selected", "no-home-selected")
        user.home = null
        NO_CONTENT
    }
    router.on("GET", "api/users/me/profile-picture") { r ->
        val user = auth.user(r)!!
        val name = (r.query["filename"] ?: "avatar.png").replace(Regex("[^A-Za-z0-9._-]"), "_")
        val id = newId("up")
        uploads[id] = user.id
        json(mapOf("url" to "${r.base}uploads/avatars/$id/$name"))
    }
    router.on("PUT", "uploads/avatars/{id}/{name}") { r ->
        val userId = uploads.remove(r.param("id")) ?: throw HttpError(403, "upload-url-invalid", "Unknown or used upload URL")
        if (r.body.isEmpty()) bad("Empty image")
        avatars[r.param("id")] = (r.headers.getFirst("Content-Type") ?: "image/png") to r.body
        users.first { it.id == userId }.avatarUrl = "${r.base}uploads/avatars/${r.param("id")}/${r.param("name")}"
        NO_CONTENT
    }
    router.on("GET", "uploads/avatars/{id}/{name}") { r ->
        val (type, bytes) = avatars[r.param("id")] ?: notFound("No such picture")
        Res(200, bytes, type)
    }

    fun myProposal(r: Req): Proposal {
        val user = auth.user(r)!!
        return proposals.firstOrNull { it.id == r.param("id") && it.userId == user.id && it.status != "deleted" }
            ?: notFound("No such address proposal")
    }
    router.on("POST", "api/users/me/address-proposals") { r ->
        val user = auth.user(r)!!
        val at = r.obj.obj("coordinates")
        if (r.obj.optStr("proposalType") != "home") bad("Unsupported proposal type")
        if (proposals.any { it.userId == user.id && it.status == "pending" }) throw HttpError(409, "already-submitted", "A proposal is pending")
        val p = Proposal(newId("ap"), user.id, at.num("latitude"), at.num("longitude"), Instant.now())
        proposals += p
        json(proposalJson(p, r.base), 201)
    }
    router.on("GET", "api/users/me/address-proposals") { r ->
        val user = auth.user(r)!!
        val type = r.query["proposalType"]
        if (type != null && type != "home") bad("Unsupported proposal type")
        json(mapOf("addressProposals" to proposals.filter { it.userId == user.id && it.status != "deleted" }.map { proposalJson(it, r.base) }))
    }
    router.on("GET", "api/users/me/address-proposals/{id}") { r -> json(proposalJson(myProposal(r), r.base)) }
    router.on("DELETE", "api/users/me/address-proposals/{id}") { r ->
        val p = myProposal(r)
        p.status = "deleted"
        users.first { it.id == p.userId }.let { if (it.home?.proposalId == p.id) it.home = null }
        NO_CONTENT
    }

    // Favourites: actions replayed from the device apply only when newer than what is stored.

    fun Map<String, Any?>.sameSpot(f: Favorite) = optStr("associatedPlaceId")?.let { it == f.placeId }
        ?: (distance(num("latitude"), num("longitude"), f.lat, f.lon) < 1 && f.placeId == null)
    fun requestedAt(r: Req) = r.obj.optObj("actionMetadata")?.optStr("requestedAt")
        ?.let { runCatching { Instant.parse(it) }.getOrNull() } ?: Instant.now()
    router.on("POST", "api/users/me/favorites") { r ->
        val user = auth.user(r)!!
        val fav = r.obj.obj("favorite")
        val at = requestedAt(r)
        fav.optStr("associatedPlaceId")?.let(::place)
        val existing = user.favorites.firstOrNull { fav.sameSpot(it) }
        when {
            existing == null -> user.favorites += Favorite(fav.str("name"), fav.num("latitude"), fav.num("longitude"), fav.optStr("associatedPlaceId"), at)
            existing.at <= at -> { existing.name = fav.str("name"); existing.at = at }
        }
        NO_CONTENT
    }
    router.on("DELETE", "api/users/me/favorites") { r ->
        val user = auth.user(r)!!
        val fav = r.obj.obj("favorite")
        val at = requestedAt(r)
        user.favorites.removeIf { fav.sameSpot(it) && it.at <= at }
        NO_CONTENT
    }
    router.on("GET", "api/users/me/favorites") { r ->
        val user = auth.user(r)!!
        json(mapOf("favorites" to user.favorites.map { f ->
            mapOf("name" to f.name, "latitude" to f.lat, "longitude" to f.lon,
                "associatedPlace" to f.placeId?.let { id -> (places[id] ?: houses[id])?.let { placeJson(it, r.base) } })
        }))
    }

    // Reviews

    fun reviewJson(v: Review): Map<String, Any?> {
        val user = users.first { it.id == v.userId }
        return mapOf("id" to v.id, "rating" to v.rating.toDouble(), "description" to v.text, "createdAt" to v.at.toString(),
            "username" to user.username, "avatarUrl" to user.avatarUrl)
    }
    fun rating(body: Map<String, Any?>): Int {
        val n = body.num("rating")
        if (n % 1.0 != 0.0 || n < 1 || n > 5) bad("Rating must be 1 to 5", "invalid-rating")
        return n.toInt()
    }
    fun description(body: Map<String, Any?>) = body.optStr("description")?.trim()?.ifEmpty { null }
        ?.also { if (it.length > 1000) bad("Review too long", "invalid-description") }
    fun myReview(r: Req): Review {
        val user = auth.user(r)!!
        return reviews.firstOrNull { it.id == r.param("id") && it.userId == user.id } ?: notFound("No such review")
    }
    router.on("GET", "api/places/{id}/reviews") { r ->
        val place = place(r.param("id"))
        val offset = r.qInt("offset", 0).coerceAtLeast(0)
        val limit = r.qInt("limit", 20).coerceIn(1, 100)
        val all = reviews.filter { it.placeId == place.id }.sortedByDescending { it.at }
        val page = all.drop(offset).take(limit)
        json(mapOf("reviews" to page.map(::reviewJson), "hasMore" to (offset + page.size < all.size), "nextOffset" to offset + page.size))
    }
    router.on("GET", "api/places/{id}/curated-reviews") { r ->
        // Curated: the best-rated reviews with a text, longer texts first.
        val place = place(r.param("id"))
        val curated = reviews.filter { it.placeId == place.id && it.rating >= 4 && !it.text.isNullOrBlank() }
            .sortedWith(compareBy<Review>({ -it.rating }, { -(it.text?.length ?: 0) })).take(3)
        json(mapOf("curatedReviews" to curated.map(::reviewJson)))
    }
    router.on("GET", "api/users/me/reviews") { r ->
        val user = auth.user(r)!!
        val placeId = r.query["placeId"]
        json(mapOf("reviews" to reviews.filter { it.userId == user.id && (placeId == null || it.placeId == placeId) }.map(::reviewJson)))
    }
    router.on("POST", "api/users/me/reviews") { r ->
        val user = auth.user(r)!!
        val place = place(r.obj.str("placeId"))
        if (!place.reviewable) bad("This place cannot be reviewed", "not-reviewable")
        if (reviews.any { it.userId == user.id && it.placeId == place.id }) throw HttpError(409, "already-reviewed", "Review exists")
        val review = Review(newId("r"), place.id, user.id, rating(r.obj), description(r.obj), Instant.now())
        reviews += review
        recordEvent("UPDATE", place.id)
        json(mapOf("id" to review.id), 201)
    }
    router.on("PUT", "api/users/me/reviews/{id}") { r ->
        val review = myReview(r)
        review.rating = rating(r.obj)
        review.text = description(r.obj)
        review.at = Instant.now()
        recordEvent("UPDATE", review.placeId)
        NO_CONTENT
    }
    router.on("DELETE", "api/users/me/reviews/{id}") { r ->
        val review = myReview(r)
        reviews.remove(review)
        recordEvent("UPDATE", review.placeId)
        NO_CONTENT
    }

    // Offline data: versions, signed file URLs (403 once expired), files generated from the data set.

    fun sign(path: String, expires: Long) =
        MessageDigest.getInstance("SHA-256").digest("$secret|$path|$expires".toByteArray()).take(12).joinToString("") { "%02x".format(it) }
    fun fileUrl(r: Req, component: String, version: String, name: String): String {
        val path = "offline-files/$component/$version/$name"
        val expires = Instant.now().plusSeconds(3600).epochSecond
        return "${r.base}$path?expires=$expires&signature=${sign(path, expires)}"
    }
    fun generated() = Instant.now().toString()
    val mapVersion = "map-$dataVersion"
    val routingVersion = "routing-$dataVersion"
    val mapFile by lazy { mapFile() }
    val routingGraph = routingFiles()
    router.on("GET", "api/offline-data/map") { r ->
        auth.user(r, required = false)
        json(mapOf("file" to fileUrl(r, "map", mapVersion, "makani.mbtiles"), "generationTime" to generated(), "syncVersion" to mapVersion))
    }
    router.on("GET", "api/offline-data/routing-data") { r ->
        auth.user(r, required = false)
        json(mapOf("files" to routingGraph.get().keys.map { fileUrl(r, "routing", routingVersion, it) }, "generationTime" to generated(), "syncVersion" to routingVersion))
    }
    router.on("GET", "api/offline-data/places") { r ->
        auth.user(r, required = false)
        val version = "places-v$placesVersion"
        json(mapOf("files" to listOf(fileUrl(r, "places", version, "places.jsonl")), "generationTime" to generated(), "syncVersion" to version))
    }
    router.on("GET", "offline-files/{component}/{version}/{name}") { r ->
        val path = "offline-files/${r.param("component")}/${r.param("version")}/${r.param("name")}"
        val expires = r.query["expires"]?.toLongOrNull() ?: throw HttpError(403, "forbidden", "Unsigned URL")
        if (r.query["signature"] != sign(path, expires)) throw HttpError(403, "forbidden", "Bad signature")
        if (Instant.now().epochSecond > expires) throw HttpError(403, "url-expired", "The URL has expired")
        when (r.param("component")) {
            // One place a line, as OfflinePlacesDownloader reads them.
            "places" -> Res(200, places.values.joinToString("\n", postfix = "\n") { Json.write(placeJson(it, r.base)) }.toByteArray(), "application/x-ndjson")
            // The map's tiles database and the routing graph's files (Offline.kt).
            "map" -> Res(200, mapFile, "application/octet-stream")
            else -> Res(200, routingGraph.get()[r.param("name")] ?: notFound("No routing file ${r.param("name")}"), "application/octet-stream")
        }
    }
    router.on("GET", "api/offline-data/place-events") { r ->
        auth.user(r, required = false)
        val since = r.q("previousSyncVersion").removePrefix("places-v").toIntOrNull() ?: bad("Unknown sync version")
        val offset = r.qInt("offset", 0).coerceAtLeast(0)
        val limit = r.qInt("limit", 100).coerceIn(1, 1000)
        // The latest event of each place since that version.
        val latest = events.filter { it.version > since }.associateBy { it.placeId }.values.sortedBy { it.version }
        val page = latest.drop(offset).take(limit).map { e ->
            val place = places[e.placeId] ?: houses[e.placeId]
            if (e.type == "DELETE" || place == null) mapOf("type" to "DELETE", "payload" to mapOf("placeId" to e.placeId))
            else mapOf("type" to e.type, "payload" to placeJson(place, r.base))
        }
        json(mapOf("events" to page, "hasMore" to (offset + page.size < latest.size), "nextOffset" to offset + page.size,
            "syncVersion" to "places-v$placesVersion", "synchronizationTime" to generated()))
    }
    router.on("GET", "api/offline-data/search-categories") { r ->
        json(mapOf("searchCategories" to categories.map { c ->
            val type = types[c.tags.first()] ?: types.values.first()
            mapOf("id" to c.id, "arabicName" to c.arabicName, "englishName" to c.englishName, "arabicKeywords" to c.arabicKeywords,
                "englishKeywords" to c.englishKeywords, "tags" to c.tags,
                "icon" to mapOf("url" to iconUrl(r.base, type.code), "colors" to colors(type)), "expirationDate" to null)
        }))
    }
    router.on("GET", "api/offline-data/assets") { r -> json(mapOf("icons" to types.keys.map { iconUrl(r.base, it) })) }
    router.on("GET", "icons/{name}.png") { r ->
        val type = types[r.param("name")] ?: notFound("No icon ${r.param("name")}")
        val image = BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply { color = Color.decode(type.light); fillOval(0, 0, 24, 24); dispose() }
        Res(200, ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray(), "image/png")
    }

    // Analytics ingestion and feedback forms

    router.on("POST", "api/analytics/ingestion") { r ->
        val user = auth.user(r, required = false)
        @Suppress("UNCHECKED_CAST")
        val events = r.obj["events"] as? List<Map<String, Any?>> ?: bad("Missing events")
        events.forEach { it.str("name") }
        analytics += events.map { it + ("userId" to user?.id) }
        Res(202)
    }
    router.on("POST", "feedback/**") { r ->
        val fields = r.form()
        if (fields.isEmpty() || fields.values.all { it.isBlank() }) bad("Empty form")
        feedback += fields
        NO_CONTENT
    }
}
