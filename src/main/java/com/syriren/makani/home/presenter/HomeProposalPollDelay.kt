/*
 * Injection qualifier that tells apart bindings of the same type; BINARY retention keeps it out of
 * runtime reflection.
 */
package com.syriren.makani.home.presenter

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class HomeProposalPollDelay
