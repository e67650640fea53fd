package com.syriren.utils.android

import android.content.Context
import com.syriren.utils.common.Consumable
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Photo {

    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "AVATAR_${timeStamp}_"
        return File.createTempFile(imageFileName, ".jpg", context.cacheDir)
    }

    val cache: MutableMap<Any, Any?> = mutableMapOf()

    var pending: Consumable<Any?> = Consumable(null)
}
