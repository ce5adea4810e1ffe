package com.quavarix.scoringdevice.domain.repository

/**
 * Repository interface for managing app preferences
 */
interface PreferencesRepository {
    /**
     * Save device name and server URL to preferences
     */
    fun savePreferences(deviceName: String, serverUrl: String)
    
    /**
     * Save scoring device group information to preferences
     */
    fun saveScoringDeviceGroup(groupId: Int, groupName: String)
    
    /**
     * Save scoring device type for the selected group
     */
    fun saveScoringDeviceType(deviceType: Int)
    
    /**
     * Get device name from preferences
     */
    fun getDeviceName(): String?
    
    /**
     * Get server URL from preferences
     */
    fun getServerUrl(): String?
    
    /**
     * Get scoring device group ID from preferences
     */
    fun getScoringDeviceGroupId(): Int?
    
    /**
     * Get scoring device group name from preferences
     */
    fun getScoringDeviceGroupName(): String?
    
    /**
     * Get scoring device type from preferences
     */
    fun getScoringDeviceType(): Int?
    
    /**
     * Check if preferences are set and valid
     */
    fun hasValidPreferences(): Boolean
}
