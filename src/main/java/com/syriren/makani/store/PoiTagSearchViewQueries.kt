/*
 * Declares no queries of its own; only the Transacter transaction methods are reached through it.
 */
package com.syriren.makani.store

import com.squareup.sqldelight.Transacter

public interface PoiTagSearchViewQueries : Transacter
