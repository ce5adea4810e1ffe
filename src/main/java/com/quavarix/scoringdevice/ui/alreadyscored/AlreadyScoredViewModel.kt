/*
 * Holds the data for the already-scored screen. setData stores a group response and an execution
 * in state flows and derives the entered score text once. The getters then build display strings
 * and image URLs from those stored values. Until setData receives non-null data, or whenever a
 * link in the chain is missing, the text getters return an empty string and the URL getters return
 * null.
 */
package com.quavarix.scoringdevice.ui.alreadyscored

import androidx.lifecycle.ViewModel
import com.quavarix.scoringdevice.data.api.dto.response.ExecutionDto
import com.quavarix.scoringdevice.data.api.dto.response.GetScoringDeviceGroupResponse
import com.quavarix.scoringdevice.data.api.dto.response.getApparatusImagePath
import com.quavarix.scoringdevice.data.api.dto.response.getCompetitor
import com.quavarix.scoringdevice.data.api.dto.response.getFirstScore
import com.quavarix.scoringdevice.data.api.dto.response.toFullImageUrl
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class AlreadyScoredViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    private val _response = MutableStateFlow<GetScoringDeviceGroupResponse?>(null)
    val response: StateFlow<GetScoringDeviceGroupResponse?> = _response

    private val _execution = MutableStateFlow<ExecutionDto?>(null)
    val execution: StateFlow<ExecutionDto?> = _execution

    private val _enteredScore = MutableStateFlow<String?>(null)
    val enteredScore: StateFlow<String?> = _enteredScore

    fun setData(response: GetScoringDeviceGroupResponse?, execution: ExecutionDto?) {
        _response.value = response
        _execution.value = execution

        // Get first score from execution
        _enteredScore.value = execution?.getFirstScore()?.score?.let { "%.1f".format(it) }
    }

    fun getCompetitorName(): String {
        val resp = _response.value ?: return ""
        val competitor = resp.getCompetitor() ?: return ""
        // Starting number in brackets, then the full name, e.g. number 12 gives "[12] " followed
        // by the name.
        return "[${competitor.startingNumber}] ${competitor.fullName}"
    }

    fun getClubName(): String {
        val competitor = _response.value?.getCompetitor() ?: return ""
        return competitor.club?.name ?: ""
    }

    fun getNocCode(): String {
        val competitor = _response.value?.getCompetitor() ?: return ""
        return competitor.nation?.noc ?: ""
    }

    fun getExerciseInfo(): String {
        val exercise = _response.value?.scoredExercise ?: return ""
        // The text shows the exercise's orderInRotation, e.g. 2 gives "Exercise 2".
        return "Exercise ${exercise.orderInRotation}"
    }

    /**
     * This returns null if no server URL is stored, no response has been set, or the response has
     * no apparatus path. Otherwise the path is resolved against the server URL.
     */
    fun getApparatusImageUrl(): String? {
        val serverUrl = preferencesRepository.getServerUrl() ?: return null
        val response = _response.value ?: return null
        val apparatusPath = response.getApparatusImagePath() ?: return null
        return apparatusPath.toFullImageUrl(serverUrl)
    }

    /**
     * Like the apparatus image, the flag URL needs a stored server URL, a competitor with a
     * nation, and that nation's flag path; if any is missing, it returns null.
     */
    fun getNationFlagUrl(): String? {
        val serverUrl = preferencesRepository.getServerUrl() ?: return null
        val competitor = _response.value?.getCompetitor() ?: return null
        val flagPath = competitor.nation?.flagPath ?: return null
        return flagPath.toFullImageUrl(serverUrl)
    }
}
