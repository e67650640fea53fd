/*
 * Backs the user repository by combining the profile network service, the local profile store and
 * the POI repository. Profiles read from the network are mapped into domain values and written to
 * the store, and saving also makes sure the home POI is available locally. Some calls touch only
 * the store and some only the network. A home address proposal is created, then polled at a fixed
 * interval until it leaves the pending state, and every outcome of shareLocation waits at least
 * one interval. Results use Response, and most failures are passed through unchanged.
 */
package com.syriren.makani.infrastructure

import android.util.Log
import arrow.core.Either
import arrow.core.left
import com.syriren.logger.Logger
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.domain.home.Home
import com.syriren.makani.domain.home.HomeId
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.makani.domain.user.FullName
import com.syriren.makani.domain.user.HomeProposal
import com.syriren.makani.domain.user.Profile
import com.syriren.makani.domain.user.ProfileHome
import com.syriren.makani.domain.user.ProfileWithProposals
import com.syriren.makani.domain.user.ProposalId
import com.syriren.makani.domain.user.ProposalStatus
import com.syriren.makani.domain.user.Proposals
import com.syriren.makani.domain.user.UserRepository
import com.syriren.makani.infrastructure.mappers.toHome
import com.syriren.makani.infrastructure.mappers.toProfile
import com.syriren.makani.infrastructure.mappers.toProposalStatus
import com.syriren.makani.network.service.place.Coordinates
import com.syriren.makani.network.service.profile.NewHome
import com.syriren.makani.network.service.profile.ProfileService
import com.syriren.makani.network.service.profile.Proposal
import com.syriren.makani.network.service.profile.ProposalResponse
import com.syriren.makani.network.service.profile.ProposalType
import com.syriren.makani.network.service.profile.UsersLocation
import com.syriren.makani.network.service.profile.Profile as NetworkProfile
import com.syriren.makani.store.Profile as StoredProfile
import com.syriren.makani.store.ProfileStore
import com.syriren.network.toResponse
import com.syriren.utils.common.Response
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import org.threeten.bp.Duration

/**
 * Holds no mutable state of its own, so everything persistent lives in the store and behind the
 * services passed in.
 */
