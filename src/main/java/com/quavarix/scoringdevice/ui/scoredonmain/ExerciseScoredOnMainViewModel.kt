/*
 * Provides read-only display data for the screen shown after an exercise has been scored on the
 * main device. setExerciseData stores the group response and reloads the device label from
 * preferences. The screen observes exerciseData and deviceType, and the getters derive display
 * strings from the stored response. Missing values become empty strings, while the two image URL
 * getters return null.
 */
package com.quavarix.scoringdevice.ui.scoredonmain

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
 * ViewModel for exercise scored on main screen
 */
@HiltViewModel
class ExerciseScoredOnMainViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {
    private val _response = MutableStateFlow<GetScoringDeviceGroupResponse?>(null)
    private val _execution = MutableStateFlow<ExecutionDto?>(null)
    /**
     * Exposes the same flow as _response, typed as read-only, so every setExerciseData call
     * reaches observers.
     */
    val exerciseData: StateFlow<GetScoringDeviceGroupResponse?> = _response
    
    private val _deviceType = MutableStateFlow<String?>(null)
    val deviceType: StateFlow<String?> = _deviceType

    fun setExerciseData(response: GetScoringDeviceGroupResponse?, execution: ExecutionDto?) {
        _response.value = response
        _execution.value = execution
        // The device type is read from preferences again on each call, so a changed setting shows
        // up the next time data is set.
        loadDeviceType()
    }

    private fun loadDeviceType() {
        val typeValue = preferencesRepository.getScoringDeviceType()
        // Uses the same 1 to 7 code table as score submission. An unknown value shows "Unknown"
        // here instead of throwing.
        _deviceType.value = when (typeValue) {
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

    fun getCompetitorName(): String {
        val competitor = _response.value?.getCompetitor() ?: return ""
        // For example, starting number 12 gives "[12] " followed by the competitor's full name.
        // With no competitor it returns an empty string.
        return "[${competitor.startingNumber}] ${competitor.fullName}"
    }

    fun getClubName(): String {
        return _response.value?.getCompetitor()?.club?.name ?: ""
    }

    fun getNocCode(): String {
        return _response.value?.getCompetitor()?.nation?.noc ?: ""
    }

    fun getExerciseInfo(): String {
        val response = _response.value ?: return ""
        // A response without a scored exercise or order gives "Exercise 0". Only a null response
        // gives an empty string.
        return "Exercise ${response.scoredExercise?.orderInRotation ?: 0}"
    }

    fun getApparatusImageUrl(): String? {
        // Returns null, not an empty string, when no server URL is stored. Callers must handle
        // null.
        val baseUrl = preferencesRepository.getServerUrl() ?: return null
        val imagePath = _response.value?.getApparatusImagePath() ?: return null
        return imagePath.toFullImageUrl(baseUrl)
    }

    fun getNationFlagUrl(): String? {
        val baseUrl = preferencesRepository.getServerUrl() ?: return null
        val nation = _response.value?.getCompetitor()?.nation ?: return null
        // A nation with no flag path also yields null.
        val flagPath = nation.flagPath ?: return null
        return flagPath.toFullImageUrl(baseUrl)
    }
}
