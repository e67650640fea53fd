package com.syriren.retainer

public class Retainer {
    private val items = mutableMapOf<String, Any>()

    // Hands out a retained item only once: it is removed from the retainer when loaded.
    @Suppress("UNCHECKED_CAST")
    public fun <T : Any> loadOrElse(key: String, createNew: () -> T): T {
        return if (items.containsKey(key)) {
            // Unchecked cast: a wrong T only fails later, where the caller uses the item.
            items.remove(key) as T
        } else {
            createNew()
        }
    }

    public fun retain(key: String, item: Any) {
        // Retaining a key twice before loading it throws IllegalArgumentException.
        require(!items.containsKey(key)) { "Item with key '$key' is already retained." }
        items[key] = item
    }

    public companion object
}
