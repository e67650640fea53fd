/*
 * Declares an internal Dagger module class with an empty body.
 */
package com.syriren.makani.network

import dagger.Module

@Module
internal class NetworkModule
