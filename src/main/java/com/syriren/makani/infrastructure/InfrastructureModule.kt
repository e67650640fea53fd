/*
 * Marks a class with no members of its own as a Dagger module.
 */
package com.syriren.makani.infrastructure

import dagger.Module

@Module
class InfrastructureModule
