/*
 * Persists the device's connection settings and its scoring group and type in one private
 * SharedPreferences file, keyed by the companion constants. Each save writes its values in a
 * single edit, and each getter turns a missing entry into null, so callers test for null rather
 * than for default values.
 */
package com.quavarix.scoringdevice.data.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of PreferencesRepository using SharedPreferences.
 */
@Singleton
class PreferencesRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : PreferencesRepository {

    /**
     * Opened once per instance; since the class is a singleton, every read and write goes through
     * this one handle.
     */
    private val prefs: SharedPreferences = 
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun savePreferences(deviceName: String, serverUrl: String) {
        // The core-ktx edit block applies asynchronously by default and writes both keys in one
        // editor, so they are stored together rather than one at a time.
        prefs.edit {
            putString(KEY_DEVICE_NAME, deviceName)
            putString(KEY_SERVER_URL, serverUrl)
        }
    }

    override fun getDeviceName(): String? {
        return prefs.getString(KEY_DEVICE_NAME, null)
    }

    override fun getServerUrl(): String? {
        return prefs.getString(KEY_SERVER_URL, null)
    }

    override fun hasValidPreferences(): Boolean {
        val deviceName = getDeviceName()
        val serverUrl = getServerUrl()
        // Blank values count as missing: a saved device name of "  " makes this false even though
        // a string is stored.
        return !deviceName.isNullOrBlank() && !serverUrl.isNullOrBlank()
    }
    
    override fun saveScoringDeviceGroup(groupId: Int, groupName: String) {
        prefs.edit {
            putInt(KEY_SCORING_DEVICE_GROUP_ID, groupId)
            putString(KEY_SCORING_DEVICE_GROUP_NAME, groupName)
        }
    }
    
    override fun saveScoringDeviceType(deviceType: Int) {
        prefs.edit { putInt(KEY_SCORING_DEVICE_TYPE, deviceType) }
    }
    
    override fun getScoringDeviceGroupId(): Int? {
        // -1 marks absence, so a stored group id of -1 reads back as null, the same as never
        // saved, while 0 or any other value round-trips unchanged.
        val value = prefs.getInt(KEY_SCORING_DEVICE_GROUP_ID, -1)
        return if (value == -1) null else value
    }
    
    override fun getScoringDeviceGroupName(): String? {
        return prefs.getString(KEY_SCORING_DEVICE_GROUP_NAME, null)
    }
    
    override fun getScoringDeviceType(): Int? {
        // Same -1 convention as the group id.
        val value = prefs.getInt(KEY_SCORING_DEVICE_TYPE, -1)
        return if (value == -1) null else value
    }

    /**
     * Clears all saved preferences.
     */
    @Suppress("unused")
    fun clearPreferences() {
        // Removes every key in the file, including group and type, so every getter returns null
        // afterwards and hasValidPreferences is false.
        prefs.edit { clear() }
    }

    companion object {
        private const val PREFS_NAME = "agss_scoring_device_prefs"
        private const val KEY_DEVICE_NAME = "device_name"
        private const val KEY_SERVER_URL = "server_url"
        private const val KEY_SCORING_DEVICE_GROUP_ID = "scoring_device_group_id"
        private const val KEY_SCORING_DEVICE_GROUP_NAME = "scoring_device_group_name"
        private const val KEY_SCORING_DEVICE_TYPE = "scoring_device_type"
    }
}
