/*
 * A suspend function taking a coroutine scope that loads home proposals through the repository's
 * getHomeProposals. It returns that Response unchanged, so it can run as a deferred task.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.user.Proposals
import com.syriren.utils.common.Response
import kotlinx.coroutines.CoroutineScope

internal class UserRepositoryImplGetProfileWithProposalsDeferredProposalsClosure2x1(
    private val repository: UserRepositoryImpl,
) : suspend (CoroutineScope) -> Response<Proposals> {
    override suspend operator fun invoke(scope: CoroutineScope): Response<Proposals> {
        return repository.getHomeProposals()
    }
}
