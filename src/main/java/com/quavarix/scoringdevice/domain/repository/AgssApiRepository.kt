package com.quavarix.scoringdevice.domain.repository

import com.quavarix.scoringdevice.data.api.AlreadyLoggedInException
import com.quavarix.scoringdevice.data.api.dto.request.ScoreExerciseRequest
import com.quavarix.scoringdevice.data.api.dto.response.GetScoringDeviceGroupResponse
import com.quavarix.scoringdevice.domain.model.ScoringDeviceGroup

/**
 * Repository interface for AGSS API operations
 */
interface AgssApiRepository {
    
    /**
     * Login to the AGSS scoring device with credentials
     * Returns true if login was successful, false otherwise
     */
    @Throws(AlreadyLoggedInException::class)
    suspend fun login(username: String, password: String): Boolean
    
    /**
     * Logout from the AGSS scoring device
     * Returns true if logout was successful, false otherwise
     */
    suspend fun logout(): Boolean
    
    /**
     * Check if there's an open authentication session
     */
    fun hasOpenSession(): Boolean
    
    /**
     * Fetch scoring device groups from the server
     * Returns list of groups or throws exception on error
     */
    suspend fun getScoringDeviceGroups(): List<ScoringDeviceGroup>
    
    /**
     * Ping the server to test connectivity and valid credentials
     * Returns true if ping was successful, false otherwise
     */
    suspend fun ping(): Boolean
    
    /**
     * Get scoring device group data including scored exercise
     * Returns GetScoringDeviceGroupResponse, null when nothing is selected, or throws exception on error
     */
    suspend fun getScoringDeviceGroup(
        groupId: Int, 
        deviceType: Int
    ): GetScoringDeviceGroupResponse?
    
    /**
     * Submit score for an exercise
     * @param request The score exercise request containing execution ID and score data
     * @throws Exception if the request fails
     */
    suspend fun scoreExercise(request: ScoreExerciseRequest)
}
