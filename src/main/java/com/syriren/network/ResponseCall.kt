package com.syriren.network

import com.syriren.utils.common.Response
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback

/**
 * This is the responsible call that is being used by our implementation of the [ResponseAdapter].
 *
 * @param delegate: The original [Call] to create this one.
 * @param responseMapper: The mapper for the incoming [retrofit2.Response] as the original Retrofit Response is not needed to be sent.
 *
 */
class ResponseCall<BodyT>(
    private val delegate: Call<BodyT>,
    private val responseMapper: (retrofit2.Response<*>) -> Response<BodyT>
) : Call<Response<BodyT>> {

    /**
     * Transport failures are delivered through onResponse as a successful Retrofit response
     * wrapping Response.Failure.Network, so this call never invokes the callback's onFailure.
     */
    override fun enqueue(callback: Callback<Response<BodyT>>) = delegate.enqueue(object : Callback<BodyT> {
        override fun onFailure(call: Call<BodyT>, throwable: Throwable) = callback.onResponse(
            this@ResponseCall,
            retrofit2.Response.success(Response.Failure.Network(throwable))
        )

        override fun onResponse(call: Call<BodyT>, retrofitResponse: retrofit2.Response<BodyT>) = callback.onResponse(
            this@ResponseCall,
            retrofit2.Response.success(responseMapper(retrofitResponse))
        )
    })

    /**
     * Unlike enqueue, execute does not wrap exceptions from the delegate into Network failures;
     * they propagate to the caller.
     */
    override fun execute(): retrofit2.Response<Response<BodyT>> =
        retrofit2.Response.success(responseMapper(delegate.execute()))

    override fun isExecuted() = delegate.isExecuted

    /**
     * The clone reuses the same mapper, so responses are adapted the same way.
     */
    override fun clone() = ResponseCall(delegate.clone(), responseMapper)

    override fun isCanceled() = delegate.isCanceled

    override fun cancel() = delegate.cancel()

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
