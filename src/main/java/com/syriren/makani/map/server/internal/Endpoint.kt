/*
 * Map key for Controller; data-class equality matches method and path exactly.
 */
package com.syriren.makani.map.server.internal

data class Endpoint(val methodType: String, val path: String)
