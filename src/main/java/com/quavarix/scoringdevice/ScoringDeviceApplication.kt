package com.quavarix.scoringdevice

import android.util.Log
import com.quavarix.scoringdevice.util.AgssLogger
import dagger.hilt.android.HiltAndroidApp
import java.util.UUID

/**
 * Application class for AGSS Scoring Device.
 * Annotated with @HiltAndroidApp to enable Hilt dependency injection.
 */
@HiltAndroidApp
class ScoringDeviceApplication : Hilt_ScoringDeviceApplication() {

    companion object {
        const val TAG = "ScoringDeviceApp"
        private const val PREF_DEVICE_ID = "device_id"
        private const val PREF_DEVICE_NAME = "device_name"
    }

    // Device identification
    lateinit var deviceId: String
        private set

    lateinit var deviceIdUuid: UUID
        private set

    override fun onCreate() {
        super.onCreate()

        // Initialize device ID (unique per device installation)
        deviceId = getOrCreateDeviceId()
        // Throws IllegalArgumentException if the stored value is not UUID text; this class only
        // ever stores UUID.randomUUID() output. Must run before initializeLogging(), which reads
        // this lateinit field.
        deviceIdUuid = UUID.fromString(deviceId)

        // Initialize logging with our custom logger
        initializeLogging()
    }

    /**
     * Gets or creates a unique device ID that persists across app restarts.
     */
    private fun getOrCreateDeviceId(): String {
        val prefs = getSharedPreferences("agss_prefs", MODE_PRIVATE)
        var id = prefs.getString(PREF_DEVICE_ID, null)

        if (id == null) {
            // Generate a new unique device ID and persist it
            id = UUID.randomUUID().toString()
            // apply() writes asynchronously; the id is returned from memory, so callers need not
            // wait for the write.
            prefs.edit().putString(PREF_DEVICE_ID, id).apply()
        }
        return id
    }

    private fun initializeLogging() {
        val prefs = getSharedPreferences("agss_scoring_device_prefs", MODE_PRIVATE)
        // getString is typed nullable even with a default, hence the elvis fallback.
        val deviceName = prefs.getString(PREF_DEVICE_NAME, "Unknown Device") ?: "Unknown Device"

        // Initialize the AgssLogger
        AgssLogger.init(
            ctx = this,
            devId = deviceIdUuid,
            devName = deviceName
        )

        Log.d(TAG, "Application started - Device: $deviceName ($deviceId)")
        Log.d(TAG, "Log directory: ${AgssLogger.getLogDirectoryPath()}")
    }
}
