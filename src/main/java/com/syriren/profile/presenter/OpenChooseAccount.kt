/*
 * Field-free ProfileMenuEvent object, so every reference is the same value.
 */
package com.syriren.profile.presenter

object OpenChooseAccount : ProfileMenuEvent
