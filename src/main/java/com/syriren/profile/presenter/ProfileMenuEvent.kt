/*
 * Declares an empty marker type for profile menu events, with no members.
 */
package com.syriren.profile.presenter

interface ProfileMenuEvent
