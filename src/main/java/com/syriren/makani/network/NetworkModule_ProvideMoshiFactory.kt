/*
 * Builds a Moshi instance by registering the custom adapters, then "type"-keyed polymorphic
 * factories for SearchHint and PlaceEvent, an Instant adapter, a MapboxLocation adapter, and
 * finally reflection-based Kotlin support. Moshi tries adapters in the order they were added, so
 * earlier ones win.
 */
package com.syriren.makani.network

import com.syriren.makani.network.service.mapbox.MapboxLocation
import com.syriren.makani.network.service.offline.PlaceEvent
import com.syriren.makani.network.service.offline.SingleUrlJsonAdapter
import com.syriren.makani.network.service.offline.registerInstantAdapter
import com.syriren.makani.network.service.place.CategoryHint
import com.syriren.makani.network.service.place.PlaceHint
import com.syriren.makani.network.service.place.SearchHint
import com.syriren.makani.network.service.place.UnknownHint
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.internal.DaggerGenerated
import dagger.internal.Factory

@DaggerGenerated
public class NetworkModule_ProvideMoshiFactory : Factory<Moshi> {
  public override fun get(): Moshi {
    val builder = Moshi.Builder()
    builder.add(NullableUpdateReviewRequestAdapter())
    builder.add(SingleUrlJsonAdapter())
    builder.add(PlaceWithExtraAdapter())
    // A "type" of "PlaceSuggestion" decodes as PlaceHint, while an unrecognized label such as
    // "Other" yields UnknownHint instead of an exception.
    builder.add(
        PolymorphicJsonAdapterFactory.of(SearchHint::class.java, "type")
            .withDefaultValue(UnknownHint)
            .withSubtype(CategoryHint::class.java, "CategorySuggestion")
            .withSubtype(PlaceHint::class.java, "PlaceSuggestion")
    )
    // PlaceEvent uses the same scheme: CREATE, UPDATE and DELETE pick the subtype, and any other
    // label gives PlaceEvent.UnknownEvent.
    builder.add(
        PolymorphicJsonAdapterFactory.of(PlaceEvent::class.java, "type")
            .withDefaultValue(PlaceEvent.UnknownEvent)
            .withSubtype(PlaceEvent.NewPlaceEvent::class.java, "CREATE")
            .withSubtype(PlaceEvent.UpdatedPlaceEvent::class.java, "UPDATE")
            .withSubtype(PlaceEvent.DeletePlaceEvent::class.java, "DELETE")
    )
    builder.registerInstantAdapter()
    builder.add(MapboxLocation::class.java, MapboxLocation.JsonAdapter)
    // Added last so it only serves classes that no earlier adapter handled.
    builder.add(KotlinJsonAdapterFactory())
    return builder.build()
  }

  public companion object {
    /**
     * The factory has no inputs, so one instance is reused, yet each get() still builds a new
     * Moshi.
     */
    private val INSTANCE: NetworkModule_ProvideMoshiFactory = NetworkModule_ProvideMoshiFactory()

    @JvmStatic
    public fun create(): NetworkModule_ProvideMoshiFactory = INSTANCE
  }
}
