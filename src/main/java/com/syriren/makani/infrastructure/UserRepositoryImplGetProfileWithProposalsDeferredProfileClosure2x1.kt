/*
 * A suspend function taking a coroutine scope that loads the profile through the repository's
 * fetchProfile with false. It returns that Response unchanged, so it can run as a deferred task.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.user.Profile
import com.syriren.utils.common.Response
import kotlinx.coroutines.CoroutineScope

internal class UserRepositoryImplGetProfileWithProposalsDeferredProfileClosure2x1(
    private val repository: UserRepositoryImpl,
) : suspend (CoroutineScope) -> Response<Profile> {
    override suspend operator fun invoke(scope: CoroutineScope): Response<Profile> {
        return repository.fetchProfile(false)
    }
}
