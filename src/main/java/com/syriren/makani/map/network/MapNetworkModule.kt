/*
 * Declares an empty Dagger module class for map network bindings.
 */
package com.syriren.makani.map.network

import dagger.Module

@Module
class MapNetworkModule
