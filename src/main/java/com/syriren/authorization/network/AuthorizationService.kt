/*
 * Declares the Retrofit calls for registration, sign-in, social sign-in, token refresh, password
 * reset and phone change. None has a path of its own. Each @POST takes its whole target as the
 * HttpUrl passed through @Url, and sends its request object as the body. register, resetPassword
 * and the two phone calls return a Unit response, and the rest return Credentials.
 */
package com.syriren.authorization.network

import com.syriren.utils.common.Response
import okhttp3.HttpUrl
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

internal interface AuthorizationService {

    /**
     * The first eight calls, up to and including verifyPasswordReset, each send this static
     * No-Authorization: true header.
     */
    @Headers("No-Authorization: true")
    @POST
    suspend fun register(
        @Url url: HttpUrl,
        @Body registrationRequest: RegistrationRequest
    ): Response<Unit>

    @Headers("No-Authorization: true")
    @POST
    suspend fun verifyRegistration(
        @Url url: HttpUrl,
        @Body verificationRequest: RegistrationVerificationRequest
    ): Response<Credentials>

    @Headers("No-Authorization: true")
    @POST
    suspend fun signIn(
        @Url url: HttpUrl,
        @Body signInRequest: SignInRequest
    ): Response<Credentials>

    @Headers("No-Authorization: true")
    @POST
    suspend fun registerWithSocial(
        @Url url: HttpUrl,
        @Body socialRegistrationRequest: SocialRegistrationRequest
    ): Response<Credentials>

    @Headers("No-Authorization: true")
    @POST
    suspend fun signInWithSocial(
        @Url url: HttpUrl,
        @Body socialSignInRequest: SocialSignInRequest
    ): Response<Credentials>

    @Headers("No-Authorization: true")
    @POST
    suspend fun refreshCredentials(
        @Url url: HttpUrl,
        @Body refreshRequest: RefreshRequest
    ): Response<Credentials>

    @Headers("No-Authorization: true")
    @POST
    suspend fun resetPassword(
        @Url url: HttpUrl,
        @Body resetRequest: ResetRequest
    ): Response<Unit>

    @Headers("No-Authorization: true")
    @POST
    suspend fun verifyPasswordReset(
        @Url url: HttpUrl,
        @Body verificationRequest: ResetVerificationRequest
    ): Response<Credentials>

    /**
     * This call and verifyPhone are the only two without the No-Authorization header.
     */
    @POST
    suspend fun requestPhoneChange(
        @Url url: HttpUrl,
        @Body phoneChangeRequest: PhoneChangeRequest
    ): Response<Unit>

    @POST
    suspend fun verifyPhone(
        @Url url: HttpUrl,
        @Body verificationRequest: PhoneVerificationRequest
    ): Response<Unit>
}
