/*
 * Lists the outcomes one poll of the scoring group can produce, so callers can handle each case
 * with an exhaustive when.
 */
package com.quavarix.scoringdevice.domain.model

import com.quavarix.scoringdevice.data.api.dto.response.ExecutionDto
import com.quavarix.scoringdevice.data.api.dto.response.GetScoringDeviceGroupResponse

/**
 * Result of polling for exercise status.
 */
sealed class PollingState {
    /**
     * Carries no data, so one shared object serves every occurrence.
     */
    object Unauthorized : PollingState()
    
    data class Error(val message: String) : PollingState()
    
    object NoExerciseSelected : PollingState()
    
    data class AlreadyScored(
        val response: GetScoringDeviceGroupResponse,
        val execution: ExecutionDto
    ) : PollingState()
    
    /**
     * The only state whose execution may be null; the other states carrying a response all require
     * one.
     */
    data class ExerciseScoredOnMain(
        val response: GetScoringDeviceGroupResponse,
        val execution: ExecutionDto?
    ) : PollingState()
    
    data class NoScoreRequired(
        val response: GetScoringDeviceGroupResponse,
        val execution: ExecutionDto
    ) : PollingState()
    
    data class ScoreEntry(
        val response: GetScoringDeviceGroupResponse,
        val execution: ExecutionDto
    ) : PollingState()
}
