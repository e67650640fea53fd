package com.syriren.makani.workscheduler

internal object WorkNotifications
