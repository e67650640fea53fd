package com.syriren.profile.presenter

/**
 * Turns the current ui model into the next one.
 */
typealias UiModelReducer<UiModelT> = suspend UiModelT.() -> UiModelT
