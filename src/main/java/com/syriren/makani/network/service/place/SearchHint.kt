/*
 * Sealed marker type for suggestion entries, implemented for example by UnknownHint.
 */
package com.syriren.makani.network.service.place

sealed interface SearchHint
