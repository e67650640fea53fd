/*
 * Enumerates a stop's direction as Left, Right or Unknown.
 */
package com.syriren.makani.domain.navigation

enum class StopDirection {
    Left, Right, Unknown
}
