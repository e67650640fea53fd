/*
 * Two measurement systems, metric and imperial, for showing distances.
 */
package com.syriren.makani.common

enum class DistanceUnit {
    Metric, Imperial
}
