/*
 * Empty Dagger module with no bindings or provider methods.
 */
package com.syriren.makani.watchers

import dagger.Module

@Module
class WatchersModule