class UserRepositoryImpl(
        val profileService: ProfileService,
        val profileStore: ProfileStore,
        val poiRepository: PoiRepository
) : UserRepository {

      override fun observeUser(): Flow<Profile?> {
            val profileFlow = profileStore.observeProfile()
            // The store's profile flow is handed to
            // UserRepositoryImplObserveProfileInlinedMapClosure as it stands, so emissions follow
            // store changes.
            return UserRepositoryImplObserveProfileInlinedMapClosure(profileFlow)
      }

      override suspend fun syncUser() {
            // Only empties the local store, with no network call; observers of observeUser see the
            // change through the store's flow.
            profileStore.clear()
      }

      override suspend fun refreshUser(): Response<ProfileWithProposals> {
            return coroutineScope {
                  // Both requests start at once. If the profile fails, the proposals result is
                  // never awaited, but coroutineScope still waits for that child to finish before
                  // returning.
                  val profileResponse = async(
                          block = UserRepositoryImplGetProfileWithProposalsDeferredProfileClosure2x1(this@UserRepositoryImpl))
                  val proposalResponse = async(
                          block = UserRepositoryImplGetProfileWithProposalsDeferredProposalsClosure2x1(this@UserRepositoryImpl))
                  // Profile failure takes priority over proposal failure, so a caller sees at most
                  // one error even if both requests failed.
                  when (val profile = profileResponse.await()) {
                        is Response.Success -> {
                              when (val proposal = proposalResponse.await()) {
                                    is Response.Success -> Response.Success(
                                            ProfileWithProposals(profile.value, proposal.value))
                                    is Response.Failure -> proposal
                              }
                        }
                        is Response.Failure -> profile
                  }
            }
      }

      override suspend fun clearSession(): Profile? {
            // Reads the stored profile without clearing anything, and returns null when the store
            // is empty.
            return profileStore.get()?.let { Profile.toProfile(it) }
      }

      override suspend fun uploadAvatar(file: File): Response<Either<HttpUrl, File>> {
            return when (val imgUploadUrl = profileService.getProfilePicture()) {
                  is Response.Success -> {
                        // The content type is guessed from the file name alone; an unknown
                        // extension gives null, and the body is then sent without a media type.
                        val mediaType = URLConnection
                              .guessContentTypeFromName(file.name)?.toMediaTypeOrNull()
                        val uploadResponse = profileService.uploadAvatar(
                                imgUploadUrl.value.url, file.asRequestBody(mediaType))
                        when(uploadResponse) {
                              is Response.Success -> {
                                    // The local avatar becomes the file's absolute path only after
                                    // the upload succeeds, so a failed upload leaves the stored
                                    // avatar unchanged.
                                    profileStore.updateAvatar(file.absolutePath)
                                    Response.Success(Either.Right(file))
                              }
                              is Response.Failure -> uploadResponse
                        }
                  }
                  is Response.Failure -> imgUploadUrl
            }
      }

      override suspend fun shareLocation(
              location: Location,
              pollInterval: Duration,
              userLocation: Location?
      ): Response<HomeProposal> {
            val proposal = Proposal(
                    coordinates = Coordinates(location.latitude, location.longitude),
                    proposalType = ProposalType.home,
                    usersLocation = userLocation?.let {
                          UsersLocation(
                                  Coordinates(
                                          it.latitude, it.longitude))
                    })
            return when (val response = profileService.createAddressProposal(proposal)) {
                  is Response.Success -> handleProposalResponse(response.value, pollInterval)
                  is Response.Failure -> {
                        // Waiting on failure too means a caller that loops on shareLocation never
                        // retries faster than one interval.
                        delay(pollInterval.toMillis())
                        response
                  }
            }
      }

      override suspend fun deleteAccount() {
            // Removes only the stored home and leaves the rest of the profile in place.
            profileStore.clearHome()
      }

      override suspend fun verifyCode(code: String): Response<Unit> {
            // The code is sent as the body of a home update; success carries no data.
            return profileService.updateHome(NewHome(code))
      }

      override suspend fun sendVerificationCode(
              phoneNumber: PhoneNumber
      ) {
            // Only the local store is updated here, with no request sent.
            profileStore.updatePhoneNumber(phoneNumber)
      }

      override suspend fun updatePhoneNumber(
              phoneNumber: PhoneNumber
      ): Response<Unit> {
            // Only the contact phone number is filled in, in international form; fields left unset
            // are presumably left out of the update.
            return profileService.updateProfile(
                    NetworkProfile(contactPhoneNumber = phoneNumber.internationalNumber))
      }

      override suspend fun requestPhoneVerification(
              phoneNumber: PhoneNumber
      ) {
            // Local-only change to the stored contact number.
            profileStore.updateLocalContactPhoneNumber(phoneNumber)
      }

      override suspend fun updateFullName(name: FullName): Response<Unit> {
            return profileService.updateProfile(
                    NetworkProfile(firstName = name.firstName, lastName = name.lastName))
      }

      override suspend fun loadProfile(): Home? {
            // Builds a Home from the stored home POI, reusing the POI id value as the home id;
            // returns null when the POI repository has no home.
            return poiRepository.getHome()?.let { poi ->
                  Home(
                          id = HomeId(poi.id.value),
                          makaniAddress = poi.makaniAddress,
                          location = poi.location,
                          city = poi.city)
            }
      }

      // Polls the proposal until it is no longer pending, waiting before every request
      override tailrec suspend fun respondToProposal(
              proposalId: ProposalId,
              pollInterval: Duration
      ): Response<HomeProposal> {
            // Network failures are retried too, at the same interval and with no attempt limit.
            // For example, with a 5 s interval, two pending replies and then an approval make
            // three requests and about 15 s of waiting.
            delay(pollInterval.toMillis())
            return when (val response = profileService.getAddressProposal(proposalId.value)) {
                  is Response.Success -> {
                        when (ProposalStatus.toProposalStatus(response.value.status)) {
                              ProposalStatus.Pending -> {
                                    respondToProposal(proposalId, pollInterval)
                              }
                              ProposalStatus.Rejected,
                              ProposalStatus.Deleted -> {
                                    // A rejected or deleted proposal still ends as a success, with
                                    // no home, unlike handleProposalResponse, which reports 404
                                    // for the same statuses.
                                    HomeProposal(proposalId, null).toResponse()
                              }
                              ProposalStatus.Approved -> {
                                    // An approved proposal without a place also gives a
                                    // HomeProposal whose home is null.
                                    HomeProposal(
                                            proposalId,
                                            response.value.place?.let { place -> Home.toHome(place) })
                                            .toResponse()
                              }
                        }
                  }
                  is Response.Failure -> {
                        respondToProposal(proposalId, pollInterval)
                  }
            }
      }

      override suspend fun fetchSettings(): Response<Profile> {
            // Settings never fall back to the stored profile; a network failure is returned as is.
            return fetchProfile(true)
      }

      suspend fun fetchProfile(failFast: Boolean): Response<Profile> {
            val response =
                    profileService.getProfile().map {
                          Profile(
                                  FullName(it.firstName ?: "", it.lastName ?: ""),
                                  it.phoneNumber,
                                  it.contactPhoneNumber,
                                  it.avatarUrl?.toHttpUrlOrNull()?.left(),
                                  it.homeAddress?.let { home ->
                                        ProfileHome(
                                                HomeId(home.placeId),
                                                home.makaniAddress,
                                                home.addressProposalId)
                                  })
                    }

            return when (response) {
                  is Response.Success -> {
                        val profile = response.value
                        // saveProfile returns either the same profile or null, so the result is
                        // the fetched profile either way; a failed save is only logged.
                        Response.Success(saveProfile(profile) ?: profile)
                  }
                  is Response.Failure -> {
                        // Falls back to the stored profile when the request failed
                        return if (!failFast) {
                              // Returns the original network failure, not an empty profile, when
                              // nothing is stored yet.
                              Profile.toProfile(
                                              profileStore.get() ?: return response)
                                      .toResponse()
                        } else {
                              response
                        }
                  }
            }
      }

      suspend fun getHomeProposals(): Response<Proposals> {
             val response = profileService.getAddressProposals(ProposalType.home)
             return when (response) {
                    is Response.Success -> {
                          // Proposals become a map from HomeProposal to status. Keys that compare
                          // equal collapse, and the later entry wins.
                          val proposals = Proposals(
                                  response.value.addressProposals
                                         .map {
                                               HomeProposal(
                                                        ProposalId(it.id),
                                                        it.place?.let { place -> Home.toHome(place) }) to
                                                        ProposalStatus.toProposalStatus(it.status)
                                         }
                                         .toMap())
                          Response.Success(proposals)
                    }
                    is Response.Failure -> response
             }
      }

      suspend fun handleProposalResponse(
              response: ProposalResponse,
              pollInterval: Duration
      ): Response<HomeProposal> {
            // Each branch waits at least one interval; the pending branch waits inside
            // respondToProposal before its first poll.
            return when (ProposalStatus.toProposalStatus(response.status)) {
                  ProposalStatus.Pending -> {
                        respondToProposal(ProposalId(response.id), pollInterval)
                  }
                  ProposalStatus.Rejected,
                  ProposalStatus.Deleted -> {
                        delay(pollInterval.toMillis())
                        // Rejected and Deleted are both reported as an HTTP 404 failure rather
                        // than as an empty proposal.
                        Response.Failure.Http(404)
                  }
                  ProposalStatus.Approved -> {
                        delay(pollInterval.toMillis())
                        HomeProposal(
                                ProposalId(response.id),
                                response.place?.let { place -> Home.toHome(place) })
                                .toResponse()
                  }
            }
      }

      suspend fun saveProfile(profile: Profile): Profile? {
            val avatarPath =
                    when (val avatar = profile.avatar) {
                          null -> null
                          is Either.Right -> avatar.value.absolutePath
                          is Either.Left -> avatar.value.toString()
                    }
            val updatedProfile =
                    StoredProfile(
                            1L,
                            profile.fullName.firstName,
                            profile.fullName.lastName,
                            profile.phoneNumber,
                            profile.contactPhoneNumber,
                            avatarPath,
                            profile.home?.id?.let { PoiId(it.value) },
                            profile.home?.makaniAddress ?: "",
                            profile.home?.addressProposalId)
            // The POI lookup runs only when the home place id changes, including the first save
            // into an empty store (stored null, new id set). The lookup uses the local copy if
            // there is one and otherwise fetches it, and its result is discarded.
            if (profileStore.get()?.homePlaceId != updatedProfile.homePlaceId) {
                  updatedProfile.homePlaceId?.let { poiId ->
                        poiRepository.getPoi(poiId)
                                ?: run { poiRepository.fetchPoi(poiId) }
                  }
            }
            // Any exception from the store update is logged at WARN and turns into a null result.
            // On success, the input profile is returned rather than anything read back from the
            // store.
            return runCatching { profileStore.update(updatedProfile) }
                    .getOrElse {
                          if (Logger.isLoggable(Log.WARN, null)) {
                                Logger.log(Log.WARN, null, it, "Failed to update profile")
                          }
                          return null
                    }
                    .let { profile }
      }
}
