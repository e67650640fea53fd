package com.syriren.makani.common

import kotlinx.coroutines.Deferred

class CoroutineDialog(
    val deferred: Deferred<*>,
)
