/*
 * Aliases RTransition, passing its state, event and effect type parameters through unchanged.
 */
package com.syriren.signup

typealias Accumulator<STATE, EVENT, EFFECT> =
        RTransition<STATE, EVENT, EFFECT>
