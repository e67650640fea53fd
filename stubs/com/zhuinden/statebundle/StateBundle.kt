// Stand-in for state-bundle's StateBundle (library not served): a Parcelable key-value bundle that
// views implementing simple-stack's Bundleable hand to the Navigator, which keeps it per navigation key.
// Only the members the app calls are public: the no-arg constructor, putString/getString and
// putParcelable/getParcelable.
package com.zhuinden.statebundle

import android.os.Parcel
import android.os.Parcelable

class StateBundle() : Parcelable {

    private val values = LinkedHashMap<String, Any?>()

    fun putString(key: String, value: String?) {
        values[key] = value
    }

    fun getString(key: String): String? = values[key] as? String

    fun putParcelable(key: String, value: Parcelable?) {
        values[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Parcelable> getParcelable(key: String): T? = values[key] as T?

    override fun equals(other: Any?): Boolean = other is StateBundle && other.values == values

    override fun hashCode(): Int = values.hashCode()

    override fun toString(): String = "StateBundle$values"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(values.size)
        for ((key, value) in values) {
            dest.writeString(key)
            dest.writeValue(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StateBundle> = object : Parcelable.Creator<StateBundle> {
            override fun createFromParcel(source: Parcel): StateBundle {
                val bundle = StateBundle()
                repeat(source.readInt()) {
                    val key = source.readString()!!
                    bundle.values[key] = source.readValue(StateBundle::class.java.classLoader)
                }
                return bundle
            }

            override fun newArray(size: Int): Array<StateBundle?> = arrayOfNulls(size)
        }
    }
}
