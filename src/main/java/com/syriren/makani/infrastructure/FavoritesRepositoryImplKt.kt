/*
 * One shared lock serializes favorites refreshes across all repository instances.
 */
package com.syriren.makani.infrastructure

import kotlinx.coroutines.sync.Mutex

internal val mutex = Mutex()
