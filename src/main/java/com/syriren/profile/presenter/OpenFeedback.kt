/*
 * ProfileMenuEvent with no fields; one shared object serves every emission.
 */
package com.syriren.profile.presenter

object OpenFeedback : ProfileMenuEvent
