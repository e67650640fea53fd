/*
 * Wires the application's object graph out of javax.inject Providers. The constructor stores the
 * URLs, token and context it receives, then immediately calls initialize, which connects every
 * binding without building any of them, so objects exist only once some get call reaches them.
 * Providers wrapped in DoubleCheck keep their first instance for the life of this component, while
 * bare factories build again on every get. Two dependency cycles are closed with DelegateFactory
 * placeholders whose delegates are set later in initialize: the API Retrofit through the
 * authorization client, and the WorkScheduler through the worker factories. The application reads
 * bindingSet for its startup initializers and androidInjector to inject MainActivity, and each
 * injected activity gets a MainActivitySubcomponentImpl that reuses this component's providers and
 * adds its own activity-bound ones.
 */
package com.syriren.makani.di

import android.content.Context
import app.cash.inject.inflation.InflationInjectFactory
import app.cash.inject.inflation.ViewFactory
import com.syriren.appupdate.UpdateRequiredPresenter_Factory
import com.syriren.authorization.FacebookAuthorization
import com.syriren.facebook.authorization.SocialSignInPresenter_Factory
import com.syriren.facebook.authorization.SocialSignUpPresenter_Factory
import com.syriren.makani.MainActivity
import com.syriren.makani.MainActivityViewModel
import com.syriren.makani.MainActivityViewModel_Factory
import com.syriren.makani.MakaniApplication
import com.syriren.makani.analytics.MakaniAnalyticsLogger
import com.syriren.makani.appupdate.UpdateRequiredOverlay_InflationFactory
import com.syriren.makani.common.AndroidPhoneNumberMapper_Factory
import com.syriren.makani.common.view.PhoneInputTextField_InflationFactory
import com.syriren.makani.config.RemoteConfig
import com.syriren.makani.curatedreviews.CuratedReviewsView_InflationFactory
import com.syriren.makani.customlocation.LocationDetailsPresenter_Factory
import com.syriren.makani.customlocation.PickLocationScreen_InflationFactory
import com.syriren.makani.details.DetailsScreen_InflationFactory
import com.syriren.makani.details.LocationComposeView_InflationFactory
import com.syriren.makani.details.LocationDetailsScreen_InflationFactory
import com.syriren.makani.directions.presenter.DirectionsPresenter_Factory
import com.syriren.makani.directionsearch.DirectionSearchPresenter_Factory
import com.syriren.makani.discovery.AndroidDiscoverySearchHintFactory_Factory
import com.syriren.makani.discovery.DiscoveryScreen_InflationFactory
import com.syriren.makani.discovery.search.DiscoverySearchPresenter_Factory
import com.syriren.makani.domain.map.MapEvents_Factory
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.user.EditProfileValidator_Factory
import com.syriren.makani.domain.user.SignUpValidator_Factory
import com.syriren.makani.editprofile.EditContactPhoneNumberScreen_InflationFactory
import com.syriren.makani.editprofile.EditPhoneNumberScreen_InflationFactory
import com.syriren.makani.editprofile.EditProfileScreen_InflationFactory
import com.syriren.makani.favorites.FavoritePinsPresenter_Factory
import com.syriren.makani.favorites.FavoritesScreen_InflationFactory
import com.syriren.makani.feedback.FeedbackPresenter_Factory
import com.syriren.makani.feedback.FeedbackScreen_InflationFactory
import com.syriren.makani.home.presenter.HomePresenter_Factory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideAnalyticsRepositoryFactory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideAppConfigurationRepositoryFactory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideAuthorizationRepositoryFactory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideFavoritesRepositoryFactory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideFeedbackRepositoryFactory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideHomeRepositoryFactory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideMapDownloaderFactory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideMapRepositoryFactory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideMapSourceRepositoryFactory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideOfflineModeHintRepositoryFactory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideOfflineModeRepositoryFactory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideOfflinePlacesRepositoryFactory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvidePlacesDownloaderFactory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvidePoiRepositoryFactory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideRoutesDownloaderFactory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideSearchRepositoryFactory
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideUserRepositoryFactory
import com.syriren.makani.integration.AndroidSystemInfoProvider_Factory
import com.syriren.makani.integration.CrashlyticsTree
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideAppVersionProviderFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideAuthorizationClientFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideDebounceDurationFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideEmptyInterceptorsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideEmptyMakaniInterceptorsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideEmptyMakaniNetworkInterceptorsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideEmptyNetworkInterceptorsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideFacebookAuthorizationFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideHomeProposalDelayFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideInterceptorsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideIoDispatcherFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideLibPhoneUtilFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideMakaniApiVersionInterceptorFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideMakaniInterceptorsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideMakaniPerformanceInterceptorFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideMakaniUserAgentInterceptorFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideOfflineRouterFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideOkHttpClientFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideOkHttpMakaniClientFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideOkHttpMapboxClientFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvidePerformanceInterceptorFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvidePhoneNumberValidatorFactoryFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvidePromptDisplayDurationFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideRemoteConfigFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSharedPrefsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSystemClockFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideUuidFactoryFactory
import com.syriren.makani.integration.MinAppVersionInterceptor_Factory
import com.syriren.makani.integration.SystemLocaleProvider_Factory
import com.syriren.makani.integration.init.AnalyticsInitializer
import com.syriren.makani.integration.init.CoilInitializer
import com.syriren.makani.integration.init.FeatureFlagInitializer
import com.syriren.makani.integration.init.InitModuleCompanionProvideWorkSchedulerInitializerInlinedInvokeClosure
import com.syriren.makani.integration.init.MapboxInitializer
import com.syriren.makani.integration.init.RulerInitializer
import com.syriren.makani.integration.init.ThreeTenAbpInitializer
import com.syriren.makani.integration.init.TimberInitializer
import com.syriren.makani.integration.text.FeedbackResourceMessages_Factory
import com.syriren.makani.integration.text.HomeScreenResourceMessages_Factory
import com.syriren.makani.integration.text.SearchResultsResourceMessages_Factory
import com.syriren.makani.integration.validation.InvalidDirectionsResourceReasons_Factory
import com.syriren.makani.integration.validation.InvalidEditProfileResourceReasons_Factory
import com.syriren.makani.integration.validation.InvalidProposalResourceReasons_Factory
import com.syriren.makani.integration.validation.InvalidReviewResourceReasons_Factory
import com.syriren.makani.integration.validation.InvalidSignInResourceReasons_Factory
import com.syriren.makani.integration.validation.InvalidSignUpResourceReasons_Factory
import com.syriren.makani.links.LinksModule_ProvidesDeepLinkExtractorFactory
import com.syriren.makani.main.MainPresenter_Factory
import com.syriren.makani.main.MainScreen_InflationFactory
import com.syriren.makani.map.CenterLocationButton_InflationFactory
import com.syriren.makani.map.MapModeButton_InflationFactory
import com.syriren.makani.map.MapPresenter_Factory
import com.syriren.makani.map.MapServerFactory
import com.syriren.makani.map.MapView_InflationFactory
import com.syriren.makani.map.home.HomeMapPresenter_Factory
import com.syriren.makani.map.home.MapBoxHomeMapView_InflationFactory
import com.syriren.makani.map.interactors.CenterUserLocationMapInteractor_Factory
import com.syriren.makani.map.interactors.DetailsMapInteractor_Factory
import com.syriren.makani.map.interactors.DirectionsMapInteractor_Factory
import com.syriren.makani.map.interactors.MapBoundsMapInteractor_Factory
import com.syriren.makani.map.interactors.NavigationMapInteractor_Factory
import com.syriren.makani.map.interactors.NavigationPointsMapInteractor_Factory
import com.syriren.makani.map.interactors.NearbyMapInteractor_Factory
import com.syriren.makani.map.interactors.PickLocationMapInteractor_Factory
import com.syriren.makani.map.interactors.SearchMapInteractor_Factory
import com.syriren.makani.map.mode.MapModePresenter_Factory
import com.syriren.makani.map.network.MapNetworkModule_ProvideMapServiceFactory
import com.syriren.makani.map.network.MapService
import com.syriren.makani.navigation.NavigationScreen_InflationFactory
import com.syriren.makani.navigation.presenter.NavigationPresenter_Factory
import com.syriren.makani.network.NetworkModule_ProvideAnalyticsServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideFavoritesServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideFeedbackServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideMapboxRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideMapboxServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.NetworkModule_ProvideNavigationApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideNavigationServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideOfflineServiceFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideProfileServiceFactory
import com.syriren.makani.network.`NetworkModule_ReviewService$networkFactory`
import com.syriren.makani.network.service.mapbox.MapboxClient_Factory
import com.syriren.makani.offlinemap.infrastructure.OfflineMapModule
import com.syriren.makani.offlinemap.infrastructure.OfflineMapProviderImpl
import com.syriren.makani.offlinemode.OfflineModePresenter_Factory
import com.syriren.makani.offlinemode.OfflineModeScreen_InflationFactory
import com.syriren.makani.poi.FavoriteButton_InflationFactory
import com.syriren.makani.poi.FavoritesPresenter_Factory
import com.syriren.makani.poi.PoiComposeView_InflationFactory
import com.syriren.makani.poi.PoiDetailsPresenter_Factory
import com.syriren.makani.profile.AvatarPreviewScreen_InflationFactory
import com.syriren.makani.profile.GoogleMapView_InflationFactory
import com.syriren.makani.profile.HomeScreen_InflationFactory
import com.syriren.makani.profile.ProfileMenuView_InflationFactory
import com.syriren.makani.resetpassword.ResetPasswordPhoneNumberScreen_InflationFactory
import com.syriren.makani.resetpassword.ResetPasswordScreen_InflationFactory
import com.syriren.makani.resetpassword.ResetPasswordVerificationScreen_InflationFactory
import com.syriren.makani.review.infrastructure.ReviewModule
import com.syriren.makani.review.infrastructure.`ReviewModule_ReviewRepository$infrastructureFactory`
import com.syriren.makani.review.presenter.AllReviewsPresenter_Factory
import com.syriren.makani.review.presenter.CuratedReviewsPresenter_Factory
import com.syriren.makani.review.presenter.EditReviewPresenter_Factory
import com.syriren.makani.review.presenter.MyReviewPresenter_Factory
import com.syriren.makani.review.presenter.internal.ReviewFormValidator_Factory
import com.syriren.makani.reviews.AllReviewsScreen_InflationFactory
import com.syriren.makani.reviews.ReviewScreen_InflationFactory
import com.syriren.makani.route.DirectionsScreen_InflationFactory
import com.syriren.makani.route.EditRouteScreen_InflationFactory
import com.syriren.makani.route.NavigationPoints_InflationFactory
import com.syriren.makani.route.SearchStopScreen_InflationFactory
import com.syriren.makani.search.AndroidSearchHintFactory_Factory
import com.syriren.makani.search.SearchPresenter_Factory
import com.syriren.makani.search.SearchResultsScreen_InflationFactory
import com.syriren.makani.search.SearchScreen_InflationFactory
import com.syriren.makani.searchresults.SearchResultsPresenter_Factory
import com.syriren.makani.signin.FacebookButton_InflationFactory
import com.syriren.makani.signin.SignInScreen_InflationFactory
import com.syriren.makani.signup.SignUpNameScreen_InflationFactory
import com.syriren.makani.signup.SignUpPasswordScreen_InflationFactory
import com.syriren.makani.signup.SignUpPhoneNumberScreen_InflationFactory
import com.syriren.makani.signup.SignUpScreen_InflationFactory
import com.syriren.makani.signup.SignUpVerificationScreen_InflationFactory
import com.syriren.makani.signup.SocialSignUpNameScreen_InflationFactory
import com.syriren.makani.simplestack.SignInInterceptor_Factory
import com.syriren.makani.store.AnalyticsStore_Factory
import com.syriren.makani.store.CategoryStore_Factory
import com.syriren.makani.store.FavoritesStore_Factory
import com.syriren.makani.store.PoiStore_Factory
import com.syriren.makani.store.ProfileStore_Factory
import com.syriren.makani.store.SearchHistoryStore_Factory
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAppConfigurationStore$android_store_releaseFactory`
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesOfflineMapStore$android_store_releaseFactory`
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesOfflineModeHintStore$android_store_releaseFactory`
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesOfflineModeStore$android_store_releaseFactory`
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesOfflineRoutesStore$android_store_releaseFactory`
import com.syriren.makani.store.offline.OfflineComponentStore
import com.syriren.makani.watchers.AuthorizationWatcher_Factory
import com.syriren.makani.watchers.FavoriteSynchronizationWatcher_Factory
import com.syriren.makani.watchers.OfflineModeStateWatcher_Factory
import com.syriren.makani.workscheduler.`InternalWorkSchedulerModule_Companion_BindWorkScheduler$android_releaseFactory`
import com.syriren.makani.workscheduler.WorkScheduler
import com.syriren.makani.workscheduler.internal.AssistedWorkerFactory_Factory
import com.syriren.makani.workscheduler.internal.DeleteOfflineWorker
import com.syriren.makani.workscheduler.internal.DeleteOfflineWorker_Factory
import com.syriren.makani.workscheduler.internal.DeleteOfflineWorker_Factory_Impl
import com.syriren.makani.workscheduler.internal.DownloadOfflineWorker
import com.syriren.makani.workscheduler.internal.DownloadOfflineWorker_Factory
import com.syriren.makani.workscheduler.internal.DownloadOfflineWorker_Factory_Impl
import com.syriren.makani.workscheduler.internal.FavoriteSynchronizationWorker
import com.syriren.makani.workscheduler.internal.FavoriteSynchronizationWorker_Factory
import com.syriren.makani.workscheduler.internal.FavoriteSynchronizationWorker_Factory_Impl
import com.syriren.makani.workscheduler.internal.ProfileFetchWorker
import com.syriren.makani.workscheduler.internal.ProfileFetchWorker_Factory
import com.syriren.makani.workscheduler.internal.ProfileFetchWorker_Factory_Impl
import com.syriren.makani.workscheduler.internal.SendAnalyticsWorker
import com.syriren.makani.workscheduler.internal.SendAnalyticsWorker_Factory
import com.syriren.makani.workscheduler.internal.SendAnalyticsWorker_Factory_Impl
import com.syriren.makani.workscheduler.internal.SynchronizeOfflineWorker
import com.syriren.makani.workscheduler.internal.SynchronizeOfflineWorker_Factory
import com.syriren.makani.workscheduler.internal.SynchronizeOfflineWorker_Factory_Impl
import com.syriren.profile.contact.phone.presenter.EditContactPhoneNumberPresenter_Factory
import com.syriren.profile.edit.presenter.EditProfilePresenter_Factory
import com.syriren.profile.phone.presenter.EditPhoneNumberPresenter_Factory
import com.syriren.profile.presenter.ProfileMenuPresenter_Factory
import com.syriren.resetpassword.ResetPasswordPresenter_Factory
import com.syriren.signin.SignInPresenter_Factory
import com.syriren.signup.SignUpPresenter_Factory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DaggerGenerated
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.MapBuilder
import dagger.internal.MapFactory
import dagger.internal.MapProviderFactory
import dagger.internal.SetBuilder
import dagger.internal.SetFactory
import okhttp3.HttpUrl
import java.util.Collections
import javax.inject.Provider

/**
 * Implements MakaniComponent. The two module instances and seven values passed in are fixed for
 * the component's lifetime: initialize wraps the URLs, the token and the context in
 * InstanceFactory providers, so every later get returns exactly these objects. Build it through
 * Factory.create or the companion factory(), which supply fresh OfflineMapModule and ReviewModule
 * instances.
 */
@DaggerGenerated
class DaggerMakaniComponent(
  offlineMapModule: OfflineMapModule,
  reviewModule: ReviewModule,
  apiUrl: HttpUrl,
  authorizationUrl: HttpUrl,
  mapUrl: HttpUrl,
  navigationUrl: HttpUrl,
  mapboxUrl: HttpUrl,
  mapboxToken: String,
  context: Context,
) : MakaniComponent {
  val makaniComponent: DaggerMakaniComponent = this

  /**
   * Holds the constructor's context under this name. It is declared above the init block, so
   * Kotlin assigns it before initialize runs. bindingSet passes it to the offline store methods
   * and to MapServerFactory, which makes it the same object that contextProvider returns.
   */
  val makaniApplication: Context = context

  val offlineMapModule: OfflineMapModule = offlineMapModule

  /**
   * Kept as a plain field alongside mapboxTokenProvider because inject hands the token straight to
   * MainActivity. Like makaniApplication, it is assigned before the init block because Kotlin runs
   * property initializers and init blocks in declaration order.
   */
  val mapboxToken: String = mapboxToken

  /**
   * Anonymous provider that returns a new MainActivitySubcomponentFactory on every get, each one
   * pointing back at this component. androidInjector registers it as the only class-keyed entry,
   * under MainActivity.
   */
  internal lateinit var activityInjectorProvider: Provider<AndroidInjector.Factory<*>>

  internal lateinit var moshiProvider: Provider<com.squareup.moshi.Moshi>

  internal lateinit var baseUrlProvider: Provider<HttpUrl>

  internal lateinit var baseRetrofitProvider: Provider<retrofit2.Retrofit>

  /**
   * The Set-typed providers below are SetFactory instances without DoubleCheck, so each get
   * rebuilds the set by calling its contributing providers again.
   */
  internal lateinit var interceptorSetProvider: Provider<Set<okhttp3.Interceptor>>

  internal lateinit var networkInterceptorSetProvider: Provider<Set<com.syriren.makani.network.service.NetworkInterceptor>>

  internal lateinit var interceptorsProvider: Provider<com.syriren.makani.network.service.Interceptors>

  internal lateinit var contextProvider: Provider<Context>

  internal lateinit var provideOkHttpClientProvider: Provider<okhttp3.OkHttpClient>

  internal lateinit var makaniInterceptorSetProvider: Provider<Set<okhttp3.Interceptor>>

  internal lateinit var androidStore_releaseProvider: Provider<com.syriren.makani.store.android.AndroidStore>

  internal lateinit var `providesAppConfigurationStore$android_store_releaseProvider`: Provider<com.syriren.makani.store.offline.AppConfigurationStore>

  internal lateinit var minAppVersionInterceptorProvider: Provider<com.syriren.makani.integration.MinAppVersionInterceptor>

  internal lateinit var makaniNetworkInterceptorSetProvider: Provider<Set<com.syriren.makani.network.service.NetworkInterceptor>>

  internal lateinit var makaniInterceptorsProvider: Provider<com.syriren.makani.network.service.Interceptors>

  internal lateinit var providesSharedPrefsProvider: Provider<android.content.SharedPreferences>

  /**
   * Filled with a DelegateFactory in initialize because of a cycle. The API Retrofit needs the
   * Makani OkHttp client, which needs authorizationClientProvider, which in turn needs this
   * Retrofit. A get made before setDelegate runs would throw IllegalStateException.
   */
  internal lateinit var apiRetrofitProvider: Provider<retrofit2.Retrofit>

  internal lateinit var authorizationBaseUrlProvider: Provider<HttpUrl>

  internal lateinit var authorizationClientProvider: Provider<com.syriren.authorization.AuthorizationClient>

  internal lateinit var provideOkHttpMakaniClientProvider: Provider<okhttp3.OkHttpClient>

  internal lateinit var profileServiceProvider: Provider<com.syriren.makani.network.service.profile.ProfileService>

  internal lateinit var androidSqlDriverProvider: Provider<com.squareup.sqldelight.db.SqlDriver>

  internal lateinit var provideDatabaseProvider: Provider<com.syriren.makani.store.MakaniDatabase>

  internal lateinit var profileStoreProvider: Provider<com.syriren.makani.store.ProfileStore>

  internal lateinit var poiStoreProvider: Provider<com.syriren.makani.store.PoiStore>

  internal lateinit var placesServiceProvider: Provider<com.syriren.makani.network.service.place.PlacesService>

  internal lateinit var poiRepositoryProvider: Provider<com.syriren.makani.domain.poi.PoiRepository>

  internal lateinit var userRepositoryProvider: Provider<com.syriren.makani.domain.user.UserRepository>

  internal lateinit var authorizationRepositoryProvider: Provider<com.syriren.authorization.AuthorizationRepository>

  /**
   * Like the other Provider<Any> worker fields, this returns one fixed assisted-factory
   * implementation, which workerFactoriesProvider maps from the worker's class. The Any type lets
   * all six fields share that map's value type.
   */
  internal lateinit var profileFetchWorkerProvider: Provider<Any>

  internal lateinit var offlineServiceProvider: Provider<com.syriren.makani.network.service.offline.OfflineService>

  /**
   * Also a DelegateFactory. The scheduler is built from assistedWorkerFactoryProvider, whose
   * worker factories reach the places downloader and the analytics repository, and both of those
   * take this provider back.
   */
  internal lateinit var `bindWorkScheduler$android_releaseProvider`: Provider<WorkScheduler>

  internal lateinit var offlineModeStoreProvider: Provider<com.syriren.makani.store.offline.OfflineModeStore>

  internal lateinit var placesDownloaderProvider: Provider<com.syriren.makani.domain.offline.OfflineComponentDownloader>

  internal lateinit var `offlineRoutesStore$android_store_releaseProvider`: Provider<com.syriren.makani.store.offline.OfflineComponentStore>

  internal lateinit var `offlineMapStore$android_store_releaseProvider`: Provider<OfflineComponentStore>

  /**
   * Maps only OfflineComponent.Routing and OfflineComponent.Map to their stores. MapFactory keeps
   * no result, so each get calls both store providers again.
   */
  internal lateinit var offlineComponentStoresProvider: Provider<Map<OfflineComponent, OfflineComponentStore>>

  internal lateinit var routesDownloaderProvider: Provider<com.syriren.makani.domain.offline.OfflineComponentDownloader>

  internal lateinit var mapDownloaderProvider: Provider<com.syriren.makani.domain.offline.OfflineComponentDownloader>

  /**
   * Unlike offlineComponentStoresProvider, this map also has a Places key, so its three entries
   * are the places, routes and map downloaders.
   */
  internal lateinit var provideDownloadStoresProvider: Provider<Map<OfflineComponent, com.syriren.makani.domain.offline.OfflineComponentDownloader>>

  internal lateinit var offlineModeRepositoryProvider: Provider<com.syriren.makani.domain.offline.OfflineModeRepository>

  internal lateinit var downloadOfflineWorkerProvider: Provider<Any>

  internal lateinit var categoryStoreProvider: Provider<com.syriren.makani.store.CategoryStore>

  internal lateinit var offlinePlacesRepositoryProvider: Provider<com.syriren.makani.domain.offline.OfflinePlacesRepository>

  internal lateinit var synchronizeOfflineWorkerProvider: Provider<Any>

  internal lateinit var deleteOfflineWorkerProvider: Provider<Any>

  internal lateinit var favoritesStoreProvider: Provider<com.syriren.makani.store.FavoritesStore>

  internal lateinit var favoritesServiceProvider: Provider<com.syriren.makani.network.service.favorite.FavoritesService>

  internal lateinit var favoritesRepositoryProvider: Provider<com.syriren.makani.domain.favorite.FavoritesRepository>

  internal lateinit var favoriteSynchronizationWorkerProvider: Provider<Any>

  internal lateinit var analyticsStoreProvider: Provider<com.syriren.makani.store.AnalyticsStore>

  internal lateinit var analyticsServiceProvider: Provider<com.syriren.makani.network.service.analytics.AnalyticsService>

  internal lateinit var remoteConfigProvider: Provider<com.syriren.makani.config.RemoteConfig>

  internal lateinit var analyticsRepositoryProvider: Provider<com.syriren.makani.domain.AnalyticsRepository>

  internal lateinit var sendAnalyticsWorkerProvider: Provider<Any>

  /**
   * Maps each worker Class to a provider of that worker's assisted factory. The values are
   * providers rather than factories because MapProviderFactory builds this map.
   */
  internal lateinit var workerFactoriesProvider: Provider<Map<*, *>>

  internal lateinit var assistedWorkerFactoryProvider: Provider<com.syriren.makani.workscheduler.internal.AssistedWorkerFactory>

  internal lateinit var mapBaseUrlProvider: Provider<HttpUrl>

  internal lateinit var provideMapServiceProvider: Provider<com.syriren.makani.map.network.MapService>

  internal lateinit var provideLibPhoneUtilProvider: Provider<io.michaelrocks.libphonenumber.android.PhoneNumberUtil>

  internal lateinit var phoneNumberMapperProvider: Provider<com.syriren.makani.common.PhoneNumberMapper>

  internal lateinit var deepLinkExtractorProvider: Provider<com.syriren.makani.links.DeepLinkExtractor>

  internal lateinit var authorizationWatcherProvider: Provider<com.syriren.makani.watchers.AuthorizationWatcher>

  internal lateinit var offlineModeStateWatcherProvider: Provider<com.syriren.makani.watchers.OfflineModeStateWatcher>

  internal lateinit var favoriteSynchronizationWatcherProvider: Provider<com.syriren.makani.watchers.FavoriteSynchronizationWatcher>

  internal lateinit var provideLocaleProvider: Provider<com.syriren.makani.common.LocaleProvider>

  internal lateinit var feedbackServiceProvider: Provider<com.syriren.makani.network.service.feedback.FeedbackService>

  internal lateinit var feedbackRepositoryProvider: Provider<com.syriren.makani.domain.feedback.FeedbackRepository>

  internal lateinit var systemInfoProvider: Provider<com.syriren.makani.feedback.SystemInfoProvider>

  internal lateinit var feedbackResourceMessagesProvider: Provider<com.syriren.makani.domain.feedback.FeedbackMessages>

  internal lateinit var invalidEditProfileResourceReasonsProvider: Provider<com.syriren.makani.domain.user.InvalidEditProfileReasons>

  internal lateinit var providePhoneNumberValidatorFactoryProvider: Provider<com.syriren.makani.common.validation.SingleReasonValidator.Factory<com.syriren.makani.common.PhoneNumber>>

  internal lateinit var invalidSignUpResourceReasonsProvider: Provider<com.syriren.makani.domain.user.InvalidSignUpReasons>

  internal lateinit var provideFacebookAuthorizationProvider: Provider<com.syriren.authorization.FacebookAuthorization>

  internal lateinit var invalidSignInResourceReasonsProvider: Provider<com.syriren.makani.domain.user.InvalidSignInReasons>

  internal lateinit var mapboxBaseProvider: Provider<HttpUrl>

  internal lateinit var mapboxTokenProvider: Provider<String>

  internal lateinit var okHttpMapboxClientProvider: Provider<okhttp3.OkHttpClient>

  internal lateinit var mapboxRetrofitProvider: Provider<retrofit2.Retrofit>

  internal lateinit var provideMapboxServiceProvider: Provider<com.syriren.makani.network.service.mapbox.MapboxService>

  internal lateinit var mapboxClientProvider: Provider<com.syriren.makani.network.service.mapbox.MapboxClient>

  internal lateinit var offlineRouterProvider: Provider<com.syriren.makani.map.router.OfflineRouter>

  internal lateinit var navigationBaseProvider: Provider<HttpUrl>

  internal lateinit var navigationApiRetrofitProvider: Provider<retrofit2.Retrofit>

  internal lateinit var navigationServiceProvider: Provider<com.syriren.makani.network.service.navigation.NavigationService>

  internal lateinit var mapRepositoryProvider: Provider<com.syriren.makani.domain.map.MapRepository>

  internal lateinit var mapEventsProvider: Provider<com.syriren.makani.domain.map.MapEvents>

  internal lateinit var invalidDirectionsResourceReasonsProvider: Provider<com.syriren.makani.domain.directions.InvalidDirectionsReasons>

  internal lateinit var searchHistoryStoreProvider: Provider<com.syriren.makani.store.SearchHistoryStore>

  internal lateinit var searchRepositoryProvider: Provider<com.syriren.makani.domain.search.SearchRepository>

  internal lateinit var searchHintFactoryProvider: Provider<com.syriren.makani.search.SearchHintFactory>

  internal lateinit var searchResultsResourceMessagesProvider: Provider<com.syriren.makani.domain.search.SearchResultsMessages>

  internal lateinit var homeRepositoryProvider: Provider<com.syriren.makani.domain.home.HomeRepository>

  internal lateinit var invalidProposalResourceReasonsProvider: Provider<com.syriren.makani.domain.user.InvalidProposalReasons>

  internal lateinit var homeScreenResourceMessagesProvider: Provider<com.syriren.makani.domain.home.HomeScreenMessages>

  internal lateinit var `providesOfflineModeHintStore$android_store_releaseProvider`: Provider<com.syriren.makani.store.offline.OfflineModeHintStore>

  internal lateinit var offlineModeHintRepositoryProvider: Provider<com.syriren.makani.domain.offline.OfflineModeHintRepository>

  internal lateinit var reviewServiceProvider: Provider<com.syriren.makani.review.infrastructure.network.ReviewService>

  internal lateinit var reviewRepositoryProvider: Provider<com.syriren.makani.domain.review.ReviewRepository>

  internal lateinit var invalidReviewResourceReasonsProvider: Provider<com.syriren.makani.domain.review.InvalidReviewReasons>

  internal lateinit var appConfigurationRepositoryProvider: Provider<com.syriren.makani.domain.configuration.AppConfigurationRepository>

  internal lateinit var mapSourceRepositoryProvider: Provider<com.syriren.makani.domain.map.MapSourceRepository>

  internal lateinit var discoverySearchHintFactoryProvider: Provider<com.syriren.makani.discovery.search.SearchHintFactory>

  /**
   * Runs after the property initializers declared above it, so makaniApplication, offlineMapModule
   * and mapboxToken are already set. The lateinit provider fields are assigned inside initialize,
   * and reading one before that would throw UninitializedPropertyAccessException.
   */
  init {
    initialize(reviewModule, apiUrl, authorizationUrl, mapUrl, navigationUrl, mapboxUrl, mapboxToken, context)
  }

  /**
   * Order matters only in that each provider must be assigned before a later line passes it on.
   * That is why the two DelegateFactory placeholders are created early and filled in after the
   * providers that depend on them. No line here calls get, so construction creates only provider
   * and factory objects.
   */
  private fun initialize(
    reviewModule: ReviewModule,
    apiUrl: HttpUrl,
    authorizationUrl: HttpUrl,
    mapUrl: HttpUrl,
    navigationUrl: HttpUrl,
    mapboxUrl: HttpUrl,
    mapboxToken: String,
    context: Context,
  ) {
    // this@DaggerMakaniComponent is required because a plain this inside the object expression
    // would refer to the anonymous Provider, not to the component.
    activityInjectorProvider = object : Provider<AndroidInjector.Factory<*>> {
      override fun `get`(): AndroidInjector.Factory<*> {
        return MainActivitySubcomponentFactory(this@DaggerMakaniComponent)
      }
    }
    // Memoized. The base Retrofit, the stores, the downloaders, the router and the repositories
    // that take moshiProvider all share this single Moshi once it is first built.
    moshiProvider = DoubleCheck.provider(NetworkModule_ProvideMoshiFactory.create())
    // InstanceFactory returns apiUrl itself on every get. The base Retrofit, the API Retrofit and
    // the analytics repository all read the API base URL through it.
    baseUrlProvider = InstanceFactory.create(apiUrl)
    // Scoped base Retrofit built from Moshi and the API URL. The API, Mapbox and navigation
    // Retrofits each take it as their first argument, together with their own client and URL.
    baseRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideBaseRetrofitFactory(moshiProvider, baseUrlProvider))
    // SetFactory.builder takes the count of single-element providers first and the count of
    // collection providers second. Here those are 0 and 1, so this set is exactly the contents of
    // one collection provider.
    interceptorSetProvider = SetFactory.builder<okhttp3.Interceptor>(0, 1)
        .addCollectionProvider(IntegrationModule_Companion_ProvideEmptyInterceptorsFactory.create())
        .build()
    // One single-element provider (the performance interceptor) plus one collection provider,
    // hence the sizes (1, 1).
    networkInterceptorSetProvider = SetFactory.builder<com.syriren.makani.network.service.NetworkInterceptor>(1, 1)
        .addCollectionProvider(IntegrationModule_Companion_ProvideEmptyNetworkInterceptorsFactory.create())
        .addProvider(IntegrationModule_Companion_ProvidePerformanceInterceptorFactory.create())
        .build()
    // Not memoized, but its only consumer is the DoubleCheck-wrapped base OkHttp client on the
    // next lines, so this graph calls it at most once.
    interceptorsProvider = IntegrationModule_Companion_ProvideInterceptorsFactory(interceptorSetProvider, networkInterceptorSetProvider)
    contextProvider = InstanceFactory.create(context)
    // The single base OkHttp client. The Makani and Mapbox clients are derived from it, and
    // CoilInitializer receives it lazily in bindingSet.
    provideOkHttpClientProvider = DoubleCheck.provider(IntegrationModule_Companion_ProvideOkHttpClientFactory(interceptorsProvider, contextProvider))
    // Sizes (2, 1): the API-version and user-agent interceptors are single elements, plus one
    // collection provider. This set and the network set below feed makaniInterceptorsProvider.
    makaniInterceptorSetProvider = SetFactory.builder<okhttp3.Interceptor>(2, 1)
        .addCollectionProvider(IntegrationModule_Companion_ProvideEmptyMakaniInterceptorsFactory.create())
        .addProvider(IntegrationModule_Companion_ProvideMakaniApiVersionInterceptorFactory.create())
        .addProvider(IntegrationModule_Companion_ProvideMakaniUserAgentInterceptorFactory.create())
        .build()
    // Scoped, so the app-configuration, offline-mode and offline-mode-hint store bindings, which
    // all take this provider, share one AndroidStore.
    androidStore_releaseProvider = DoubleCheck.provider(`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`(contextProvider))
    `providesAppConfigurationStore$android_store_releaseProvider` =
        `AndroidStoreModule_Bindings_ProvidesAppConfigurationStore$android_store_releaseFactory`(androidStore_releaseProvider)
    // Built from the app configuration store and the IO dispatcher. It is unscoped, so every
    // rebuild of the network interceptor set below constructs a new MinAppVersionInterceptor.
    minAppVersionInterceptorProvider = MinAppVersionInterceptor_Factory(`providesAppConfigurationStore$android_store_releaseProvider`,
        IntegrationModule_Companion_ProvideIoDispatcherFactory.create())
    // Sizes (2, 1): the performance and min-app-version interceptors as single elements, plus one
    // collection provider.
    makaniNetworkInterceptorSetProvider = SetFactory.builder<com.syriren.makani.network.service.NetworkInterceptor>(2, 1)
        .addCollectionProvider(IntegrationModule_Companion_ProvideEmptyMakaniNetworkInterceptorsFactory.create())
        .addProvider(IntegrationModule_Companion_ProvideMakaniPerformanceInterceptorFactory.create())
        .addProvider(minAppVersionInterceptorProvider)
        .build()
    // Pairs the two Makani sets. It is unscoped and rebuilt on each get, which happens whenever
    // the unscoped Makani client provider runs.
    makaniInterceptorsProvider = IntegrationModule_Companion_ProvideMakaniInterceptorsFactory(makaniInterceptorSetProvider, makaniNetworkInterceptorSetProvider)
    // Scoped SharedPreferences, read here only by the authorization client.
    providesSharedPrefsProvider = DoubleCheck.provider(IntegrationModule_Companion_ProvideSharedPrefsFactory(contextProvider))
    // Delegate is set once the retrofit provider below exists, since the authorization client depends on it
    apiRetrofitProvider = DelegateFactory<retrofit2.Retrofit>()
    // The authorization URL is kept apart from apiUrl, and only the authorization client reads it.
    authorizationBaseUrlProvider = InstanceFactory.create(authorizationUrl)
    // Receives apiRetrofitProvider while it is still an empty DelegateFactory. That works because
    // the factory only stores the provider, and DoubleCheck delays building the client until its
    // first get, by which time setDelegate below has run.
    authorizationClientProvider = DoubleCheck.provider(IntegrationModule_Companion_ProvideAuthorizationClientFactory(
        providesSharedPrefsProvider, apiRetrofitProvider, authorizationBaseUrlProvider))
    // Unscoped, but its only users are the DoubleCheck-wrapped API Retrofit and navigation
    // Retrofit. It therefore runs at most twice, giving each of those Retrofits its own Makani
    // client built on the shared base client.
    provideOkHttpMakaniClientProvider = IntegrationModule_Companion_ProvideOkHttpMakaniClientFactory(provideOkHttpClientProvider,
        makaniInterceptorsProvider, authorizationClientProvider)
    // Closes the first cycle: the API Retrofit combines the base Retrofit, the Makani client and
    // the API URL. setDelegate may run only once per DelegateFactory.
    DelegateFactory.setDelegate(apiRetrofitProvider, DoubleCheck.provider(NetworkModule_ProvideApiRetrofitFactory(
        baseRetrofitProvider, provideOkHttpMakaniClientProvider, baseUrlProvider)))
    // Each network service from here on is scoped and created from the shared API Retrofit, so the
    // component keeps one instance per service.
    profileServiceProvider = DoubleCheck.provider(NetworkModule_ProvideProfileServiceFactory(apiRetrofitProvider))
    // The SQL driver and the database are both scoped, so every store below works over one
    // database and one driver.
    androidSqlDriverProvider = DoubleCheck.provider(IntegrationModule_Companion_ProvideSqlDriverFactory(contextProvider))
    provideDatabaseProvider = DoubleCheck.provider(StoreModule_ProvideDatabaseFactory(androidSqlDriverProvider))
    // Stores are unscoped: each get constructs a store over the shared database and the IO
    // dispatcher.
    profileStoreProvider = ProfileStore_Factory(provideDatabaseProvider, IntegrationModule_Companion_ProvideIoDispatcherFactory.create())
    // The POI store additionally takes the system clock and the raw SqlDriver itself, not only the
    // database built from it.
    poiStoreProvider = PoiStore_Factory(provideDatabaseProvider, IntegrationModule_Companion_ProvideIoDispatcherFactory.create(),
        IntegrationModule_Companion_ProvideSystemClockFactory.create(), androidSqlDriverProvider)
    placesServiceProvider = DoubleCheck.provider(NetworkModule_ProvidePlacesServiceFactory(apiRetrofitProvider))
    // Repositories here are unscoped. Each get builds a new repository over the shared stores and
    // services.
    poiRepositoryProvider = InfrastructureModule_ProvidePoiRepositoryFactory(poiStoreProvider, placesServiceProvider)
    userRepositoryProvider = InfrastructureModule_ProvideUserRepositoryFactory(profileServiceProvider, profileStoreProvider, poiRepositoryProvider)
    authorizationRepositoryProvider = InfrastructureModule_ProvideAuthorizationRepositoryFactory(authorizationClientProvider)
    // The assisted-factory implementation is created once and wrapped in InstanceFactory, so every
    // lookup for ProfileFetchWorker gets this same object. The worker itself is built later, when
    // the factory is called with the runtime arguments, and it pulls the user and authorization
    // repositories from their providers at that moment.
    profileFetchWorkerProvider = InstanceFactory.create<Any>(ProfileFetchWorker_Factory_Impl(
        ProfileFetchWorker_Factory(userRepositoryProvider, authorizationRepositoryProvider)))
    offlineServiceProvider = DoubleCheck.provider(NetworkModule_ProvideOfflineServiceFactory(apiRetrofitProvider))
    // Delegate is set once the worker factories exist
    `bindWorkScheduler$android_releaseProvider` = DelegateFactory<WorkScheduler>()
    // Shares the scoped AndroidStore, as the app-configuration store does.
    offlineModeStoreProvider = `AndroidStoreModule_Bindings_ProvidesOfflineModeStore$android_store_releaseFactory`(androidStore_releaseProvider)
    // The places downloader needs the WorkScheduler, which is why bindWorkScheduler must already
    // exist as a placeholder. The scheduler's worker factories reach this downloader through
    // provideDownloadStoresProvider.
    placesDownloaderProvider = InfrastructureModule_ProvidePlacesDownloaderFactory(offlineServiceProvider,
        `bindWorkScheduler$android_releaseProvider`, offlineModeStoreProvider, poiStoreProvider, moshiProvider,
        IntegrationModule_Companion_ProvideSystemClockFactory.create())
    // The routes store and the map store are built from the context alone, unlike the stores that
    // go through the shared AndroidStore.
    `offlineRoutesStore$android_store_releaseProvider` =
        `AndroidStoreModule_Bindings_ProvidesOfflineRoutesStore$android_store_releaseFactory`(contextProvider)
    `offlineMapStore$android_store_releaseProvider` =
        `AndroidStoreModule_Bindings_ProvidesOfflineMapStore$android_store_releaseFactory`(contextProvider)
    // MapFactory.builder(2) with the Routing and Map entries. Places has no entry, so looking up
    // OfflineComponent.Places in this map yields null.
    offlineComponentStoresProvider = MapFactory.builder<OfflineComponent, OfflineComponentStore>(2)
        .put(OfflineComponent.Routing, `offlineRoutesStore$android_store_releaseProvider`)
        .put(OfflineComponent.Map, `offlineMapStore$android_store_releaseProvider`)
        .build()
    // The routes and map downloaders take identical inputs, including the full stores map, and
    // differ only in the factory that builds them.
    routesDownloaderProvider = InfrastructureModule_ProvideRoutesDownloaderFactory(offlineServiceProvider, offlineModeStoreProvider,
        offlineComponentStoresProvider, IntegrationModule_Companion_ProvideSystemClockFactory.create())
    mapDownloaderProvider = InfrastructureModule_ProvideMapDownloaderFactory(offlineServiceProvider, offlineModeStoreProvider,
        offlineComponentStoresProvider, IntegrationModule_Companion_ProvideSystemClockFactory.create())
    // Three entries, one per OfflineComponent key used here. Each get builds a fresh map and calls
    // all three downloader providers, none of which is scoped.
    provideDownloadStoresProvider = MapFactory.builder<OfflineComponent, com.syriren.makani.domain.offline.OfflineComponentDownloader>(3)
        .put(OfflineComponent.Places, placesDownloaderProvider)
        .put(OfflineComponent.Routing, routesDownloaderProvider)
        .put(OfflineComponent.Map, mapDownloaderProvider)
        .build()
    // Unscoped, yet it appears in the download, synchronize and delete workers, the watchers and
    // the offline router, all over the same offline-mode store binding.
    offlineModeRepositoryProvider = InfrastructureModule_ProvideOfflineModeRepositoryFactory(offlineModeStoreProvider,
        IntegrationModule_Companion_ProvideSystemClockFactory.create())
    // The cast only changes the generic type to the one the worker factory expects; the provider
    // object stays the same.
    downloadOfflineWorkerProvider = InstanceFactory.create<Any>(DownloadOfflineWorker_Factory_Impl(
        DownloadOfflineWorker_Factory(provideDownloadStoresProvider as Provider<Map<*, *>>, offlineModeRepositoryProvider)))
    categoryStoreProvider = CategoryStore_Factory(provideDatabaseProvider, IntegrationModule_Companion_ProvideIoDispatcherFactory.create(),
        IntegrationModule_Companion_ProvideSystemClockFactory.create())
    offlinePlacesRepositoryProvider = InfrastructureModule_ProvideOfflinePlacesRepositoryFactory(offlineServiceProvider, poiStoreProvider,
        categoryStoreProvider, offlineModeStoreProvider)
    // The synchronize worker receives both maps, stores and downloaders, plus the offline places
    // repository, so it can reach every offline component.
    synchronizeOfflineWorkerProvider = InstanceFactory.create<Any>(SynchronizeOfflineWorker_Factory_Impl(
        SynchronizeOfflineWorker_Factory(offlineModeRepositoryProvider, offlineComponentStoresProvider as Provider<Map<*, *>>,
            offlinePlacesRepositoryProvider, provideDownloadStoresProvider as Provider<Map<*, *>>)))
    // The delete worker gets the stores map and the places repository, but no downloaders.
    deleteOfflineWorkerProvider = InstanceFactory.create<Any>(DeleteOfflineWorker_Factory_Impl(
        DeleteOfflineWorker_Factory(offlinePlacesRepositoryProvider, offlineComponentStoresProvider as Provider<Map<*, *>>)))
    // The favorites store also takes a UUID factory, which the other stores here use only in the
    // analytics store.
    favoritesStoreProvider = FavoritesStore_Factory(provideDatabaseProvider, IntegrationModule_Companion_ProvideIoDispatcherFactory.create(),
        IntegrationModule_Companion_ProvideSystemClockFactory.create(), IntegrationModule_Companion_ProvideUuidFactoryFactory.create())
    favoritesServiceProvider = DoubleCheck.provider(NetworkModule_ProvideFavoritesServiceFactory(apiRetrofitProvider))
    // The favorites repository also reads the app configuration store, shared through
    // AndroidStore.
    favoritesRepositoryProvider = InfrastructureModule_ProvideFavoritesRepositoryFactory(favoritesStoreProvider, favoritesServiceProvider,
        `providesAppConfigurationStore$android_store_releaseProvider`, IntegrationModule_Companion_ProvideSystemClockFactory.create())
    favoriteSynchronizationWorkerProvider = InstanceFactory.create<Any>(FavoriteSynchronizationWorker_Factory_Impl(
        FavoriteSynchronizationWorker_Factory(favoritesRepositoryProvider)))
    analyticsStoreProvider = AnalyticsStore_Factory(provideDatabaseProvider, moshiProvider, IntegrationModule_Companion_ProvideIoDispatcherFactory.create(),
        IntegrationModule_Companion_ProvideSystemClockFactory.create(), IntegrationModule_Companion_ProvideUuidFactoryFactory.create())
    analyticsServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAnalyticsServiceFactory(apiRetrofitProvider))
    // Scoped remote config. The analytics, feedback and map source repositories and
    // FeatureFlagInitializer all read this one instance.
    remoteConfigProvider = DoubleCheck.provider(IntegrationModule_Companion_ProvideRemoteConfigFactory.create())
    // Takes the WorkScheduler placeholder as well. Since SendAnalyticsWorker is built from this
    // repository, that is a second path in the scheduler cycle.
    analyticsRepositoryProvider = InfrastructureModule_ProvideAnalyticsRepositoryFactory(analyticsStoreProvider, analyticsServiceProvider,
        `bindWorkScheduler$android_releaseProvider`, remoteConfigProvider, baseUrlProvider)
    sendAnalyticsWorkerProvider = InstanceFactory.create<Any>(SendAnalyticsWorker_Factory_Impl(
        SendAnalyticsWorker_Factory(analyticsRepositoryProvider)))
    // MapProviderFactory stores providers as the map's values, so the map holds six providers
    // keyed by worker class, and AssistedWorkerFactory must call get on the entry it picks. The
    // cast erases key and value types to match the field.
    workerFactoriesProvider = MapProviderFactory.builder<Class<*>, Any>(6)
        .put(ProfileFetchWorker::class.java, profileFetchWorkerProvider)
        .put(DownloadOfflineWorker::class.java, downloadOfflineWorkerProvider)
        .put(SynchronizeOfflineWorker::class.java, synchronizeOfflineWorkerProvider)
        .put(DeleteOfflineWorker::class.java, deleteOfflineWorkerProvider)
        .put(FavoriteSynchronizationWorker::class.java, favoriteSynchronizationWorkerProvider)
        .put(SendAnalyticsWorker::class.java, sendAnalyticsWorkerProvider)
        .build() as Provider<Map<*, *>>
    assistedWorkerFactoryProvider = AssistedWorkerFactory_Factory(workerFactoriesProvider)
    // Closes the second cycle. The WorkScheduler itself is scoped, so once this delegate is set,
    // bindingSet, the watchers and the presenters all share one scheduler.
    DelegateFactory.setDelegate(`bindWorkScheduler$android_releaseProvider`, DoubleCheck.provider(
        `InternalWorkSchedulerModule_Companion_BindWorkScheduler$android_releaseFactory`(assistedWorkerFactoryProvider)))
    // Only the map service reads this URL.
    mapBaseUrlProvider = InstanceFactory.create(mapUrl)
    // The map service is built from the API Retrofit, with its Makani client, rather than from the
    // Mapbox Retrofit, and takes mapUrl as its base.
    provideMapServiceProvider = DoubleCheck.provider(MapNetworkModule_ProvideMapServiceFactory(apiRetrofitProvider, mapBaseUrlProvider))
    // Scoped phone number utility, shared by the phone number mapper, the validator factory and
    // the PhoneInputTextField factory.
    provideLibPhoneUtilProvider = DoubleCheck.provider(IntegrationModule_Companion_ProvideLibPhoneUtilFactory(contextProvider))
    // The cast binds the Android mapper to the PhoneNumberMapper type that MainActivityViewModel
    // asks for. The other casts onto interface types below bind implementations in the same way.
    phoneNumberMapperProvider = AndroidPhoneNumberMapper_Factory(provideLibPhoneUtilProvider) as Provider<com.syriren.makani.common.PhoneNumberMapper>
    deepLinkExtractorProvider = LinksModule_ProvidesDeepLinkExtractorFactory(contextProvider)
    // The three watchers are unscoped and each takes the WorkScheduler. The subcomponent collects
    // them into one set.
    authorizationWatcherProvider = AuthorizationWatcher_Factory(authorizationRepositoryProvider, offlineModeRepositoryProvider,
        userRepositoryProvider, `bindWorkScheduler$android_releaseProvider`)
    offlineModeStateWatcherProvider = OfflineModeStateWatcher_Factory(`bindWorkScheduler$android_releaseProvider`, offlineModeRepositoryProvider)
    favoriteSynchronizationWatcherProvider = FavoriteSynchronizationWatcher_Factory(favoritesRepositoryProvider, authorizationRepositoryProvider,
        `bindWorkScheduler$android_releaseProvider`)
    // Locale provider built from the context. The map repository and two view factories read it.
    provideLocaleProvider = SystemLocaleProvider_Factory(contextProvider) as Provider<com.syriren.makani.common.LocaleProvider>
    feedbackServiceProvider = DoubleCheck.provider(NetworkModule_ProvideFeedbackServiceFactory(apiRetrofitProvider))
    // The feedback repository combines remote config, the IO dispatcher, the feedback service and
    // Moshi.
    feedbackRepositoryProvider = InfrastructureModule_ProvideFeedbackRepositoryFactory(remoteConfigProvider,
        IntegrationModule_Companion_ProvideIoDispatcherFactory.create(), feedbackServiceProvider, moshiProvider)
    systemInfoProvider = AndroidSystemInfoProvider_Factory(userRepositoryProvider) as Provider<com.syriren.makani.feedback.SystemInfoProvider>
    feedbackResourceMessagesProvider = FeedbackResourceMessages_Factory(contextProvider) as Provider<com.syriren.makani.domain.feedback.FeedbackMessages>
    invalidEditProfileResourceReasonsProvider = InvalidEditProfileResourceReasons_Factory(contextProvider) as Provider<com.syriren.makani.domain.user.InvalidEditProfileReasons>
    providePhoneNumberValidatorFactoryProvider = IntegrationModule_Companion_ProvidePhoneNumberValidatorFactoryFactory(provideLibPhoneUtilProvider)
    invalidSignUpResourceReasonsProvider = InvalidSignUpResourceReasons_Factory(contextProvider) as Provider<com.syriren.makani.domain.user.InvalidSignUpReasons>
    // Scoped, so the same FacebookAuthorization reaches MainActivity and the FacebookButton and
    // SocialSignUpNameScreen factories.
    provideFacebookAuthorizationProvider = DoubleCheck.provider(IntegrationModule_Companion_ProvideFacebookAuthorizationFactory(contextProvider))
    invalidSignInResourceReasonsProvider = InvalidSignInResourceReasons_Factory(contextProvider) as Provider<com.syriren.makani.domain.user.InvalidSignInReasons>
    mapboxBaseProvider = InstanceFactory.create(mapboxUrl)
    mapboxTokenProvider = InstanceFactory.create(mapboxToken)
    // The Mapbox client is the shared base client plus the token. It is unscoped, but only the
    // scoped Mapbox Retrofit on the next line uses it, so it is built once.
    okHttpMapboxClientProvider = IntegrationModule_Companion_ProvideOkHttpMapboxClientFactory(provideOkHttpClientProvider, mapboxTokenProvider)
    mapboxRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideMapboxRetrofitFactory(baseRetrofitProvider, okHttpMapboxClientProvider,
        mapboxBaseProvider))
    provideMapboxServiceProvider = DoubleCheck.provider(NetworkModule_ProvideMapboxServiceFactory(mapboxRetrofitProvider))
    // Unscoped, yet only the scoped map repository below takes it, so a single MapboxClient is
    // built.
    mapboxClientProvider = MapboxClient_Factory(mapboxBaseProvider, mapboxTokenProvider, provideMapboxServiceProvider)
    // Scoped offline router built from the context, the offline mode repository and Moshi.
    offlineRouterProvider = DoubleCheck.provider(IntegrationModule_Companion_ProvideOfflineRouterFactory(contextProvider,
        offlineModeRepositoryProvider, moshiProvider))
    navigationBaseProvider = InstanceFactory.create(navigationUrl)
    // The navigation Retrofit reuses the base Retrofit and the Makani client, with navigationUrl
    // as its base.
    navigationApiRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideNavigationApiRetrofitFactory(baseRetrofitProvider,
        provideOkHttpMakaniClientProvider, navigationBaseProvider))
    navigationServiceProvider = DoubleCheck.provider(NetworkModule_ProvideNavigationServiceFactory(navigationApiRetrofitProvider))
    // Scoped map repository. It draws on the Mapbox client, the locale, the IO dispatcher, the
    // offline router, Moshi and the navigation service.
    mapRepositoryProvider = DoubleCheck.provider(InfrastructureModule_ProvideMapRepositoryFactory(mapboxClientProvider, provideLocaleProvider,
        IntegrationModule_Companion_ProvideIoDispatcherFactory.create(), offlineRouterProvider, moshiProvider, navigationServiceProvider))
    // Scoped, so every presenter and view factory that takes mapEventsProvider shares one
    // MapEvents.
    mapEventsProvider = DoubleCheck.provider(MapEvents_Factory.create())
    invalidDirectionsResourceReasonsProvider = InvalidDirectionsResourceReasons_Factory(contextProvider) as Provider<com.syriren.makani.domain.directions.InvalidDirectionsReasons>
    searchHistoryStoreProvider = SearchHistoryStore_Factory(provideDatabaseProvider, IntegrationModule_Companion_ProvideIoDispatcherFactory.create(),
        IntegrationModule_Companion_ProvideSystemClockFactory.create())
    // Search combines the POI store, the places service, the search history store and the category
    // store.
    searchRepositoryProvider = InfrastructureModule_ProvideSearchRepositoryFactory(poiStoreProvider, placesServiceProvider, searchHistoryStoreProvider,
        categoryStoreProvider)
    searchHintFactoryProvider = AndroidSearchHintFactory_Factory(contextProvider) as Provider<com.syriren.makani.search.SearchHintFactory>
    searchResultsResourceMessagesProvider = SearchResultsResourceMessages_Factory(contextProvider) as Provider<com.syriren.makani.domain.search.SearchResultsMessages>
    homeRepositoryProvider = InfrastructureModule_ProvideHomeRepositoryFactory(placesServiceProvider, profileServiceProvider, profileStoreProvider)
    invalidProposalResourceReasonsProvider = InvalidProposalResourceReasons_Factory(contextProvider) as Provider<com.syriren.makani.domain.user.InvalidProposalReasons>
    homeScreenResourceMessagesProvider = HomeScreenResourceMessages_Factory(contextProvider) as Provider<com.syriren.makani.domain.home.HomeScreenMessages>
    `providesOfflineModeHintStore$android_store_releaseProvider` =
        `AndroidStoreModule_Bindings_ProvidesOfflineModeHintStore$android_store_releaseFactory`(androidStore_releaseProvider)
    offlineModeHintRepositoryProvider =
        InfrastructureModule_ProvideOfflineModeHintRepositoryFactory(`providesOfflineModeHintStore$android_store_releaseProvider`)
    // Scoped review service built from the API Retrofit.
    reviewServiceProvider = DoubleCheck.provider(`NetworkModule_ReviewService$networkFactory`(apiRetrofitProvider))
    // The review repository comes from the ReviewModule instance passed in, which is why
    // initialize takes reviewModule. It is scoped.
    reviewRepositoryProvider = DoubleCheck.provider(`ReviewModule_ReviewRepository$infrastructureFactory`(reviewModule,
        reviewServiceProvider, poiStoreProvider))
    invalidReviewResourceReasonsProvider = InvalidReviewResourceReasons_Factory(contextProvider) as Provider<com.syriren.makani.domain.review.InvalidReviewReasons>
    appConfigurationRepositoryProvider =
        InfrastructureModule_ProvideAppConfigurationRepositoryFactory(`providesAppConfigurationStore$android_store_releaseProvider`)
    // The map source repository reads remote config and parses with Moshi.
    mapSourceRepositoryProvider = InfrastructureModule_ProvideMapSourceRepositoryFactory(remoteConfigProvider, moshiProvider)
    discoverySearchHintFactoryProvider = AndroidDiscoverySearchHintFactory_Factory(contextProvider) as Provider<com.syriren.makani.discovery.search.SearchHintFactory>
  }

  /**
   * Builds a new DispatchingAndroidInjector on each read. The class-keyed map has MainActivity as
   * its only key, and the string-keyed map is empty, so no other type can be injected through it.
   */
  override val androidInjector: DispatchingAndroidInjector<Any> get() {
    return DispatchingAndroidInjector_Factory.newInstance(
        Collections.singletonMap<Class<*>, Provider<AndroidInjector.Factory<*>>>(MainActivity::class.java, activityInjectorProvider),
        Collections.emptyMap())
  }

  /**
   * Each read builds a new set of eight initializers: SetBuilder is sized to 8, and exactly eight
   * add calls follow. Reading it triggers get on the WorkScheduler, the map service and the remote
   * config.
   */
  override val bindingSet: Set<MakaniApplication.Initializer> get() {
    val builder = SetBuilder.newSetBuilder<MakaniApplication.Initializer>(8)
    builder.add(ThreeTenAbpInitializer)
    builder.add(RulerInitializer)
    // Calling get resolves the DelegateFactory set in initialize, so this returns the single
    // scoped scheduler.
    val workScheduler = `bindWorkScheduler$android_releaseProvider`.get() as WorkScheduler
    builder.add(InitModuleCompanionProvideWorkSchedulerInitializerInlinedInvokeClosure(-1, workScheduler))
    // Lazy wrapper: the base OkHttp client is not built until the Coil initializer first asks for
    // it, and then it is the same scoped client the other clients derive from.
    builder.add(CoilInitializer(DoubleCheck.lazy(provideOkHttpClientProvider)))
    // A new CrashlyticsTree is created on each read of bindingSet, and it is the only tree handed
    // to TimberInitializer.
    builder.add(TimberInitializer(Collections.singleton(CrashlyticsTree())))
    // Builds the offline stores directly from makaniApplication through the static store methods
    // instead of going through offlineComponentStoresProvider. Only the Map entry is read.
    val storesBuilder = MapBuilder.newMapBuilder<OfflineComponent, OfflineComponentStore>(2)
    storesBuilder.put(OfflineComponent.Routing,
        `AndroidStoreModule_Bindings_ProvidesOfflineRoutesStore$android_store_releaseFactory`.providesOfflineRoutesStore(makaniApplication))
    storesBuilder.put(OfflineComponent.Map,
        `AndroidStoreModule_Bindings_ProvidesOfflineMapStore$android_store_releaseFactory`.providesOfflineMapStore(makaniApplication))
    val stores = storesBuilder.build()
    // getValue throws if a key is missing, but OfflineComponent.Map is put two lines earlier, so
    // this lookup always finds a store.
    val offlineMapProvider = OfflineMapProviderImpl(stores.getValue(OfflineComponent.Map))
    // The scoped map service, the one built from the API Retrofit and mapUrl.
    val mapService = provideMapServiceProvider.get() as MapService
    builder.add(MapboxInitializer(MapServerFactory(makaniApplication, offlineMapProvider, mapService)))
    // FeatureFlagInitializer gets the same scoped RemoteConfig that the repositories use.
    builder.add(FeatureFlagInitializer(remoteConfigProvider.get() as RemoteConfig))
    // DoubleCheck.lazy over the unscoped analytics repository provider: the logger's Lazy builds
    // one repository on first use and keeps it.
    builder.add(AnalyticsInitializer(MakaniAnalyticsLogger(DoubleCheck.lazy(analyticsRepositoryProvider))))
    return builder.build()
  }

  /**
   * Implements MakaniComponent.Factory; the companion factory() returns an instance of it.
   */
  class Factory : MakaniComponent.Factory {
    override fun create(
      apiUrl: HttpUrl,
      authorizationUrl: HttpUrl,
      mapUrl: HttpUrl,
      navigationUrl: HttpUrl,
      mapboxUrl: HttpUrl,
      mapboxToken: String,
      context: Context,
    ): MakaniComponent {
      // Each call gives a new component with fresh module instances, so no scoped object is shared
      // between two components.
      return DaggerMakaniComponent(OfflineMapModule(), ReviewModule(), apiUrl, authorizationUrl, mapUrl, navigationUrl, mapboxUrl,
          mapboxToken, context)
    }
  }

  /**
   * Created by activityInjectorProvider. Each create call builds a new subcomponent for the given
   * activity.
   */
  class MainActivitySubcomponentFactory(
    val makaniComponent: DaggerMakaniComponent,
  ) : MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory {
    /**
     * The activity passed here becomes the subcomponent's activityProvider value.
     */
    override fun create(arg0: MainActivity): AndroidInjector<MainActivity> {
      return MainActivitySubcomponentImpl(makaniComponent, arg0)
    }
  }

  /**
   * One instance per injected MainActivity. Its DoubleCheck-wrapped map interactors are kept per
   * subcomponent, so each activity injection gets its own, while everything read through
   * makaniComponent is shared with the application graph.
   */
  class MainActivitySubcomponentImpl(
    val makaniComponent: DaggerMakaniComponent,
    activity: MainActivity,
  ) : MainActivityModule_ContributeMainActivity.MainActivitySubcomponent {
    internal lateinit var bindPlatformServiceWatcherSetProvider: Provider<Set<com.syriren.makani.watchers.Watcher>>

    internal lateinit var mainActivityViewModelProvider: Provider<com.syriren.makani.MainActivityViewModel>

    internal lateinit var offlineModePresenterProvider: Provider<com.syriren.makani.offlinemode.OfflineModePresenter>

    internal lateinit var feedbackPresenterProvider: Provider<com.syriren.makani.feedback.FeedbackPresenter>

    internal lateinit var editProfileValidatorProvider: Provider<com.syriren.makani.domain.user.EditProfileValidator>

    internal lateinit var editPhoneNumberPresenterProvider: Provider<com.syriren.profile.phone.presenter.EditPhoneNumberPresenter>

    internal lateinit var editProfilePresenterProvider: Provider<com.syriren.profile.edit.presenter.EditProfilePresenter>

    internal lateinit var editContactPhoneNumberPresenterProvider: Provider<com.syriren.profile.contact.phone.presenter.EditContactPhoneNumberPresenter>

    internal lateinit var signUpValidatorProvider: Provider<com.syriren.makani.domain.user.SignUpValidator>

    internal lateinit var signUpPresenterProvider: Provider<com.syriren.signup.SignUpPresenter>

    internal lateinit var socialSignUpPresenterProvider: Provider<com.syriren.facebook.authorization.SocialSignUpPresenter>

    internal lateinit var socialSignInPresenterProvider: Provider<com.syriren.facebook.authorization.SocialSignInPresenter>

    internal lateinit var signInPresenterProvider: Provider<com.syriren.signin.SignInPresenter>

    internal lateinit var directionsPresenterProvider: Provider<com.syriren.makani.directions.presenter.DirectionsPresenter>

    /**
     * Returns the injected activity itself, and feeds the map engine provider and the lifecycle
     * registry provider.
     */
    internal lateinit var activityProvider: Provider<MainActivity>

    /**
     * Unscoped and derived from the activity. Each map interactor wraps its own factory in
     * DoubleCheck, so each interactor asks for it once.
     */
    internal lateinit var provideMapEngineProvider: Provider<com.syriren.makani.map.interactors.MapEngineProvider>

    internal lateinit var directionsMapInteractorProvider: Provider<com.syriren.makani.map.interactors.directions.DirectionsInteractor>

    internal lateinit var directionSearchPresenterProvider: Provider<com.syriren.makani.directionsearch.DirectionSearchPresenter>

    internal lateinit var navigationPointsMapInteractorProvider: Provider<com.syriren.makani.map.interactors.NavigationPointsInteractor>

    internal lateinit var searchPresenterProvider: Provider<com.syriren.makani.search.SearchPresenter>

    internal lateinit var mapBoundsMapInteractorProvider: Provider<com.syriren.makani.map.interactors.MapBoundsInteractor>

    internal lateinit var searchResultsPresenterProvider: Provider<com.syriren.makani.searchresults.SearchResultsPresenter>

    internal lateinit var searchMapInteractorProvider: Provider<com.syriren.makani.map.interactors.SearchInteractor>

    internal lateinit var resetPasswordPresenterProvider: Provider<com.syriren.resetpassword.ResetPasswordPresenter>

    internal lateinit var pickLocationMapInteractorProvider: Provider<com.syriren.makani.map.interactors.PickLocationMapInteractor>

    internal lateinit var homePresenterProvider: Provider<com.syriren.makani.home.presenter.HomePresenter>

    internal lateinit var signInInterceptorProvider: Provider<com.syriren.makani.simplestack.SignInInterceptor>

    internal lateinit var profileMenuPresenterProvider: Provider<com.syriren.profile.presenter.ProfileMenuPresenter>

    internal lateinit var provideActivityLifecycleRegistryProvider: Provider<com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry>

    internal lateinit var locationDetailsPresenterProvider: Provider<com.syriren.makani.customlocation.LocationDetailsPresenter>

    internal lateinit var mainPresenterProvider: Provider<com.syriren.makani.main.MainPresenter>

    internal lateinit var detailsMapInteractorProvider: Provider<com.syriren.makani.map.interactors.DetailsMapInteractor>

    internal lateinit var poiDetailsPresenterProvider: Provider<com.syriren.makani.poi.PoiDetailsPresenter>

    internal lateinit var curatedReviewsPresenterProvider: Provider<com.syriren.makani.review.presenter.CuratedReviewsPresenter>

    internal lateinit var favoritesPresenterProvider: Provider<com.syriren.makani.poi.FavoritesPresenter>

    internal lateinit var myReviewPresenterProvider: Provider<com.syriren.makani.review.presenter.MyReviewPresenter>

    internal lateinit var navigationPresenterProvider: Provider<com.syriren.makani.navigation.presenter.NavigationPresenter>

    internal lateinit var navigationMapInteractorProvider: Provider<com.syriren.makani.map.interactors.NavigationMapInteractor>

    internal lateinit var reviewFormValidatorProvider: Provider<com.syriren.makani.review.presenter.internal.ReviewFormValidator>

    internal lateinit var editReviewPresenterProvider: Provider<com.syriren.makani.review.presenter.EditReviewPresenter>

    internal lateinit var allReviewsPresenterProvider: Provider<com.syriren.makani.review.presenter.AllReviewsPresenter>

    internal lateinit var favoritePinsPresenterProvider: Provider<com.syriren.makani.favorites.FavoritePinsPresenter>

    internal lateinit var mapPresenterProvider: Provider<com.syriren.makani.map.MapPresenter>

    internal lateinit var nearbyMapInteractorProvider: Provider<com.syriren.makani.map.interactors.NearbyInteractor>

    internal lateinit var discoverySearchPresenterProvider: Provider<com.syriren.makani.discovery.search.DiscoverySearchPresenter>

    internal lateinit var centerUserLocationMapInteractorProvider: Provider<com.syriren.makani.map.interactors.CenterUserLocationInteractor>

    internal lateinit var mapModePresenterProvider: Provider<com.syriren.makani.map.mode.MapModePresenter>

    internal lateinit var homeMapPresenterProvider: Provider<com.syriren.makani.map.home.HomeMapPresenter>

    internal lateinit var updateRequiredPresenterProvider: Provider<com.syriren.appupdate.UpdateRequiredPresenter>

    init {
      initialize(activity)
    }

    /**
     * Like the component's initialize, this only connects providers: no get is called, and the
     * activity reaches the graph only through activityProvider.
     */
    private fun initialize(activity: MainActivity) {
      // Sizes (3, 0): three single watchers and no collection. The set is not memoized and the
      // watcher providers are unscoped, so each get builds three new watchers.
      bindPlatformServiceWatcherSetProvider = SetFactory.builder<com.syriren.makani.watchers.Watcher>(3, 0)
          .addProvider(makaniComponent.authorizationWatcherProvider)
          .addProvider(makaniComponent.offlineModeStateWatcherProvider)
          .addProvider(makaniComponent.favoriteSynchronizationWatcherProvider)
          .build()
      // The view model takes the watcher set provider, plus the scheduler and repositories shared
      // with the application graph.
      mainActivityViewModelProvider = MainActivityViewModel_Factory(makaniComponent.authorizationRepositoryProvider,
          makaniComponent.userRepositoryProvider, makaniComponent.phoneNumberMapperProvider, makaniComponent.deepLinkExtractorProvider,
          makaniComponent.`bindWorkScheduler$android_releaseProvider`, bindPlatformServiceWatcherSetProvider)
      offlineModePresenterProvider = OfflineModePresenter_Factory(makaniComponent.offlineModeRepositoryProvider,
          makaniComponent.`bindWorkScheduler$android_releaseProvider`, IntegrationModule_Companion_ProvideSystemClockFactory.create())
      feedbackPresenterProvider = FeedbackPresenter_Factory(makaniComponent.feedbackRepositoryProvider, makaniComponent.systemInfoProvider,
          IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create(), makaniComponent.feedbackResourceMessagesProvider)
      // The cast widens the validator factory provider to a star-projected type to fit
      // EditProfileValidator_Factory. signUpValidatorProvider receives the same provider without a
      // cast.
      editProfileValidatorProvider = EditProfileValidator_Factory(makaniComponent.invalidEditProfileResourceReasonsProvider,
          makaniComponent.providePhoneNumberValidatorFactoryProvider as Provider<com.syriren.makani.common.validation.SingleReasonValidator.Factory<*>>)
      // The three profile-editing presenters share the editProfileValidatorProvider binding. That
      // binding is unscoped, so each presenter build constructs its own validator.
      editPhoneNumberPresenterProvider = EditPhoneNumberPresenter_Factory(editProfileValidatorProvider, makaniComponent.authorizationRepositoryProvider,
          makaniComponent.userRepositoryProvider, makaniComponent.`bindWorkScheduler$android_releaseProvider`,
          IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create())
      editProfilePresenterProvider = EditProfilePresenter_Factory(editProfileValidatorProvider, makaniComponent.userRepositoryProvider,
          makaniComponent.`bindWorkScheduler$android_releaseProvider`, IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create())
      editContactPhoneNumberPresenterProvider = EditContactPhoneNumberPresenter_Factory(editProfileValidatorProvider,
          makaniComponent.userRepositoryProvider, makaniComponent.`bindWorkScheduler$android_releaseProvider`,
          IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create())
      signUpValidatorProvider = SignUpValidator_Factory(makaniComponent.invalidSignUpResourceReasonsProvider,
          makaniComponent.providePhoneNumberValidatorFactoryProvider)
      signUpPresenterProvider = SignUpPresenter_Factory(makaniComponent.authorizationRepositoryProvider, signUpValidatorProvider,
          IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create())
      socialSignUpPresenterProvider = SocialSignUpPresenter_Factory(makaniComponent.authorizationRepositoryProvider, signUpValidatorProvider,
          IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create())
      socialSignInPresenterProvider = SocialSignInPresenter_Factory(makaniComponent.authorizationRepositoryProvider,
          IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create(), makaniComponent.invalidSignInResourceReasonsProvider)
      signInPresenterProvider = SignInPresenter_Factory(makaniComponent.authorizationRepositoryProvider,
          IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create(), makaniComponent.invalidSignInResourceReasonsProvider,
          makaniComponent.userRepositoryProvider)
      // The directions presenter is unscoped, but five view factories below take it. Each get
      // builds a separate presenter.
      directionsPresenterProvider = DirectionsPresenter_Factory(makaniComponent.mapRepositoryProvider, makaniComponent.mapEventsProvider,
          makaniComponent.poiRepositoryProvider, makaniComponent.favoritesRepositoryProvider, makaniComponent.invalidDirectionsResourceReasonsProvider)
      // InstanceFactory returns this exact activity on every get.
      activityProvider = InstanceFactory.create(activity)
      provideMapEngineProvider = MainActivityModule_ActivityGraph_ProvideMapEngineProviderFactory(activityProvider)
      // Scoped within this subcomponent, so the EditRouteScreen and DirectionsScreen factories
      // share one DirectionsMapInteractor for this activity. The cast binds it to the interface
      // type.
      directionsMapInteractorProvider = DoubleCheck.provider(DirectionsMapInteractor_Factory(provideMapEngineProvider)) as Provider<com.syriren.makani.map.interactors.directions.DirectionsInteractor>
      directionSearchPresenterProvider = DirectionSearchPresenter_Factory(makaniComponent.searchRepositoryProvider, makaniComponent.poiRepositoryProvider,
          makaniComponent.mapEventsProvider, IntegrationModule_Companion_ProvideDebounceDurationFactory.create())
      navigationPointsMapInteractorProvider = DoubleCheck.provider(NavigationPointsMapInteractor_Factory(provideMapEngineProvider)) as Provider<com.syriren.makani.map.interactors.NavigationPointsInteractor>
      searchPresenterProvider = SearchPresenter_Factory(makaniComponent.searchRepositoryProvider, makaniComponent.mapEventsProvider,
          IntegrationModule_Companion_ProvideDebounceDurationFactory.create(), makaniComponent.searchHintFactoryProvider)
      // Scoped per activity. SearchScreen and DiscoveryScreen both take it, so they share one
      // bounds interactor.
      mapBoundsMapInteractorProvider = DoubleCheck.provider(MapBoundsMapInteractor_Factory(provideMapEngineProvider)) as Provider<com.syriren.makani.map.interactors.MapBoundsInteractor>
      searchResultsPresenterProvider = SearchResultsPresenter_Factory(makaniComponent.searchRepositoryProvider, makaniComponent.mapEventsProvider,
          IntegrationModule_Companion_ProvideDebounceDurationFactory.create(), IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create(),
          makaniComponent.searchResultsResourceMessagesProvider)
      searchMapInteractorProvider = DoubleCheck.provider(SearchMapInteractor_Factory(provideMapEngineProvider)) as Provider<com.syriren.makani.map.interactors.SearchInteractor>
      // Reset password reuses the sign-up validator binding.
      resetPasswordPresenterProvider = ResetPasswordPresenter_Factory(makaniComponent.authorizationRepositoryProvider, signUpValidatorProvider,
          IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create())
      pickLocationMapInteractorProvider = DoubleCheck.provider(PickLocationMapInteractor_Factory(provideMapEngineProvider))
      homePresenterProvider = HomePresenter_Factory(makaniComponent.mapEventsProvider, makaniComponent.homeRepositoryProvider,
          makaniComponent.userRepositoryProvider, makaniComponent.authorizationRepositoryProvider, makaniComponent.invalidProposalResourceReasonsProvider,
          IntegrationModule_Companion_ProvideHomeProposalDelayFactory.create(), IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create(),
          makaniComponent.`bindWorkScheduler$android_releaseProvider`, makaniComponent.homeScreenResourceMessagesProvider)
      // Unscoped sign-in interceptor, handed to six view factories.
      signInInterceptorProvider = SignInInterceptor_Factory(makaniComponent.authorizationRepositoryProvider)
      profileMenuPresenterProvider = ProfileMenuPresenter_Factory(makaniComponent.authorizationRepositoryProvider, makaniComponent.userRepositoryProvider,
          makaniComponent.feedbackRepositoryProvider)
      // Unscoped lifecycle registry built from the activity. The GoogleMapView, MapView and
      // MapBoxHomeMapView factories each take it.
      provideActivityLifecycleRegistryProvider = MainActivityModule_ActivityGraph_ProvideActivityLifecycleRegistryFactory(activityProvider)
      locationDetailsPresenterProvider = LocationDetailsPresenter_Factory(makaniComponent.mapEventsProvider, makaniComponent.favoritesRepositoryProvider)
      mainPresenterProvider = MainPresenter_Factory(makaniComponent.poiRepositoryProvider, makaniComponent.favoritesRepositoryProvider,
          makaniComponent.offlineModeHintRepositoryProvider, makaniComponent.offlineModeRepositoryProvider,
          IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create())
      // Scoped per activity, so LocationDetailsScreen and DetailsScreen share one
      // DetailsMapInteractor.
      detailsMapInteractorProvider = DoubleCheck.provider(DetailsMapInteractor_Factory(provideMapEngineProvider))
      poiDetailsPresenterProvider = PoiDetailsPresenter_Factory(makaniComponent.poiRepositoryProvider, makaniComponent.mapEventsProvider)
      curatedReviewsPresenterProvider = CuratedReviewsPresenter_Factory(makaniComponent.reviewRepositoryProvider, makaniComponent.poiRepositoryProvider)
      favoritesPresenterProvider = FavoritesPresenter_Factory(makaniComponent.favoritesRepositoryProvider)
      myReviewPresenterProvider = MyReviewPresenter_Factory(makaniComponent.reviewRepositoryProvider, makaniComponent.authorizationRepositoryProvider,
          IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create(), makaniComponent.invalidReviewResourceReasonsProvider)
      navigationPresenterProvider = NavigationPresenter_Factory(makaniComponent.mapEventsProvider, makaniComponent.mapRepositoryProvider,
          makaniComponent.poiRepositoryProvider, makaniComponent.favoritesRepositoryProvider)
      navigationMapInteractorProvider = DoubleCheck.provider(NavigationMapInteractor_Factory(provideMapEngineProvider))
      reviewFormValidatorProvider = ReviewFormValidator_Factory(makaniComponent.invalidReviewResourceReasonsProvider)
      editReviewPresenterProvider = EditReviewPresenter_Factory(reviewFormValidatorProvider, makaniComponent.reviewRepositoryProvider,
          makaniComponent.poiRepositoryProvider, makaniComponent.invalidReviewResourceReasonsProvider,
          IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create())
      allReviewsPresenterProvider = AllReviewsPresenter_Factory(makaniComponent.reviewRepositoryProvider, makaniComponent.poiRepositoryProvider,
          makaniComponent.authorizationRepositoryProvider)
      favoritePinsPresenterProvider = FavoritePinsPresenter_Factory(makaniComponent.favoritesRepositoryProvider,
          makaniComponent.authorizationRepositoryProvider, IntegrationModule_Companion_ProvideDebounceDurationFactory.create())
      // The map presenter reads the app configuration and map source repositories. MainScreen and
      // MapView both take it, though it is unscoped.
      mapPresenterProvider = MapPresenter_Factory(makaniComponent.appConfigurationRepositoryProvider, makaniComponent.mapSourceRepositoryProvider)
      nearbyMapInteractorProvider = DoubleCheck.provider(NearbyMapInteractor_Factory(provideMapEngineProvider)) as Provider<com.syriren.makani.map.interactors.NearbyInteractor>
      discoverySearchPresenterProvider = DiscoverySearchPresenter_Factory(makaniComponent.searchRepositoryProvider, makaniComponent.mapEventsProvider,
          IntegrationModule_Companion_ProvideDebounceDurationFactory.create(), makaniComponent.discoverySearchHintFactoryProvider)
      centerUserLocationMapInteractorProvider = DoubleCheck.provider(CenterUserLocationMapInteractor_Factory(provideMapEngineProvider)) as Provider<com.syriren.makani.map.interactors.CenterUserLocationInteractor>
      mapModePresenterProvider = MapModePresenter_Factory(makaniComponent.appConfigurationRepositoryProvider,
          IntegrationModule_Companion_ProvideDebounceDurationFactory.create())
      homeMapPresenterProvider = HomeMapPresenter_Factory(makaniComponent.mapSourceRepositoryProvider)
      // The update-required presenter compares app configuration with the app version provider.
      updateRequiredPresenterProvider = UpdateRequiredPresenter_Factory(makaniComponent.appConfigurationRepositoryProvider,
          IntegrationModule_Companion_ProvideAppVersionProviderFactory.create())
    }

    /**
     * Sets the activity's members in a fixed order: the view-model factory, the inflation view
     * factory, the Mapbox token, then the FacebookAuthorization. The last is the only line here
     * that calls get, so it builds the scoped Facebook authorization if nothing has built it yet.
     */
    override fun inject(activity: MainActivity) {
      activity.viewModelFactory = MainActivityViewModel.Factory(mainActivityViewModelProvider)
      // The expected size of 45 matches the 45 entries put below. Keys are fully qualified view
      // class names, matched against the name the inflater passes in, so a view whose name is not
      // a key here is not created through this map.
      val builder = MapBuilder.newMapBuilder<String, ViewFactory>(45)
      builder.put("com.syriren.makani.offlinemode.OfflineModeScreen", OfflineModeScreen_InflationFactory(offlineModePresenterProvider))
      builder.put("com.syriren.makani.feedback.FeedbackScreen",
          FeedbackScreen_InflationFactory(makaniComponent.provideLocaleProvider, feedbackPresenterProvider))
      builder.put("com.syriren.makani.editprofile.EditPhoneNumberScreen", EditPhoneNumberScreen_InflationFactory(editPhoneNumberPresenterProvider))
      builder.put("com.syriren.makani.editprofile.EditProfileScreen", EditProfileScreen_InflationFactory(editProfilePresenterProvider))
      builder.put("com.syriren.makani.editprofile.EditContactPhoneNumberScreen",
          EditContactPhoneNumberScreen_InflationFactory(editContactPhoneNumberPresenterProvider))
      // SignUpPasswordScreen and the next four sign-up screens share one presenter provider. It is
      // not memoized, so each get made for these screens yields a separate SignUpPresenter.
      builder.put("com.syriren.makani.signup.SignUpPasswordScreen", SignUpPasswordScreen_InflationFactory(signUpPresenterProvider))
      builder.put("com.syriren.makani.signup.SignUpNameScreen", SignUpNameScreen_InflationFactory(signUpPresenterProvider))
      builder.put("com.syriren.makani.signup.SocialSignUpNameScreen",
          SocialSignUpNameScreen_InflationFactory(socialSignUpPresenterProvider, makaniComponent.provideFacebookAuthorizationProvider))
      builder.put("com.syriren.makani.signup.SignUpScreen", SignUpScreen_InflationFactory(signUpPresenterProvider))
      builder.put("com.syriren.makani.signup.SignUpPhoneNumberScreen", SignUpPhoneNumberScreen_InflationFactory(signUpPresenterProvider))
      builder.put("com.syriren.makani.signup.SignUpVerificationScreen", SignUpVerificationScreen_InflationFactory(signUpPresenterProvider))
      // The Facebook button gets the scoped FacebookAuthorization, the same instance that inject
      // assigns to the activity at the end.
      builder.put("com.syriren.makani.signin.FacebookButton",
          FacebookButton_InflationFactory(makaniComponent.provideFacebookAuthorizationProvider, socialSignInPresenterProvider))
      builder.put("com.syriren.makani.signin.SignInScreen", SignInScreen_InflationFactory(signInPresenterProvider))
      // EditRouteScreen and DirectionsScreen share the per-activity directions interactor but get
      // presenters from an unscoped provider.
      builder.put("com.syriren.makani.route.EditRouteScreen",
          EditRouteScreen_InflationFactory(directionsPresenterProvider, directionsMapInteractorProvider))
      builder.put("com.syriren.makani.route.DirectionsScreen",
          DirectionsScreen_InflationFactory(directionsPresenterProvider, directionsMapInteractorProvider))
      // The stop search screen combines three providers: directions, direction search and the
      // per-activity navigation points interactor.
      builder.put("com.syriren.makani.route.SearchStopScreen",
          SearchStopScreen_InflationFactory(directionsPresenterProvider, directionSearchPresenterProvider, navigationPointsMapInteractorProvider))
      builder.put("com.syriren.makani.route.NavigationPoints", NavigationPoints_InflationFactory(directionsPresenterProvider))
      builder.put("com.syriren.makani.search.SearchScreen", SearchScreen_InflationFactory(searchPresenterProvider, mapBoundsMapInteractorProvider))
      builder.put("com.syriren.makani.search.SearchResultsScreen",
          SearchResultsScreen_InflationFactory(searchResultsPresenterProvider, searchMapInteractorProvider))
      builder.put("com.syriren.makani.resetpassword.ResetPasswordVerificationScreen",
          ResetPasswordVerificationScreen_InflationFactory(resetPasswordPresenterProvider))
      builder.put("com.syriren.makani.resetpassword.ResetPasswordScreen", ResetPasswordScreen_InflationFactory(resetPasswordPresenterProvider))
      builder.put("com.syriren.makani.resetpassword.ResetPasswordPhoneNumberScreen",
          ResetPasswordPhoneNumberScreen_InflationFactory(resetPasswordPresenterProvider))
      // The pick-location screen uses the directions presenter binding together with its own
      // scoped interactor.
      builder.put("com.syriren.makani.customlocation.PickLocationScreen",
          PickLocationScreen_InflationFactory(directionsPresenterProvider, pickLocationMapInteractorProvider))
      // HomeScreen gets the sign-in interceptor alongside its presenter, as PoiComposeView,
      // AllReviewsScreen, FavoritesScreen and MainScreen do.
      builder.put("com.syriren.makani.profile.HomeScreen", HomeScreen_InflationFactory(homePresenterProvider, signInInterceptorProvider))
      builder.put("com.syriren.makani.profile.ProfileMenuView",
          ProfileMenuView_InflationFactory(profileMenuPresenterProvider, IntegrationModule_Companion_ProvideDebounceDurationFactory.create()))
      // GoogleMapView takes only the lifecycle registry, which is built from the activity.
      builder.put("com.syriren.makani.profile.GoogleMapView", GoogleMapView_InflationFactory(provideActivityLifecycleRegistryProvider))
      builder.put("com.syriren.makani.profile.AvatarPreviewScreen", AvatarPreviewScreen_InflationFactory(editProfilePresenterProvider))
      builder.put("com.syriren.makani.details.LocationComposeView", LocationComposeView_InflationFactory(locationDetailsPresenterProvider))
      // LocationDetailsScreen and DetailsScreen both take mainPresenterProvider and the shared
      // per-activity DetailsMapInteractor.
      builder.put("com.syriren.makani.details.LocationDetailsScreen",
          LocationDetailsScreen_InflationFactory(mainPresenterProvider, locationDetailsPresenterProvider, detailsMapInteractorProvider))
      builder.put("com.syriren.makani.details.DetailsScreen",
          DetailsScreen_InflationFactory(mainPresenterProvider, poiDetailsPresenterProvider, detailsMapInteractorProvider))
      builder.put("com.syriren.makani.curatedreviews.CuratedReviewsView", CuratedReviewsView_InflationFactory(curatedReviewsPresenterProvider))
      builder.put("com.syriren.makani.poi.FavoriteButton", FavoriteButton_InflationFactory(favoritesPresenterProvider))
      // PoiComposeView takes four providers: POI details, my review, curated reviews and the
      // sign-in interceptor.
      builder.put("com.syriren.makani.poi.PoiComposeView",
          PoiComposeView_InflationFactory(poiDetailsPresenterProvider, myReviewPresenterProvider, curatedReviewsPresenterProvider,
              signInInterceptorProvider))
      builder.put("com.syriren.makani.navigation.NavigationScreen",
          NavigationScreen_InflationFactory(navigationPresenterProvider, navigationMapInteractorProvider))
      builder.put("com.syriren.makani.reviews.ReviewScreen", ReviewScreen_InflationFactory(editReviewPresenterProvider))
      builder.put("com.syriren.makani.reviews.AllReviewsScreen",
          AllReviewsScreen_InflationFactory(allReviewsPresenterProvider, signInInterceptorProvider))
      builder.put("com.syriren.makani.favorites.FavoritesScreen",
          FavoritesScreen_InflationFactory(favoritePinsPresenterProvider, signInInterceptorProvider))
      // MainScreen takes the nearby interactor, which is scoped per activity, with the main and
      // map presenters and the sign-in interceptor.
      builder.put("com.syriren.makani.main.MainScreen",
          MainScreen_InflationFactory(mainPresenterProvider, mapPresenterProvider, nearbyMapInteractorProvider, signInInterceptorProvider))
      builder.put("com.syriren.makani.discovery.DiscoveryScreen",
          DiscoveryScreen_InflationFactory(discoverySearchPresenterProvider, mapBoundsMapInteractorProvider))
      // MapView gets the application-wide MapEvents, the activity's lifecycle registry and the map
      // presenter.
      builder.put("com.syriren.makani.map.MapView",
          MapView_InflationFactory(makaniComponent.mapEventsProvider, provideActivityLifecycleRegistryProvider, mapPresenterProvider))
      builder.put("com.syriren.makani.map.CenterLocationButton", CenterLocationButton_InflationFactory(centerUserLocationMapInteractorProvider))
      builder.put("com.syriren.makani.map.MapModeButton", MapModeButton_InflationFactory(mapModePresenterProvider))
      builder.put("com.syriren.makani.map.home.MapBoxHomeMapView",
          MapBoxHomeMapView_InflationFactory(provideActivityLifecycleRegistryProvider, homeMapPresenterProvider))
      // The phone input field uses the scoped phone number utility and the locale provider from
      // the application graph.
      builder.put("com.syriren.makani.common.view.PhoneInputTextField",
          PhoneInputTextField_InflationFactory(makaniComponent.provideLibPhoneUtilProvider, makaniComponent.provideLocaleProvider))
      builder.put("com.syriren.makani.appupdate.UpdateRequiredOverlay", UpdateRequiredOverlay_InflationFactory(updateRequiredPresenterProvider))
      // The InflationInjectFactory wraps the finished map. MapBuilder.build makes the map here,
      // once per inject call.
      activity.injectViewFactory = InflationInjectFactory(builder.build())
      // The token comes from the plain field, not from mapboxTokenProvider; both hold the
      // constructor's mapboxToken.
      activity.mapboxToken = makaniComponent.mapboxToken
      activity.facebookAuthorization = makaniComponent.provideFacebookAuthorizationProvider.get() as FacebookAuthorization
    }
  }

  companion object {
    @JvmStatic
    fun factory(): MakaniComponent.Factory {
      return Factory()
    }
  }
}
