/*
 * Holds the data for the score approval screen and sends one judge's score to the server. The
 * screen first passes the group response and execution to setData, and the image getters then
 * build URLs from that response and the server URL saved in preferences. submitScore runs on
 * viewModelScope. It maps the numeric device type to a score code and sends a single-score request
 * through the API repository. It reports its progress through submissionState, which moves from
 * Idle to Submitting and then to Success or Error.
 */
package com.quavarix.scoringdevice.ui.scoreapproval

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavarix.scoringdevice.data.api.dto.request.ScoreExerciseRequest
import com.quavarix.scoringdevice.data.api.dto.request.ScoreSubmission
import com.quavarix.scoringdevice.data.api.dto.response.ExecutionDto
import com.quavarix.scoringdevice.data.api.dto.response.GetScoringDeviceGroupResponse
import com.quavarix.scoringdevice.data.api.dto.response.toFullImageUrl
import com.quavarix.scoringdevice.domain.repository.AgssApiRepository
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository
import com.quavarix.scoringdevice.util.AgssLogger

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel for score approval screen
 */
@HiltViewModel
class ScoreApprovalViewModel @Inject constructor(
    private val apiRepository: AgssApiRepository,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    // State of the score submission
    sealed class SubmissionState {
        object Idle : SubmissionState()
        object Submitting : SubmissionState()
        object Success : SubmissionState()
        data class Error(val message: String) : SubmissionState()
    }

    /**
     * Starts as Idle, and only submitScore changes it. Nothing shown here sets it back to Idle, so
     * after one submission it stays at Success or Error until another submission starts.
     */
    private val _submissionState = MutableStateFlow<SubmissionState>(SubmissionState.Idle)
    val submissionState: StateFlow<SubmissionState> = _submissionState.asStateFlow()
    
    /**
     * Filled only by setData. The image getters read it, and they return an empty string until
     * setData has been called with a non-null response.
     */
    private val _response = MutableStateFlow<GetScoringDeviceGroupResponse?>(null)
    private val _execution = MutableStateFlow<ExecutionDto?>(null)

    fun setData(response: GetScoringDeviceGroupResponse?, execution: ExecutionDto?) {
        _response.value = response
        _execution.value = execution
    }

    fun submitScore(
        scoringDeviceGroupId: Int,
        deviceType: Int,
        exerciseId: Int,
        executionId: Int,
        score: Double
    ) {
        viewModelScope.launch {
            // This is set inside the coroutine before any work starts, so observers see Submitting
            // even if the mapping below fails at once.
            _submissionState.value = SubmissionState.Submitting

            try {
                AgssLogger.logInfo("Submitting score: ExerciseId=$exerciseId, ExecutionId=$executionId, Score=$score, DeviceType=$deviceType")

                // Map the scoring device type to its score code
                val scoreCode = when (deviceType) {
                    1 -> "E1"
                    2 -> "E2"
                    3 -> "E3"
                    4 -> "E4"
                    5 -> "E5"
                    6 -> "L1"
                    7 -> "L2"
                    else -> throw IllegalArgumentException("Invalid device type: $deviceType")
                }
                val scoreSubmission = ScoreSubmission(
                    type = scoreCode,
                    value = score
                )

                val request = ScoreExerciseRequest(
                    scoringDeviceGroupId = scoringDeviceGroupId,
                    exerciseId = exerciseId,
                    executionId = executionId,
                    scores = listOf(scoreSubmission)
                )

                // If this call throws, Success is skipped and control goes straight to the catch
                // block.
                apiRepository.scoreExercise(request)
                AgssLogger.logInfo("Score submitted successfully")
                _submissionState.value = SubmissionState.Success
            } catch (e: Exception) {
                AgssLogger.logError("Score submission failed", e)
                // If the exception has a null message, the screen gets the text "Unknown error".
                _submissionState.value = SubmissionState.Error(e.message ?: "Unknown error")
            }
        }
    }

    fun getApparatusImageUrl(): String {
        // When no server URL is stored, an empty base is passed to toFullImageUrl instead of
        // failing.
        val baseUrl = preferencesRepository.getServerUrl() ?: ""
        // displayImagePath is preferred. imagePath is used only when the response, the apparatus
        // or displayImagePath is null.
        val apparatusImagePath = _response.value?.apparatus?.displayImagePath
            ?: _response.value?.apparatus?.imagePath // Fallback to imagePath if displayImagePath is not available
        // Returns an empty string, not null, when no path was found.
        return apparatusImagePath?.toFullImageUrl(baseUrl) ?: ""
    }

    fun getFlagImageUrl(): String {
        val baseUrl = preferencesRepository.getServerUrl() ?: ""
        // Every link in this chain is nullable, so a missing competitor, nation or flag path gives
        // an empty string on the next line.
        val flagPath = _response.value?.scoredExercise?.competitor?.nation?.flagPath
        return flagPath?.toFullImageUrl(baseUrl) ?: ""
    }
}
