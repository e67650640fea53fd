/*
 * Service kinds; MapServer tries them in the order of its serverModes set.
 */
package com.syriren.makani.map.server

enum class ServerMode {
    Online,
    Offline
}
