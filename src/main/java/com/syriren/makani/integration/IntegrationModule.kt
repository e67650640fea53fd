/*
 * Supplies Dagger bindings for authorization, the HTTP client, offline routing and phone number
 * parsing. Every provider lives in the companion object, so it can be called without an instance
 * of the abstract module. The two interceptor providers assemble an Interceptors value from
 * injected sets, and provideOkHttpClient consumes an Interceptors to configure the client.
 */
package com.syriren.makani.integration

import android.content.Context
import android.content.SharedPreferences
import com.syriren.authorization.AuthorizationClient
import com.syriren.authorization.FacebookAuthorization
import com.syriren.authorization.createAuthorizationClient
import com.syriren.authorization.internal.FacebookAuthorizationImpl
import com.syriren.authorization.internal.SimpleClient
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.qualifier.DaggerDefault
import com.syriren.makani.common.qualifier.DaggerNetwork
import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.map.router.OfflineRouter
import com.syriren.makani.network.service.Interceptors
import com.syriren.makani.network.service.NetworkInterceptor
import com.syriren.makani.network.service.addInterceptors
import com.syriren.makani.network.service.sortInterceptors
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.io.File
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
internal abstract class IntegrationModule {
  internal companion object {
    /**
     * Singleton scope means one FacebookAuthorizationImpl, bound to the application context, is
     * shared for the component's lifetime.
     */
    @Provides
    @Singleton
    fun provideFacebookAuthorization(@ApplicationContext context: Context): FacebookAuthorization =
      FacebookAuthorizationImpl(
        appId = "YOUR_FACEBOOK_APP_ID",
        applicationContext = context
      )

    /**
     * Unscoped, so each injection builds a new client from the stored preferences, the Retrofit
     * instance and the base URL, wrapped in a SimpleClient named "makani-api".
     */
    @Provides
    fun provideAuthorizationClient(
      sharedPreferences: SharedPreferences,
      retrofit: Retrofit,
      url: HttpUrl
    ): AuthorizationClient = createAuthorizationClient(
      sharedPreferences = sharedPreferences,
      retrofit = retrofit,
      client = SimpleClient("makani-api", url),
      smsLimitEnabled = { Feature.SmsLimitEnabled.isEnabled() }
    )

    @Provides
    @Singleton
    fun provideInterceptors(
      @DaggerDefault interceptors: Set<@JvmSuppressWildcards Interceptor>,
      @DaggerNetwork networkInterceptors: Set<@JvmSuppressWildcards NetworkInterceptor>,
    ): Interceptors = Interceptors(interceptors, networkInterceptors)

    /**
     * Unscoped counterpart that reads the unqualified sets instead and produces a fresh
     * Interceptors on each injection.
     */
    @Provides
    fun provideMakaniInterceptors(
      interceptors: Set<@JvmSuppressWildcards Interceptor>,
      networkInterceptors: Set<@JvmSuppressWildcards NetworkInterceptor>,
    ): Interceptors = Interceptors(interceptors, networkInterceptors)

    /**
     * The cache limit is 10L * 1024 * 1024 = 10,485,760 bytes (10 MiB), kept in the app cache
     * directory, which the system may clear when storage runs low.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
      interceptors: Interceptors,
      @ApplicationContext context: Context
    ): OkHttpClient = OkHttpClient.Builder()
      .apply {
        // http cache
        cache(Cache(context.cacheDir, 10L * 1024 * 1024))
        // Interceptors are added before sortInterceptors runs, so the sort sees them. Swapping the
        // two calls would sort a builder that does not yet hold them.
        addInterceptors(interceptors)
        sortInterceptors()
      }

      .build()

    /**
     * Unscoped, so each injection creates a new OfflineRouter with Dispatchers.IO as its
     * dispatcher. The folder factory maps a version to <external files dir>/routes/<version>, so
     * "v2" becomes .../routes/v2. The path is resolved each time the factory is called.
     */
    @Provides
    fun provideOfflineRouter(
      @ApplicationContext context: Context,
      offlineModeRepository: OfflineModeRepository,
      moshi: Moshi,
    ): OfflineRouter = OfflineRouter(
      dispatcher = Dispatchers.IO,
      offlineModeRepository = offlineModeRepository,
      routeFolderFactory = { version ->
        File(context.getExternalFilesDir(null), "routes")
          .let { File(it, version) }
      },
      moshi = moshi
    )

    /**
     * Unscoped, so each injection calls createInstance again.
     */
    @Provides
    fun provideLibPhoneUtil(@ApplicationContext context: Context): PhoneNumberUtil =
      PhoneNumberUtil.createInstance(context)

  }
}
