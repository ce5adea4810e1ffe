package com.quavarix.scoringdevice.domain.service

import com.quavarix.scoringdevice.data.api.NetworkException
import com.quavarix.scoringdevice.data.api.dto.response.GetScoringDeviceGroupResponse
import com.quavarix.scoringdevice.domain.model.LoadResultState
import com.quavarix.scoringdevice.domain.model.PollingState
import com.quavarix.scoringdevice.domain.repository.AgssApiRepository
import com.quavarix.scoringdevice.util.AgssLogger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Service responsible for polling the server every 5 seconds
 * Exposes StateFlow for centralized state management as per Single Source of Truth
 */
@Singleton
class PollingService @Inject constructor(
    private val apiRepository: AgssApiRepository
) {
    
    /**
     * SupervisorJob keeps one failed child from cancelling the scope. Main dispatcher means the
     * state flows are written on the main thread. The scope itself is never cancelled.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var pollingJob: Job? = null
    
    // Selected group and device type for API calls
    private var groupId: Int? = null
    private var deviceType: Int? = null
    
    // StateFlow for polling state exposure
    private val _pollingState = MutableStateFlow<PollingState>(PollingState.NoExerciseSelected)
    val pollingState: StateFlow<PollingState> = _pollingState.asStateFlow()
    
    // StateFlow for load result state exposure
    private val _loadResultState = MutableStateFlow<LoadResultState>(LoadResultState.NotYetLoaded)
    val loadResultState: StateFlow<LoadResultState> = _loadResultState.asStateFlow()
    
    /**
     * Start polling for server state changes
     */
    fun startPolling(groupId: Int, deviceType: Int) {
        AgssLogger.logDebug("PollingService: Starting polling - groupId=$groupId, deviceType=$deviceType")
        
        // Stop any existing polling
        stopPolling()
        
        // Store group and device type for API calls
        this.groupId = groupId
        this.deviceType = deviceType
        
        // Start new polling job
        pollingJob = serviceScope.launch {
            // The first poll runs at once. Each delay starts after the request ends, so the period
            // is 5 s plus request time.
            while (isActive) {
                try {
                    pollOnce()
                    delay(POLLING_INTERVAL_MS)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    AgssLogger.logError("PollingService: Polling error - ${e.message}")
                    delay(POLLING_INTERVAL_MS) // Continue polling even after error
                }
            }
        }
    }
    
    /**
     * Stop polling for state changes
     */
    fun stopPolling() {
        AgssLogger.logDebug("PollingService: Stopping polling")
        // Cancel does not wait for the job to finish.
        pollingJob?.cancel()
        pollingJob = null
    }
    
    /**
     * Perform a single poll request to get current server state
     */
    private suspend fun pollOnce() {
        // Both ids are set together in startPolling, so before the first start neither is set and
        // no request is made.
        val currentGroupId = groupId ?: return
        val currentDeviceType = deviceType ?: return
        
        try {
            val response = apiRepository.getScoringDeviceGroup(currentGroupId, currentDeviceType)
            handleSuccessResponse(response)
        } catch (e: Exception) {
            // Cancellation by stopPolling or a new startPolling is no failed request.
            if (e is CancellationException) throw e
            handleErrorResponse(e)
        }
    }
    
    /**
     * Handle successful API response and determine state
     */
    private fun handleSuccessResponse(response: GetScoringDeviceGroupResponse?) {
        // Update load result state to indicate successful load
        if (_loadResultState.value != LoadResultState.SuccessfullyLoaded) {
            _loadResultState.value = LoadResultState.SuccessfullyLoaded
        }
        
        // Determine state based on response
        val newState = determineState(response)
        
        // Only update state if it has actually changed
        if (!areStatesEqual(_pollingState.value, newState)) {
            // States count as equal when they are the same kind with the same execution id, so
            // newer response data for an unchanged execution is not emitted.
            AgssLogger.logDebug("PollingService: State transition: ${_pollingState.value::class.java.simpleName} -> ${newState::class.java.simpleName}")
            _pollingState.value = newState
        }
    }
    
    /**
     * Handle error response from API call
     */
    private fun handleErrorResponse(exception: Exception) {
        AgssLogger.logError("PollingService: API error - ${exception.message}")
        
        // Errors are classified by case-sensitive substrings of the message, checked in order: a
        // message holding both "401" and "timeout" becomes Unauthorized, and a null message
        // becomes OtherError.
        val newLoadState = when {
            // Check for 401 Unauthorized
            exception.message?.contains("401") == true -> LoadResultState.Unauthorized
            
            // Check for network errors
            exception is NetworkException ||
            exception.message?.contains("network") == true || 
            exception.message?.contains("timeout") == true -> LoadResultState.NetworkAccessError
            
            // All other errors
            else -> LoadResultState.OtherError
        }
        
        // Update load result state if changed
        if (_loadResultState.value != newLoadState) {
            // The polling state is left untouched on error, so the screen keeps showing the last
            // exercise while this flow reports the failure.
            _loadResultState.value = newLoadState
        }
        
        // Keep existing screen state (don't transition to ScoreEntry or NoExerciseSelected)
    }
    
    /**
     * Determine polling state based on server response
     */
    private fun determineState(response: GetScoringDeviceGroupResponse?): PollingState {
        // If no response or no currently scored exercise -> NoExerciseSelected
        if (response?.scoredExercise == null) {
            AgssLogger.logDebug("PollingService: No scored exercise -> NoExerciseSelected")
            return PollingState.NoExerciseSelected
        }
        
        // Extract execution DTO from response
        val executionDto = response.scoredExercise.executions?.firstOrNull { it.currentExecution }
        
        // This holds both when executions is null and when no execution has currentExecution set.
        // If several are flagged, the first wins.
        if (executionDto == null) {
            AgssLogger.logDebug("PollingService: No current execution -> NoExerciseSelected")
            return PollingState.NoExerciseSelected
        }
        
        AgssLogger.logDebug("PollingService: Execution ${executionDto.id}, Scores count: ${executionDto.scores.size}, ResultType: ${executionDto.resultType}, NotStarted: ${executionDto.notStarted}")
        
        // Score count decides the state: 0 gives ExerciseScoredOnMain, 1 depends on resultType and
        // notStarted, more than 1 gives NoExerciseSelected.
        return when {
            // Case: Exercise scored on main running screen
            executionDto.scores.isEmpty() -> {
                AgssLogger.logDebug("PollingService: Empty scores -> ExerciseScoredOnMain")
                PollingState.ExerciseScoredOnMain(response, executionDto)
            }
            
            // Cases with single score
            executionDto.scores.size == 1 -> {
                val score = executionDto.scores[0]
                
                AgssLogger.logDebug("PollingService: Score details - Type: ${score.type}, Score: ${score.score}, Scale: ${score.scale}, EntryMode: ${score.scoreEntryMode}, IsPenalty: ${score.isPenalty}")
                
                // Check if score is already entered (result type 0 is a score result)
                if (executionDto.resultType == 0 && !executionDto.notStarted) {
                    // Reached only when resultType is 0 and notStarted is false. A null score
                    // means entry is still pending.
                    if (score.score != null) {
                        AgssLogger.logDebug("PollingService: Score exists (${score.score}) -> AlreadyScored")
                        // Case: Score already entered
                        PollingState.AlreadyScored(response, executionDto)
                    } else {
                        AgssLogger.logDebug("PollingService: Score field is null (Type: ${score.type}) -> ScoreEntry")
                        // Case: Score input field without actual score
                        PollingState.ScoreEntry(response, executionDto)
                    }
                } else {
                    // Any resultType other than 0, or notStarted set, ends here whatever the score
                    // holds.
                    AgssLogger.logDebug("PollingService: ResultType != Score or NotStarted -> NoScoreRequired")
                    // Case: No score required
                    PollingState.NoScoreRequired(response, executionDto)
                }
            }
            
            // Multiple scores are not expected
            else -> {
                AgssLogger.logError("PollingService: Multiple scores (${executionDto.scores.size}) - unexpected!")
                PollingState.NoExerciseSelected
            }
        }
    }
    
    /**
     * Compare two states to determine if they are equal
     */
    private fun areStatesEqual(state1: PollingState, state2: PollingState): Boolean {
        // Only the state kind and execution id are compared. Other fields of the response are
        // ignored.
        return when {
            state1 is PollingState.NoExerciseSelected && state2 is PollingState.NoExerciseSelected -> true
            state1 is PollingState.AlreadyScored && state2 is PollingState.AlreadyScored -> {
                state1.execution.id == state2.execution.id
            }
            state1 is PollingState.ExerciseScoredOnMain && state2 is PollingState.ExerciseScoredOnMain -> {
                // Execution is nullable for this state, so two null executions compare equal.
                state1.execution?.id == state2.execution?.id
            }
            state1 is PollingState.NoScoreRequired && state2 is PollingState.NoScoreRequired -> {
                state1.execution.id == state2.execution.id
            }
            state1 is PollingState.ScoreEntry && state2 is PollingState.ScoreEntry -> {
                state1.execution.id == state2.execution.id
            }
            else -> false
        }
    }
    
    companion object {
        /**
         * 5000 ms gives 5 s between the end of one poll and the start of the next.
         */
        private const val POLLING_INTERVAL_MS = 5000L
    }
}
