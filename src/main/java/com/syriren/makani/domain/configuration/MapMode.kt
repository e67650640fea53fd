/*
 * Lists the two map display modes kept in app configuration.
 */
package com.syriren.makani.domain.configuration

enum class MapMode {
    Default,
    Satellite,
}
