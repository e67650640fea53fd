/*
 * An empty class which, unlike SignOut, implements no ProfileMenuEvent.
 */
package com.syriren.profile.presenter

class SignOutEvent
