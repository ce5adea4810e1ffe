/*
 * Shows images in an ImageView from a URL or a Base64 string. Each load first shows a placeholder,
 * then decodes on an IO coroutine and switches to the main thread to set the bitmap, or sets an
 * error image if any step throws. URL bitmaps are kept in a shared cache keyed by the exact URL
 * string, so a repeated URL is shown at once without a request. Base64 images are never cached.
 */
package com.quavarix.scoringdevice.util

import android.graphics.Bitmap
import android.util.Base64
import android.widget.ImageView
import com.quavarix.scoringdevice.R
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageLoader {

    /**
     * Lives for the whole process and is shared by every loadFromUrl call; only successfully
     * decoded bitmaps are put into it.
     */
    private val cache = ImageCache()

    fun loadFromUrl(
        imageView: ImageView,
        url: String,
        placeholder: Int = R.drawable.placeholder_image
    ) {
        // Set placeholder image while loading
        imageView.setImageResource(placeholder)

        // Try to get bitmap from cache
        val cachedBitmap = cache.get(url)

        // A hit is set on the caller's thread right away, replacing the placeholder just set, and
        // no coroutine is started.
        if (cachedBitmap != null) {
            AgssLogger.logInfo("ImageLoader: Cache hit for $url")
            imageView.setImageBitmap(cachedBitmap)
            return
        }

        // If not in cache, download it
        AgssLogger.logInfo("ImageLoader: Loading from URL: $url")
        // Each call gets its own scope that nothing cancels, so if one view is loaded twice, the
        // download that finishes last decides what it shows.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val bitmap = downloadBitmap(url)
                // downloadBitmap never returns null, so only real bitmaps reach the cache.
                cache.put(url, bitmap)

                withContext(Dispatchers.Main) {
                    imageView.setImageBitmap(bitmap)
                }
                AgssLogger.logInfo("ImageLoader: Successfully loaded from URL: $url")
            } catch (e: Exception) {
                AgssLogger.logError("ImageLoader: Failed to load from URL: $url", e)

                // Show error placeholder on main thread
                withContext(Dispatchers.Main) {
                    imageView.setImageResource(R.drawable.error_image)
                }
            }
        }
    }

    fun loadFromBase64(
        imageView: ImageView,
        base64: String,
        placeholder: Int = R.drawable.placeholder_image
    ) {
        // Set placeholder image while loading
        imageView.setImageResource(placeholder)

        AgssLogger.logInfo("ImageLoader: Loading from Base64 (${base64.length} chars)")

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Malformed Base64 makes decode throw IllegalArgumentException, which the catch
                // below handles.
                val imageBytes = Base64.decode(base64, Base64.DEFAULT)
                val bitmap = android.graphics.BitmapFactory.decodeByteArray(
                    imageBytes,
                    0,
                    imageBytes.size
                )

                if (bitmap != null) {
                    withContext(Dispatchers.Main) {
                        imageView.setImageBitmap(bitmap)
                    }
                    AgssLogger.logInfo("ImageLoader: Successfully loaded from Base64")
                } else {
                    // Turning a null bitmap into an exception lets the single catch show the error
                    // image for both kinds of bad input.
                    throw Exception("Failed to decode bitmap from Base64")
                }
            } catch (e: Exception) {
                AgssLogger.logError("ImageLoader: Failed to load from Base64", e)

                // Show error placeholder on main thread
                withContext(Dispatchers.Main) {
                    imageView.setImageResource(R.drawable.error_image)
                }
            }
        }
    }

    private fun downloadBitmap(urlString: String): Bitmap {
        val connection = URL(urlString).openConnection() as HttpURLConnection
        connection.doInput = true
        connection.connectTimeout = 10000 // 10 seconds
        connection.readTimeout = 10000 // 10 seconds
        // The stream and connection are released on every exit, a failed request or read included.
        try {
            connection.connect()

            val bitmap = connection.inputStream.use { android.graphics.BitmapFactory.decodeStream(it) }

            // decodeStream gives null when the bytes are not a readable image, and the throw makes
            // that case fail like a network error.
            return bitmap ?: throw Exception("Failed to decode bitmap from URL")
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Only empties the view. The cache and any running load are untouched, so a pending load can
     * still set a bitmap afterwards.
     */
    fun clear(imageView: ImageView) {
        imageView.setImageDrawable(null)
    }
}
