/*
 * ProfileMenuEvent singleton with no data; all uses share one instance.
 */
package com.syriren.profile.presenter

object OpenAbout : ProfileMenuEvent
