/*
 * Declares an empty Dagger module for this package, with no bindings.
 */
package com.syriren.makani.watchers

import dagger.Module

@Module
internal abstract class InternalWatchersModule
