/*
 * Common supertype of the events fed into MainPresenter's transform.
 */
package com.syriren.makani.main

interface MainEvent
