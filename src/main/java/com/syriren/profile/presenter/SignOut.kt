/*
 * A stateless singleton profile menu event, with one instance shared everywhere.
 */
package com.syriren.profile.presenter

object SignOut : ProfileMenuEvent
