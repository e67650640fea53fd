package com.syriren.network

import com.syriren.utils.common.Response
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

/**
 * Retrofit-compatible [CallAdapter] for wrapping every response into the [Response] type.
 *
 * This adapter uses the [ResponseCall] and [Converter] in order to convert incoming requests into [Response]s
 * and also apply [SyrirenError]s.
 *
 */
class ResponseAdapter<BodyT>(
    private val type: Type,
    private val successBodyConverter: (retrofit2.Response<BodyT>) -> BodyT = {
        it.body()!!
    }
) : CallAdapter<BodyT, Call<Response<BodyT>>> {
    override fun responseType() = type

    // Only 2xx responses reach the body converter; any other status becomes an HTTP failure that
    // keeps its status code.
    override fun adapt(call: Call<BodyT>) = ResponseCall(call) {
        if (it.isSuccessful) {
            Response.Success(successBodyConverter(it as retrofit2.Response<BodyT>))
        } else {
            val errorBody = it.errorBody()
            // An error body that does not parse as a SyrirenError gives a null error.
            Response.Failure.Http(it.code(), errorBody?.let(SyrirenErrorConverter::convert))
        }
    }
}
