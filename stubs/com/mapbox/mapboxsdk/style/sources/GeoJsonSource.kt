// Stand-in for the Mapbox Maps SDK's GeoJsonSource (9.2.1 is served, but its sources are native peers): the
// features last set, as plain state.
package com.mapbox.mapboxsdk.style.sources

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry

class GeoJsonSource @JvmOverloads constructor(id: String, features: FeatureCollection? = null) : Source(id) {

    var featureCollection: FeatureCollection = features ?: FeatureCollection.fromFeatures(emptyList())
        private set

    constructor(id: String, feature: Feature) : this(id, FeatureCollection.fromFeature(feature))

    constructor(id: String, geometry: Geometry) : this(id, Feature.fromGeometry(geometry))

    fun setGeoJson(features: FeatureCollection) {
        featureCollection = features
    }

    fun setGeoJson(feature: Feature) = setGeoJson(FeatureCollection.fromFeature(feature))

    fun setGeoJson(geometry: Geometry) = setGeoJson(Feature.fromGeometry(geometry))

    fun setGeoJson(json: String) = setGeoJson(FeatureCollection.fromJson(json))

    fun querySourceFeatures(): List<Feature> = featureCollection.features().orEmpty()
}
