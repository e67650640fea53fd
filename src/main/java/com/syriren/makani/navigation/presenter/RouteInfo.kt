package com.syriren.makani.navigation.presenter

private data class RouteInfo(
    val index: Int,
    val error: Boolean
)
