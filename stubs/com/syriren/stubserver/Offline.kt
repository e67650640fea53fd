// Stand-in server, offline files part: replaces the Makani backend's generated offline map and routing files, made
// here from the data set. Each city's streets run north-south and east-west through its places and houses (the
// stand-in's online directions go along such L-shaped paths). The map file is the tiles database that the app's
// MapServer reads (map/tiles: metadata and tiles tables, tile_row being the tile's y as the app asks for it), holding
// the vector tiles served online over each city's streets at zooms 10 (the home map's least) to 15 (the main map
// following the user). The routing files are the GraphHopper graph that OfflineRouter loads (profile "car" with
// car.json and its CH preparation), imported by graphhopper-core from OSM XML of those streets.
package com.syriren.stubserver

import com.graphhopper.GraphHopper
import com.graphhopper.config.CHProfile
import com.graphhopper.config.Profile
import com.graphhopper.util.GHUtility
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.file.Files
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.tan

/** A city's streets: the latitudes of its east-west streets and the longitudes of its north-south ones. */
class Streets(val lats: List<Double>, val lons: List<Double>)

fun State.streets(): List<Streets> = (places.values + houses.values).groupBy { it.city }.values
    .map { inCity -> Streets(inCity.map { it.lat }.distinct().sorted(), inCity.map { it.lon }.distinct().sorted()) }

/** The map file: each city's tiles around its streets (0.01 degrees beyond them) at zooms 10 to 15. */
fun State.mapFile(): ByteArray {
    val tiles = sortedMapOf<List<Int>, ByteArray>(compareBy({ it[0] }, { it[1] }, { it[2] }))
    for (s in streets()) for (z in 10..15) {
        val n = 1 shl z
        fun x(lon: Double) = ((lon + 180) / 360 * n).toInt()
        fun y(lat: Double) = ((1 - ln(tan(lat * PI / 180) + 1 / cos(lat * PI / 180)) / PI) / 2 * n).toInt()
        for (x in x(s.lons.first() - 0.01)..x(s.lons.last() + 0.01)) for (y in y(s.lats.last() + 0.01)..y(s.lats.first() - 0.01)) {
            tiles[listOf(z, x, y)] = gzip(vectorTile(z, x, y))
        }
    }
    return sqliteFile(
        "CREATE TABLE metadata(name TEXT, value TEXT)" to listOf(listOf("name", "Makani $dataVersion"), listOf("format", "pbf")),
        "CREATE TABLE tiles(zoom_level INTEGER NOT NULL, tile_column INTEGER NOT NULL, tile_row INTEGER NOT NULL, tile_data BLOB NOT NULL)"
            to tiles.map { (key, data) -> key + data },
        "CREATE UNIQUE INDEX tile_index ON tiles(zoom_level, tile_column, tile_row)" to tiles.keys.toList(),
    )
}

/** The routing graphs by data set, each imported once, on a thread of its own from the start of the first server. */
private val routingGraphs = ConcurrentHashMap<String, FutureTask<Map<String, ByteArray>>>()

fun State.routingFiles(): Future<Map<String, ByteArray>> = routingGraphs.computeIfAbsent(dataVersion) {
    FutureTask { routingGraph() }.also { Thread(it, "stub-server-routing").apply { isDaemon = true }.start() }
}

/** The routing files by name: the GraphHopper graph of every city's streets (two-way tertiary roads, 50 km/h). */
private fun State.routingGraph(): Map<String, ByteArray> {
    val dir = Files.createTempDirectory("makani-routing").toFile()
    try {
        val osm = StringBuilder("<?xml version='1.0' encoding='UTF-8'?>\n<osm version='0.6' generator='Makani stand-in'>\n")
        val ways = mutableListOf<List<Long>>()
        var id = 0L
        for (s in streets()) {
            val nodes = s.lats.map { lat -> s.lons.map { lon -> (++id).also { osm.append("<node id='$it' lat='$lat' lon='$lon'/>\n") } } }
            ways += nodes.filter { it.size > 1 } + s.lons.indices.map { i -> nodes.map { it[i] } }.filter { it.size > 1 }
        }
        ways.forEachIndexed { i, way ->
            osm.append("<way id='${i + 1}'>").append(way.joinToString("") { "<nd ref='$it'/>" }).append("<tag k='highway' v='tertiary'/></way>\n")
        }
        val streetsFile = dir.resolve("streets.osm").apply { writeText("$osm</osm>\n") }
        val graph = dir.resolve("graph")
        GraphHopper().apply {
            setOSMFile(streetsFile.path)
            setGraphHopperLocation(graph.path)
            setMinNetworkSize(0)
            setEncodedValuesString("car_access, car_average_speed")
            setProfiles(Profile("car").setCustomModel(GHUtility.loadCustomModelFromJar("car.json")))
            chPreparationHandler.setCHProfiles(CHProfile("car"))
            importOrLoad()
            close()
        }
        return graph.listFiles()!!.filter { it.name != "gh.lock" }.sortedBy { it.name }.associate { it.name to it.readBytes() }
    } finally {
        dir.deleteRecursively()
    }
}

