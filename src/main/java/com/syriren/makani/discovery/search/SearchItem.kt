/*
 * Sealed root of every row type the search list can show.
 */
package com.syriren.makani.discovery.search

sealed interface SearchItem
