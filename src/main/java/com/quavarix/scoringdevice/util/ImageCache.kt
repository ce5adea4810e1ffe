package com.quavarix.scoringdevice.util

import android.graphics.Bitmap
import android.util.LruCache

/**
 * In-memory cache of decoded bitmaps keyed by their URL. The least recently used ones go first
 * once their pixels pass an eighth of the heap.
 */
class ImageCache {

    private val cache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    fun get(url: String): Bitmap? = cache.get(url)

    fun put(url: String, bitmap: Bitmap) {
        cache.put(url, bitmap)
    }
}