/**
 * An SQLite database file (format 3) holding, for each (CREATE statement, rows) given, a table or an index with
 * those rows (an index's rows being its key columns, each followed here by the row's id). Each b-tree is one leaf
 * page of 64 KiB, enough for the stand-in's few thousand small rows.
 */
private fun sqliteFile(vararg trees: Pair<String, List<List<Any>>>): ByteArray {
    val size = 65536
    val file = ByteBuffer.allocate(size * (trees.size + 1))
    fun varint(value: Long): ByteArray {
        var v = value
        val out = mutableListOf((v and 0x7f).toByte())
        while (v ushr 7 != 0L) { v = v ushr 7; out.add(0, (v and 0x7f or 0x80).toByte()) }
        return out.toByteArray()
    }
    fun record(values: List<Any>): ByteArray {
        val types = ByteArrayOutputStream()
        val body = ByteArrayOutputStream()
        for (v in values) when (v) {
            is Number -> {
                val n = v.toLong()
                val (type, bytes) = when (n) { in -128L..127L -> 1 to 1; in -32768L..32767L -> 2 to 2; in -2147483648L..2147483647L -> 4 to 4; else -> 6 to 8 }
                types.write(varint(type.toLong()))
                for (i in bytes - 1 downTo 0) body.write((n shr (8 * i)).toInt())
            }
            is String -> v.toByteArray().let { types.write(varint(13L + 2 * it.size)); body.write(it) }
            is ByteArray -> { types.write(varint(12L + 2 * v.size)); body.write(v) }
        }
        val header = types.toByteArray().let { varint(it.size + 1L) + it }
        return header + body.toByteArray()
    }
    // A leaf page: a table's cells carry the row id before the record, an index's only the record.
    fun page(number: Int, table: Boolean, rows: List<List<Any>>) {
        val start = (number - 1) * size
        val header = if (number == 1) 100 else 0
        var content = size
        rows.forEachIndexed { i, row ->
            val payload = record(row)
            val cell = varint(payload.size.toLong()) + (if (table) varint(i + 1L) else ByteArray(0)) + payload
            content -= cell.size
            check(content > header + 8 + 2 * rows.size) { "Too many rows for one page" }
            file.put(start + content, cell, 0, cell.size)
            file.putShort(start + header + 8 + 2 * i, content.toShort())
        }
        file.put(start + header, (if (table) 0x0d else 0x0a).toByte())
        file.putShort(start + header + 3, rows.size.toShort())
        file.putShort(start + header + 5, content.toShort())
    }
    val schema = trees.mapIndexed { i, (sql, _) ->
        val (type, name, table) = Regex("CREATE (?:UNIQUE )?(TABLE|INDEX) (\\w+)(?: ON (\\w+))?").find(sql)!!.destructured
        listOf(type.lowercase(), name, table.ifEmpty { name }, i + 2, sql)
    }
    page(1, true, schema)
    trees.forEachIndexed { i, (sql, rows) ->
        val index = sql.contains(" INDEX ")
        page(i + 2, !index, if (index) rows.mapIndexed { id, key -> key + (id + 1) } else rows)
    }
    file.put(0, "SQLite format 3\u0000".toByteArray())
    file.putShort(16, 1) // page size 65536
    file.put(18, byteArrayOf(1, 1, 0, 64, 32, 32))
    file.putInt(24, 1) // change counter
    file.putInt(28, trees.size + 1) // pages
    file.putInt(40, 1) // schema cookie
    file.putInt(44, 4) // schema format
    file.putInt(56, 1) // UTF-8
    file.putInt(92, 1) // the change counter the page count is valid for
    file.putInt(96, 3045000)
    return file.array()
}
