package com.syriren.makani.route

/**
 * Suspend reference to [DirectionsScreen.mapInsets].
 */
class DirectionsScreenOnAttachedToWindowClosure4x1(
    private val screen: DirectionsScreen,
) : suspend () -> Unit {
    override suspend fun invoke() {
        screen.mapInsets()
    }
}
