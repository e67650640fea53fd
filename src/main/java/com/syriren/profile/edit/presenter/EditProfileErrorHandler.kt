package com.syriren.profile.edit.presenter

import com.syriren.makani.domain.user.InvalidEditProfileReasons

class EditProfileErrorHandler(
    private val reasons: InvalidEditProfileReasons
)
