/*
 * Polls the scoring device group endpoint every five seconds and turns each response into a
 * PollingState that the screen uses to navigate. startPolling reads the group id and device type
 * from preferences, then runs one loop in viewModelScope. A new state is published only when its
 * kind or its execution id differs from the current one, so repeated polls for the same execution
 * do not trigger navigation. loadResultState tracks whether the last poll succeeded, and an
 * unauthorized error ends the loop for good.
 */
package com.quavarix.scoringdevice.ui.polling

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavarix.scoringdevice.data.api.dto.response.ExecutionDto
import com.quavarix.scoringdevice.data.api.dto.response.GetScoringDeviceGroupResponse
import com.quavarix.scoringdevice.domain.model.LoadResultState
import com.quavarix.scoringdevice.domain.model.PollingState
import com.quavarix.scoringdevice.domain.repository.AgssApiRepository
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository
import com.quavarix.scoringdevice.util.AgssLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * ViewModel for polling screen with exercise state management
 */
@HiltViewModel
class PollingViewModel @Inject constructor(
    private val apiRepository: AgssApiRepository,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    /**
     * The screen starts in the idle state until the first successful poll says otherwise.
     */
    private val _pollingState = MutableStateFlow<PollingState>(PollingState.NoExerciseSelected)
    val pollingState: StateFlow<PollingState> = _pollingState.asStateFlow()

    private val _loadResultState = MutableStateFlow<LoadResultState>(LoadResultState.NotYetLoaded)
    val loadResultState: StateFlow<LoadResultState> = _loadResultState.asStateFlow()

    /**
     * Non-null while a loop is running. startPolling checks it to avoid running two loops, and
     * stopPolling clears it.
     */
    private var pollingJob: Job? = null
    private var groupId: Int? = null
    private var deviceType: Int? = null

    companion object {
        private const val POLLING_INTERVAL_MS = 5000L // 5 seconds
    }

    /**
     * Start polling with the configured group and device type
     */
    fun startPolling() {
        // Prevent multiple polling jobs from running simultaneously
        if (pollingJob != null && pollingJob?.isActive == true) {
            AgssLogger.logInfo("Polling already active, skipping start")
            return
        }

        // These are re-read on every start, so a configuration change takes effect the next time
        // polling starts.
        groupId = preferencesRepository.getScoringDeviceGroupId()
        deviceType = preferencesRepository.getScoringDeviceType()

        // With either value missing, no job is launched and the screen gets an Error state
        // instead.
        if (groupId == null || deviceType == null) {
            AgssLogger.logError("Cannot start polling: missing groupId or deviceType")
            _pollingState.value = PollingState.Error("Device not configured properly")
            return
        }

        AgssLogger.logInfo("Starting polling: groupId=$groupId, deviceType=$deviceType")

        // The loop ends only through cancellation or the unauthorized break below. Other failures
        // are caught, and the loop retries after the normal delay.
        pollingJob = viewModelScope.launch {
            while (isActive) {
                try {
                    // Both values were checked for null just before launch. Only startPolling
                    // assigns them.
                    val response = apiRepository.getScoringDeviceGroup(groupId!!, deviceType!!)
                    val newState = determineState(response)

                    // Only update state if it actually changed (compare execution IDs)
                    val currentState = _pollingState.value
                    // Comparing by kind and execution id means a state of the same kind for the
                    // same execution is not re-emitted, even if other fields in the response
                    // changed.
                    if (!areStatesEqual(currentState, newState)) {
                        AgssLogger.logInfo("State transition: ${currentState::class.simpleName} -> ${newState::class.simpleName}")
                        _pollingState.value = newState
                    }

                    // Set successful load result
                    if (_loadResultState.value != LoadResultState.SuccessfullyLoaded) {
                        _loadResultState.value = LoadResultState.SuccessfullyLoaded
                    }
                } catch (e: Exception) {
                    // Cancellation must propagate. Otherwise stopPolling or onCleared would be
                    // logged as a polling error, and the loop would keep running.
                    if (e is CancellationException) throw e
                    AgssLogger.logError("Polling error: ${e.message}", e)
                    _loadResultState.value = LoadResultState.NetworkAccessError

                    // Check for 401 (session expired)
                    if (e.message?.contains("401") == true || e.message?.contains("Unauthorized") == true) {
                        AgssLogger.logWarning("Session expired (401), stopping polling")
                        _pollingState.value = PollingState.Unauthorized
                        // stopPolling cancels this same job and clears the reference. The break
                        // leaves the loop right away instead of waiting for the cancelled delay to
                        // throw.
                        stopPolling()
                        break
                    }
                    // Don't update polling state on network errors, keep showing last known state
                }

                // The wait also follows failed requests, so errors are retried at the same
                // five-second pace.
                delay(POLLING_INTERVAL_MS)
            }
        }
    }

    /**
     * Stop the polling job
     */
    fun stopPolling() {
        // Safe to call when no job exists. A later startPolling can launch a fresh loop.
        AgssLogger.logInfo("Stopping polling")
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Compare two states to avoid unnecessary navigation
     */
    private fun areStatesEqual(state1: PollingState, state2: PollingState): Boolean {
        // Any change between state kinds counts as a change. For example, ScoreEntry for execution
        // 7 followed by AlreadyScored for execution 7 is published.
        return when {
            state1 is PollingState.NoExerciseSelected && state2 is PollingState.NoExerciseSelected -> true
            // This kind's execution may be null, so two states that both lack an execution count
            // as equal.
            state1 is PollingState.ExerciseScoredOnMain && state2 is PollingState.ExerciseScoredOnMain ->
                state1.execution?.id == state2.execution?.id
            state1 is PollingState.AlreadyScored && state2 is PollingState.AlreadyScored ->
                state1.execution.id == state2.execution.id
            state1 is PollingState.NoScoreRequired && state2 is PollingState.NoScoreRequired ->
                state1.execution.id == state2.execution.id
            state1 is PollingState.ScoreEntry && state2 is PollingState.ScoreEntry ->
                state1.execution.id == state2.execution.id
            state1 is PollingState.Unauthorized && state2 is PollingState.Unauthorized -> true
            state1 is PollingState.Error && state2 is PollingState.Error ->
                state1.message == state2.message
            else -> false
        }
    }

    /**
     * Determine the current state from the current execution of the scored exercise.
     *
     *   - no scores                                  → [PollingState.ExerciseScoredOnMain]
     *   - one score, `resultType == 0`, not `notStarted`:
     *       - score present                          → [PollingState.AlreadyScored]
     *       - score missing                          → [PollingState.ScoreEntry]
     *   - one score otherwise                        → [PollingState.NoScoreRequired]
     *   - more than one score                        → [PollingState.Error]
     */
    internal fun determineState(response: GetScoringDeviceGroupResponse?): PollingState {
        // A null response or a response without a scored exercise both mean no exercise is
        // selected.
        val scoredExercise = response?.scoredExercise

        if (response == null || scoredExercise == null) {
            AgssLogger.logDebug("determineState: No response or exercise -> NoExerciseSelected")
            return PollingState.NoExerciseSelected
        }

        // Find the current execution (if any)
        val execution: ExecutionDto? = scoredExercise.executions.firstOrNull { it.currentExecution }
        if (execution == null) {
            // No current execution → idle
            AgssLogger.logWarning("determineState: No current execution found -> NoExerciseSelected")
            return PollingState.NoExerciseSelected
        }

        AgssLogger.logDebug(
            "determineState: Execution ${execution.id}, " +
            "Scores count: ${execution.scores.size}, " +
            "ResultType: ${execution.resultType}, NotStarted: ${execution.notStarted}"
        )

        return when {
            // Checked first, so an execution with no score slots always means the exercise is
            // scored on the main device, whatever its result type.
            execution.scores.isEmpty() -> {
                AgssLogger.logDebug("determineState: Empty scores -> ExerciseScoredOnMain")
                PollingState.ExerciseScoredOnMain(response, execution)
            }
            execution.scores.size == 1 -> {
                val score = execution.scores[0]
                when {
                    // With resultType 0 and a started exercise, a score of 8.5 gives AlreadyScored
                    // and a null score gives ScoreEntry. resultType 1, or a not-started exercise,
                    // gives NoScoreRequired whatever the score holds.
                    execution.resultType == 0 && !execution.notStarted -> {
                        // Already scored if the score value is present
                        if (score.score != null) {
                            AgssLogger.logDebug("determineState: Score has value (${score.score}) -> AlreadyScored")
                            PollingState.AlreadyScored(response, execution)
                        } else {
                            AgssLogger.logDebug("determineState: Score is null -> ScoreEntry")
                            PollingState.ScoreEntry(response, execution)
                        }
                    }
                    else -> {
                        AgssLogger.logDebug("determineState: ResultType != 0 or NotStarted -> NoScoreRequired")
                        PollingState.NoScoreRequired(response, execution)
                    }
                }
            }
            else -> {
                // More than one score on the execution; exactly one is expected.
                AgssLogger.logError(
                    "determineState: ${execution.scores.size} scores on execution ${execution.id} " +
                    "(expected exactly 1) -> Error"
                )
                // This error message is compared in areStatesEqual, so repeated polls that return
                // the same score count for the same execution do not re-emit it.
                PollingState.Error(
                    "Cannot score this exercise: the server returned ${execution.scores.size} " +
                    "scores for execution ${execution.id}, but exactly one is expected. " +
                    "Report this to the competition office."
                )
            }
        }
    }

    /**
     * Cancels the loop when the ViewModel is destroyed, so no poll runs after the screen is gone.
     */
    override fun onCleared() {
        super.onCleared()
        stopPolling()
    }
}
