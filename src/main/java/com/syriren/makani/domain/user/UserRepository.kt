/*
 * Declares the user-account operations the domain layer depends on. They cover a flow of the
 * current profile, refreshing, syncing and deleting the account, phone verification, profile
 * edits, avatar upload, and location-sharing proposals. Many calls return a Response wrapper,
 * while others return Unit or a nullable value.
 */
package com.syriren.makani.domain.user

import arrow.core.Either
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.domain.home.Home
import com.syriren.makani.domain.map.Location
import com.syriren.utils.common.Response
import java.io.File
import kotlinx.coroutines.flow.Flow
import okhttp3.HttpUrl
import org.threeten.bp.Duration

interface UserRepository {
    /**
     * The element type is nullable, so collectors must handle the case where no profile is
     * present.
     */
    fun observeUser(): Flow<Profile?>
    suspend fun refreshUser(): Response<ProfileWithProposals>
    suspend fun syncUser()
    suspend fun deleteAccount()
    suspend fun requestPhoneVerification(phoneNumber: PhoneNumber)
    suspend fun verifyCode(code: String): Response<Unit>
    suspend fun clearSession(): Profile?
    suspend fun sendVerificationCode(phoneNumber: PhoneNumber)
    suspend fun updateFullName(fullName: FullName): Response<Unit>
    suspend fun updatePhoneNumber(phoneNumber: PhoneNumber): Response<Unit>
    suspend fun loadProfile(): Home?
    suspend fun uploadAvatar(image: File): Response<Either<HttpUrl, File>>
    suspend fun fetchSettings(): Response<Profile>
    suspend fun shareLocation(location: Location, duration: Duration, destination: Location?): Response<HomeProposal>
    suspend fun respondToProposal(id: ProposalId, duration: Duration): Response<HomeProposal>
}
