/*
 * ProfileMenuEvent object without data, existing as exactly one instance.
 */
package com.syriren.profile.presenter

object OpenOffline : ProfileMenuEvent
