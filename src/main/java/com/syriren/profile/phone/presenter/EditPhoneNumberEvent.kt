package com.syriren.profile.phone.presenter

interface EditPhoneNumberEvent
