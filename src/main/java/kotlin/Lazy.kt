/*
 * Builds Lazy values by choosing an implementation. a and c always return a synchronized one, a
 * with a caller-given lock and c with none, while b picks by thread-safety mode.
 */
package kotlin

public fun <T> a(lock: Any?, initializer: () -> T): kotlin.Lazy<T> = SynchronizedLazyImpl(initializer, lock)

public fun <T> b(mode: kotlin.LazyThreadSafetyMode, initializer: () -> T): kotlin.Lazy<T> =
    when (mode) {
        kotlin.LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer, null)
        kotlin.LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
        kotlin.LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
    }

public fun <T> c(initializer: () -> T): kotlin.Lazy<T> = SynchronizedLazyImpl(initializer, null)
