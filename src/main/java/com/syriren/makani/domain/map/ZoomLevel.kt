/*
 * Zoom bands from far to near; isTooFar is false only from Road inward.
 */
package com.syriren.makani.domain.map

enum class ZoomLevel(val isTooFar: Boolean = true) {
    Universe,
    Earth,
    Continent,
    Island,
    River,
    City,
    Road(false),
    Building(false),
    Quantum(false);
}
