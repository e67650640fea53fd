/*
 * Combines seven service interfaces into one internal interface, so a single implementation object
 * can stand in for each of them wherever one of those types is requested.
 */
package com.syriren.makani.network.service

import com.syriren.makani.network.service.analytics.AnalyticsService
import com.syriren.makani.network.service.favorite.FavoritesService
import com.syriren.makani.network.service.feedback.FeedbackService
import com.syriren.makani.network.service.offline.OfflineService
import com.syriren.makani.network.service.place.PlacesService
import com.syriren.makani.network.service.profile.ProfileService
import com.syriren.makani.review.infrastructure.network.ReviewService

internal interface MakaniService :
  PlacesService,
  ProfileService,
  OfflineService,
  FeedbackService,
  FavoritesService,
  ReviewService,
  AnalyticsService
