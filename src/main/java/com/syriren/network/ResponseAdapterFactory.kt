/*
 * Tells Retrofit which service return types get a ResponseAdapter: only Call<Response<X>>, with X
 * passed on as the body type. Any other shape returns null, which lets Retrofit try its other call
 * adapter factories.
 */
package com.syriren.network

import com.syriren.utils.common.Response
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object ResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        return when (getRawType(type)) {
            Call::class.java -> {

                // getParameterUpperBound resolves a wildcard such as out X to X, so variance does
                // not hide the wrapped type.
                val containerType = getParameterUpperBound(0, type as ParameterizedType)
                when (getRawType(containerType)) {
                    Response::class.java -> {

                        val bodyType = getParameterUpperBound(0, containerType as ParameterizedType)
                        return when (bodyType) {
                            // For Call<Response<Unit>> the success converter returns Unit instead
                            // of calling body()!!, so an empty success body does not throw.
                            Unit::class.java -> ResponseAdapter<Any>(bodyType) {}
                            else -> ResponseAdapter<Any>(bodyType)
                        }
                    }
                    else -> null
                }
            }
            else -> null
        }
    }
}
