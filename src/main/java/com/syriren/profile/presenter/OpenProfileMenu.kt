/*
 * A profile-menu open event, which makes FeedbackUseCase re-fetch the feedback schema.
 */
package com.syriren.profile.presenter

object OpenProfileMenu : ProfileMenuEvent
