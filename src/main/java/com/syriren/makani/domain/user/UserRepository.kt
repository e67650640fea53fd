package com.syriren.makani.domain.user

import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.domain.map.Location
import com.syriren.utils.common.Response
import java.io.File
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.Duration

interface UserRepository {
    fun observeUser(): Flow<User>
    suspend fun refreshUser()
    suspend fun syncUser(): Response<User>
    suspend fun deleteAccount(): Response<Unit>
    suspend fun requestPhoneVerification(phoneNumber: PhoneNumber): Response<Boolean>
    suspend fun verifyCode(code: String): Response<Boolean>
    suspend fun clearSession(): Response<Unit>
    suspend fun sendVerificationCode(phoneNumber: PhoneNumber): Response<VerifyResponse>
    suspend fun updateFullName(fullName: FullName): Response<Unit>
    suspend fun updatePhoneNumber(phoneNumber: PhoneNumber): Response<Boolean>
    suspend fun loadProfile(): Response<UserProfile>
    suspend fun uploadAvatar(image: File): Response<Unit>
    suspend fun fetchSettings(): Response<Settings>
    suspend fun shareLocation(location: Location, duration: Duration, destination: Location?): Response<ProposalId>
    suspend fun respondToProposal(id: ProposalId, duration: Duration): Response<Unit>
}
