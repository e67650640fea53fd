package com.syriren.makani.store

import com.squareup.sqldelight.Transacter

/**
 * Adds no queries of its own, only Transacter's transaction support.
 */
interface PoiSearchViewQueries : Transacter
