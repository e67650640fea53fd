/*
 * Stateless ProfileMenuEvent singleton; all occurrences are equal and carry nothing.
 */
package com.syriren.profile.presenter

object OpenLogin : ProfileMenuEvent
