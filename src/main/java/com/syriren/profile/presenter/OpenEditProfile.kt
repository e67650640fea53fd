/*
 * Single-instance ProfileMenuEvent with no state, matched by identity or is.
 */
package com.syriren.profile.presenter

object OpenEditProfile : ProfileMenuEvent
