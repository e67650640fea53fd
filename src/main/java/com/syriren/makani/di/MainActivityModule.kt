/*
 * Empty Dagger module holding an empty nested ActivityGraph module.
 */
package com.syriren.makani.di

import dagger.Module

@Module
abstract class MainActivityModule
{
    @Module
    class ActivityGraph
}
