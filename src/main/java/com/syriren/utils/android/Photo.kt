package com.syriren.utils.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.syriren.utils.common.Consumable
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred

object Photo {

    private const val GALLERY_REQUEST = 301
    private const val CAMERA_REQUEST = 302

    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // Locale.US keeps the timestamp digits ASCII in every device locale.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "AVATAR_${timeStamp}_"
        // createTempFile adds a unique part to the name, so two calls in the same second still get
        // different files.
        return File.createTempFile(imageFileName, ".jpg", context.cacheDir)
    }

    // The results awaited by request code; the activity completes them in onActivityResult (cancelled when none).
    val cache: MutableMap<Int, CompletableDeferred<Uri>> = mutableMapOf()

    // The file uri that the camera writes the photo to.
    var pending: Consumable<Uri> = Consumable(null)

    /** Lets the user pick an image from the gallery. */
    suspend fun photoFromGallery(activity: Activity): Uri {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        return awaitResult(activity, intent, GALLERY_REQUEST)
    }

    /** Lets the user take a photo with the camera. */
    suspend fun photoFromCamera(activity: Activity): Uri {
        val file = createImageFile(activity)
        // The authority must match a FileProvider declared as "<package>.fileprovider". A file
        // outside its configured paths makes this throw.
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
        // Set before launching so the result handler can find the output uri.
        pending = Consumable(uri)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        return awaitResult(activity, intent, CAMERA_REQUEST)
    }

    private suspend fun awaitResult(activity: Activity, intent: Intent, requestCode: Int): Uri {
        val result = CompletableDeferred<Uri>()
        // Only the newest request per code stays live. put returns the previous deferred, and
        // cancelling it makes its waiting caller throw CancellationException.
        cache.put(requestCode, result)?.cancel()
        activity.startActivityForResult(intent, requestCode)
        // Suspends until the activity completes or cancels this deferred.
        return result.await()
    }
}
