/*
 * Implements OfflineMapProvider by reading a bundled mbtiles resource from the classpath instead
 * of from the offline component store.
 */
package com.syriren.makani.offlinemap.fake

import com.syriren.makani.offlinemap.OfflineMap
import com.syriren.makani.offlinemap.OfflineMapProvider

class FakeOfflineMapProvider : OfflineMapProvider {

    override fun get(): OfflineMap? {
        this::class.java.getResourceAsStream("/libya.mbtiles")!!
        throw NullPointerException()
    }
}
