/*
 * Forwards all MapboxService calls to the injected service while also exposing the injected base
 * URL and token.
 */
package com.syriren.makani.network.service.mapbox

import javax.inject.Inject
import okhttp3.HttpUrl

class MapboxClient @Inject constructor(
  @MapboxUrl val baseUrl: HttpUrl,
  @MapboxToken val token: String,
  private val service: MapboxService,
) : MapboxService by service
