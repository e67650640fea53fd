package com.syriren.makani.map.router

/**
 * A version of the downloaded routing graph, named as its folder under the routes folder (the routing part's
 * synchronization version).
 */
sealed class Version(val name: String) {

    class Named(name: String) : Version(name)

    override fun equals(other: Any?): Boolean = other is Version && other.name == name

    override fun hashCode(): Int = name.hashCode()

    companion object {
        fun fromName(name: String): Version = Named(name.trim())
    }
}
