package com.syriren.utils.common

/**
 * Result of a remote (or local) call: either a [Success] carrying the value,
 * or a [Failure] describing an HTTP error or a network problem.
 */
sealed class Response<out T> {

    data class Success<out T>(val value: T) : Response<T>() {
        val data: T get() = value
    }

    inline fun <R> map(transform: (T) -> R): Response<R> = when (this) {
        is Success -> Success(transform(value))
        is Failure -> this
    }

    sealed class Failure : Response<Nothing>() {

        /**
         * The server answered with a non-successful HTTP [code], optionally described by a [SyrirenError].
         */
        data class Http(val code: Int, val error: SyrirenError? = null) : Failure()

        /**
         * The call did not reach the server or its answer could not be read.
         */
        data class Network(val throwable: Throwable) : Failure() {
            val error: Throwable get() = throwable
        }
    }
}
