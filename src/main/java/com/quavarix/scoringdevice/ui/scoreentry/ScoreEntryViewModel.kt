package com.quavarix.scoringdevice.ui.scoreentry

import androidx.lifecycle.ViewModel
import com.quavarix.scoringdevice.data.api.dto.response.ExecutionDto
import com.quavarix.scoringdevice.data.api.dto.response.GetScoringDeviceGroupResponse
import com.quavarix.scoringdevice.data.api.dto.response.getApparatusImagePath
import com.quavarix.scoringdevice.data.api.dto.response.getCompetitor
import com.quavarix.scoringdevice.data.api.dto.response.toFullImageUrl
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository
import com.quavarix.scoringdevice.util.AgssLogger
import com.quavarix.scoringdevice.util.ScoreValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel for ScoreEntry screen.
 * Handles score input validation and state management.
 */
@HiltViewModel
class ScoreEntryViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    private val _response = MutableStateFlow<GetScoringDeviceGroupResponse?>(null)
    val response: StateFlow<GetScoringDeviceGroupResponse?> = _response

    private val _execution = MutableStateFlow<ExecutionDto?>(null)
    val execution: StateFlow<ExecutionDto?> = _execution

    private val _scoreInput = MutableStateFlow("")
    val scoreInput: StateFlow<String> = _scoreInput

    private val _isScoreValid = MutableStateFlow(false)
    val isScoreValid: StateFlow<Boolean> = _isScoreValid

    private val _validationMessage = MutableStateFlow("")
    val validationMessage: StateFlow<String> = _validationMessage

    /**
     * Sets the response and execution data.
     */
    fun setData(response: GetScoringDeviceGroupResponse, execution: ExecutionDto) {
        _response.value = response
        _execution.value = execution
        // The log runs after the response is stored because the abbreviation is read from it.
        AgssLogger.logDebug("ScoreEntryViewModel: Data set - Apparatus: ${getApparatusAbbreviation()}")
    }

    /**
     * Called when a numeric digit is pressed (0-9).
     */
    fun onDigitPressed(digit: Int) {
        val currentInput = _scoreInput.value
        // Only the first character is checked, which covers the whole digit just for 0 to 9.
        val digitChar = digit.toString()[0]

        // A rejected key leaves the input, validity and message unchanged.
        if (!ScoreValidator.canAddCharacter(currentInput, digitChar)) {
            AgssLogger.logDebug("Cannot add digit $digit to current score: $currentInput")
            return
        }

        val newInput = currentInput + digit.toString()
        _scoreInput.value = newInput
        validateScore(newInput)
        AgssLogger.logDebug("Digit pressed: $digit, new score: $newInput")
    }

    /**
     * Called when decimal point is pressed.
     */
    fun onDecimalPressed() {
        val currentInput = _scoreInput.value

        if (!ScoreValidator.canAddCharacter(currentInput, '.')) {
            AgssLogger.logDebug("Cannot add decimal to current score: $currentInput")
            return
        }

        val newInput = currentInput + "."
        _scoreInput.value = newInput
        validateScore(newInput)
        AgssLogger.logDebug("Decimal pressed, new score: $newInput")
    }

    /**
     * Called when backspace is pressed.
     */
    fun onBackspacePressed() {
        val currentInput = _scoreInput.value
        if (currentInput.isEmpty()) return

        // Removing the last character can leave a trailing point, e.g. "9.5" becomes "9.", which
        // is then revalidated.
        val newInput = currentInput.dropLast(1)
        _scoreInput.value = newInput
        validateScore(newInput)
        AgssLogger.logDebug("Backspace pressed, new score: $newInput")
    }

    /**
     * Clears the score input.
     */
    fun clearScore() {
        _scoreInput.value = ""
        // Resets the flags directly instead of validating, so no message is shown for the empty
        // input.
        _isScoreValid.value = false
        _validationMessage.value = ""
        AgssLogger.logDebug("Score cleared")
    }

    /**
     * Validates the current score input.
     */
    private fun validateScore(score: String) {
        // Rules depend on the apparatus name, which is empty until setData has stored a response.
        val apparatus = getApparatusAbbreviation()
        val result = ScoreValidator.validate(score, apparatus)
        // Blank input is never valid, even if the validator accepts it, so a cleared or fully
        // backspaced score keeps submit disabled.
        _isScoreValid.value = result.isValid && score.isNotBlank()
        _validationMessage.value = result.message

        // Blank input is skipped here so that clearing by backspace does not log a failure.
        if (!result.isValid && score.isNotBlank()) {
            AgssLogger.logDebug("Score validation failed: ${result.message}")
        }
    }

    /**
     * Gets the final score value for submission.
     * Returns null if score is not valid.
     */
    fun getFinalScore(): Double? {
        return if (_isScoreValid.value) {
            // Also null if the valid text still fails to parse as a number.
            _scoreInput.value.toDoubleOrNull()
        } else {
            null
        }
    }

    /**
     * Checks if the Submit button should be enabled.
     */
    fun isSubmitEnabled(): Boolean {
        return _isScoreValid.value && _scoreInput.value.isNotBlank()
    }

    /**
     * Gets the competitor name formatted with starting number.
     * Format: [STARTING_NUMBER] FULL_NAME
     */
    fun getCompetitorName(): String {
        val competitor = _response.value?.getCompetitor()
        if (competitor != null) {
            // A null starting number counts as blank, so no brackets are added, e.g. "[12] Name"
            // versus "Name".
            val startingNumber = competitor.startingNumber ?: ""
            return if (startingNumber.isNotBlank()) {
                "[$startingNumber] ${competitor.fullName}"
            } else {
                competitor.fullName
            }
        }
        return ""
    }

    /**
     * Gets the club name from response.
     */
    fun getClubName(): String {
        return _response.value?.getCompetitor()?.club?.name ?: ""
    }

    /**
     * Gets the NOC code from response.
     */
    fun getNocCode(): String {
        return _response.value?.getCompetitor()?.nation?.noc ?: ""
    }

    /**
     * Gets the exercise info formatted as ORDER/COUNT.
     */
    fun getExerciseInfo(): String {
        val executions = _response.value?.scoredExercise?.executions
        val executionsCount = executions?.size ?: 0
        // With no execution order the label is empty, whatever the execution count.
        val executionOrder = _execution.value?.executionOrder ?: return ""

        // The ORDER/COUNT label appears only when the exercise has exactly two executions, e.g.
        // "1/2"; any other count gives an empty string.
        return (if (executionsCount == 2) "$executionOrder/$executionsCount" else "")
    }

    /**
     * Gets the apparatus abbreviation for display.
     */
    fun getApparatusAbbreviation(): String {
        return _response.value?.apparatus?.name ?: ""
    }

    /**
     * Gets the scoring device type.
     */
    fun getScoringDeviceType(): String {
        return preferencesRepository.getScoringDeviceType()?.toString() ?: ""
    }

    /**
     * Gets the full URL for the apparatus image.
     */
    fun getApparatusImageUrl(): String? {
        // Without a stored server URL no image URL is built.
        val serverUrl = preferencesRepository.getServerUrl() ?: return null
        return _response.value?.getApparatusImagePath()?.toFullImageUrl(serverUrl)
    }

    /**
     * Gets the full URL for the nation flag image.
     */
    fun getNationFlagUrl(): String? {
        val serverUrl = preferencesRepository.getServerUrl() ?: return null
        return _response.value?.getCompetitor()?.nation?.flagPath?.toFullImageUrl(serverUrl)
    }
}
