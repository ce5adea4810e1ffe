/*
 * Holds the group response and execution for an exercise that needs no score, and builds display
 * strings and image URLs from them. The screen passes data in through setExerciseData, which also
 * refreshes the device type label from preferences. Every getter reads the current flow values at
 * call time, so it returns empty text or null until data has been set.
 */
package com.quavarix.scoringdevice.ui.noscorerequired

import androidx.lifecycle.ViewModel
import com.quavarix.scoringdevice.data.api.dto.response.ExecutionDto
import com.quavarix.scoringdevice.data.api.dto.response.GetScoringDeviceGroupResponse
import com.quavarix.scoringdevice.data.api.dto.response.getApparatusImagePath
import com.quavarix.scoringdevice.data.api.dto.response.getCompetitor
import com.quavarix.scoringdevice.data.api.dto.response.toFullImageUrl
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel for NoScoreRequired screen.
 * Displayed when an exercise doesn't need scoring.
 */
@HiltViewModel
class NoScoreRequiredViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    private val _response = MutableStateFlow<GetScoringDeviceGroupResponse?>(null)
    private val _execution = MutableStateFlow<ExecutionDto?>(null)

    val exerciseData: StateFlow<GetScoringDeviceGroupResponse?> = _response

    private val _deviceType = MutableStateFlow<String?>(null)
    val deviceType: StateFlow<String?> = _deviceType

    /**
     * Replaces both stored values on every call, even with nulls, and then reloads the device type
     * from preferences.
     */
    fun setExerciseData(
        response: GetScoringDeviceGroupResponse?,
        execution: ExecutionDto?
    ) {
        _response.value = response
        _execution.value = execution
        loadDeviceType()
    }

    private fun loadDeviceType() {
        val typeCode = preferencesRepository.getScoringDeviceType()
        // Uses the same code-to-label table as the idle screen: 1 to 5 become E1 to E5, 6 and 7
        // become L1 and L2, and anything else becomes "Unknown".
        _deviceType.value = when (typeCode) {
            1 -> "E1"
            2 -> "E2"
            3 -> "E3"
            4 -> "E4"
            5 -> "E5"
            6 -> "L1"
            7 -> "L2"
            else -> "Unknown"
        }
    }

    /**
     * Returns empty text when there is no response or no competitor. Otherwise it puts the
     * starting number in brackets before the full name, so starting number 12 gives "[12] "
     * followed by the name.
     */
    fun getCompetitorName(): String {
        val resp = _response.value ?: return ""
        val comp = resp.getCompetitor()
        return if (comp != null) {
            "[${comp.startingNumber}] ${comp.fullName}"
        } else ""
    }

    fun getClubName(): String {
        return _response.value?.getCompetitor()?.club?.name ?: ""
    }

    fun getNocCode(): String {
        return _response.value?.getCompetitor()?.nation?.noc ?: ""
    }

    /**
     * A missing scored exercise or order falls back to 0, so the result reads "Exercise 0" rather
     * than empty. Only a null response gives empty text.
     */
    fun getExerciseInfo(): String {
        val resp = _response.value ?: return ""
        return "Exercise ${resp.scoredExercise?.orderInRotation ?: 0}"
    }

    /**
     * Needs both a stored server URL and an apparatus image path. If either is missing it returns
     * null, and the relative path is resolved against the server URL only when both exist.
     */
    fun getApparatusImageUrl(): String? {
        val serverUrl = preferencesRepository.getServerUrl() ?: return null
        val imagePath = _response.value?.getApparatusImagePath() ?: return null
        return imagePath.toFullImageUrl(serverUrl)
    }

    /**
     * Follows the same rule as the apparatus image: no server URL, competitor, nation or flag path
     * means null.
     */
    fun getNationFlagUrl(): String? {
        val serverUrl = preferencesRepository.getServerUrl() ?: return null
        val flagPath = _response.value?.getCompetitor()?.nation?.flagPath ?: return null
        return flagPath.toFullImageUrl(serverUrl)
    }
}
