package coil.request

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

/**
 * Sealed, so every direct subclass must be declared in this package and module.
 */
sealed class ImageResult {

    /** The request that produced this result. */
    abstract fun b(): ImageRequest

    /** The [Drawable] associated with this result. */
    abstract fun a(): Drawable?

    /** Extra metadata about this result. */
    class Metadata(
        /**
         * The key that this result is stored in the memory cache under.
         * This may be null.
         */
        val memoryCacheKey: MemoryCache.Key?,

        /** If true, this result was sampled. */
        val isSampled: Boolean,

        /** The [DataSource] this result was read from. */
        val dataSource: DataSource,

        /** If true, the placeholder memory cache key was present. */
        val isPlaceholderMemoryCacheKeyPresent: Boolean
    ) {

        // Compares all four fields; keep it in step with hashCode when fields change.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Metadata) return false

            return memoryCacheKey == other.memoryCacheKey &&
                isSampled == other.isSampled &&
                dataSource == other.dataSource &&
                isPlaceholderMemoryCacheKeyPresent == other.isPlaceholderMemoryCacheKeyPresent
        }

        override fun hashCode(): Int {
            // A null key contributes 0, so metadata without a cache key still hashes.
            var result = memoryCacheKey?.hashCode() ?: 0
            // Booleans add 1 or 0 after multiplying by 31. For a null key and isSampled true: 31 *
            // 0 + 1 = 1.
            result = 31 * result + (if (isSampled) 1 else 0)
            result = 31 * result + dataSource.hashCode()
            result = 31 * result + (if (isPlaceholderMemoryCacheKeyPresent) 1 else 0)
            return result
        }

        // Lists all four fields, including a null memoryCacheKey.
        override fun toString(): String {
            return "Metadata(memoryCacheKey=$memoryCacheKey, isSampled=$isSampled, " +
                "dataSource=$dataSource, isPlaceholderMemoryCacheKeyPresent=$isPlaceholderMemoryCacheKeyPresent)"
        }
    }
}
