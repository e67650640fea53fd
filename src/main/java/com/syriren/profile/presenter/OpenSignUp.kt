/*
 * Data-free ProfileMenuEvent singleton; handlers match it by type alone.
 */
package com.syriren.profile.presenter

object OpenSignUp : ProfileMenuEvent
