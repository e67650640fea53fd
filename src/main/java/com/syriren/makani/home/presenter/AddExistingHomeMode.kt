/*
 * Lists the three modes an AddHome event can carry.
 */
package com.syriren.makani.home.presenter

enum class AddExistingHomeMode {
    Button, Menu, Map
}
