/*
 * Dagger factory that hands out the AuthorizationRepository exposed by the injected
 * AuthorizationClient instead of constructing one.
 */
package com.syriren.makani.infrastructure

import com.syriren.authorization.AuthorizationClient
import com.syriren.authorization.AuthorizationRepository

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

import java.util.Objects

import javax.inject.Provider

@DaggerGenerated
class InfrastructureModule_ProvideAuthorizationRepositoryFactory(
  private val authorizationClientProvider: Provider<AuthorizationClient>
) : Factory<AuthorizationRepository> {
  override fun `get`(): AuthorizationRepository {
    val repository = authorizationClientProvider.get().authorizationRepository
    // Throws a NullPointerException if the client's repository is null, because the binding is
    // declared non-nullable.
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method")
    return repository
  }
}
