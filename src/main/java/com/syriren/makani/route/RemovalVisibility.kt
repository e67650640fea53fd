/*
 * Three visibility choices, named like Android's view visibility constants.
 */
package com.syriren.makani.route

enum class RemovalVisibility {
    Visible, Invisible, Gone
}
