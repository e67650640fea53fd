/*
 * Declares a Dagger module for the offline map infrastructure, with no provider methods.
 */
package com.syriren.makani.offlinemap.infrastructure

import dagger.Module

@Module
class OfflineMapModule
