/*
 * Groups main-screen events that select something, so handlers can match them exhaustively.
 */
package com.syriren.makani.main

sealed interface SelectionEvent : MainEvent
