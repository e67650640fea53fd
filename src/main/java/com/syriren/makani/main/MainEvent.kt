package com.syriren.makani.main

internal interface MainEvent
