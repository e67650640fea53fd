package com.syriren.resetpassword

internal sealed interface ResetPasswordEvent
