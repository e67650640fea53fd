package com.syriren.makani.integration.init

import android.app.Application
import com.syriren.makani.MakaniApplication
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsScreen
import com.syriren.makani.analytics.FirebaseAnalyticsLogger
import com.syriren.makani.analytics.MakaniAnalyticsLogger
import com.syriren.makani.analytics.ScreenLogger
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.customlocation.PickLocationScreenKey
import com.syriren.makani.details.LocationDetailsScreenKey
import com.syriren.makani.editprofile.EditContactPhoneNumberScreenKey
import com.syriren.makani.editprofile.EditPhoneNumberScreenKey
import com.syriren.makani.editprofile.EditProfileScreenKey
import com.syriren.makani.favorites.FavoritesScreenKey
import com.syriren.makani.feedback.FeedbackScreenKey
import com.syriren.makani.navigation.NavigationScreenKey
import com.syriren.makani.offlinemode.OfflineModeScreenKey
import com.syriren.makani.profile.AvatarPreviewKey
import com.syriren.makani.profile.HomeScreenKey
import com.syriren.makani.reviews.AllReviewsScreenKey
import com.syriren.makani.reviews.ReviewScreenKey
import com.syriren.makani.route.DirectionsScreenKey
import com.syriren.makani.route.EditRouteScreenKey
import com.syriren.makani.route.SearchStopScreenKey
import com.syriren.makani.search.SearchResultsScreenKey
import com.syriren.makani.search.SearchScreenKey
import com.syriren.makani.signin.SignInScreenKey
import javax.inject.Inject
import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.KClass

class AnalyticsInitializer @Inject constructor(private val analyticsLogger: MakaniAnalyticsLogger)
  : MakaniApplication.Initializer {

  override fun getPriority() = 2

  override fun initialize(application: Application) {
    Analytics.instance.apply {
      addListener(FirebaseAnalyticsLogger.instance)
      addListener(analyticsLogger)
    }
    ScreenLogger.instance.apply {
      screens.putAll(screenMap)
    }
  }

  private val screenMap: Map<KClass<out MakaniViewKey>, (key: MakaniViewKey) -> AnalyticsScreen> =
    mapOf(
      HomeScreenKey::class to {
        AnalyticsScreen.FindHome
      },
      AllReviewsScreenKey::class to {
        AnalyticsScreen.AllReviews
      },
      OfflineModeScreenKey::class to {
        AnalyticsScreen.OfflineMode
      },
      ReviewScreenKey::class to {
        AnalyticsScreen.ReviewPlace
      },
      LocationDetailsScreenKey::class to {
        AnalyticsScreen.CustomLocationDetails
      },
      NavigationScreenKey::class to {
        val key = it as NavigationScreenKey
        // Motion type order: car, walk, bike
        when (key.motionType.ordinal) {
          0 -> AnalyticsScreen.NavigationCar
          1 -> AnalyticsScreen.NavigationWalk
          2 -> AnalyticsScreen.NavigationBike
          else -> throw NoWhenBranchMatchedException()
        }
      },
      EditContactPhoneNumberScreenKey::class to {
        AnalyticsScreen.EditContactPhoneNumber
      },
      EditPhoneNumberScreenKey::class to {
        AnalyticsScreen.EditPhoneNumber
      },
      EditProfileScreenKey::class to {
        AnalyticsScreen.EditProfile
      },
      FavoritesScreenKey::class to {
        AnalyticsScreen.Favorites
      },
      FeedbackScreenKey::class to {
        AnalyticsScreen.Feedback
      },
      PickLocationScreenKey::class to {
        AnalyticsScreen.PickStopOnMap
      },
      SearchScreenKey::class to {
        if (Feature.Discovery.isEnabled()) AnalyticsScreen.Discovery else AnalyticsScreen.SearchHints
      },
      SearchResultsScreenKey::class to {
        AnalyticsScreen.SearchResults
      },
      SignInScreenKey::class to {
        AnalyticsScreen.SignIn
      },
      AvatarPreviewKey::class to {
        AnalyticsScreen.AvatarPreview
      },
      EditRouteScreenKey::class to {
        AnalyticsScreen.EditRoute
      },
      SearchStopScreenKey::class to {
        AnalyticsScreen.SearchStop
      },
      DirectionsScreenKey::class to {
        AnalyticsScreen.Route
      }
    )
}
