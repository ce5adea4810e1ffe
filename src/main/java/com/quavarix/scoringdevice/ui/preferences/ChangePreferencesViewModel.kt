package com.quavarix.scoringdevice.ui.preferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository
import com.quavarix.scoringdevice.util.AgssLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for preferences change screen managing UI state and business logic.
 * Features:
 * - Loads current preferences
 * - Validates input in real-time
 * - Manages save operation state
 * - Emits navigation events after successful save
 *
 * @property preferencesRepository Repository for accessing and persisting user preferences
 */
@HiltViewModel
class ChangePreferencesViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(PreferencesUiState())
    val uiState: StateFlow<PreferencesUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped, so the
     * screen must collect this before Save can be tapped.
     */
    private val _navigationEvent = MutableSharedFlow<NavigationEvent>()
    val navigationEvent: SharedFlow<NavigationEvent> = _navigationEvent.asSharedFlow()

    /**
     * Loads current preferences from the repository and populates UI state.
     *
     * @see PreferencesRepository.getDeviceName
     * @see PreferencesRepository.getServerUrl
     */
    fun loadCurrentPreferences() {
        viewModelScope.launch {
            try {
                // A missing stored value becomes an empty field, which leaves Save disabled until
                // both fields are filled.
                val deviceName = preferencesRepository.getDeviceName() ?: ""
                val serverUrl = preferencesRepository.getServerUrl() ?: ""

                AgssLogger.logDebug("Loaded preferences: deviceName=$deviceName, serverUrl=$serverUrl")

                _uiState.value = _uiState.value.copy(
                    deviceName = deviceName,
                    serverUrl = serverUrl
                )

                // Update Save button state after loading
                validateAndUpdateSaveButton()

            } catch (exception: Exception) {
                // On failure the state is left unchanged, so the fields keep their previous
                // values.
                AgssLogger.logError("Failed to load preferences", exception)
            }
        }
    }

    /**
     * Handles device name input changes.
     * Updates UI state and triggers validation.
     *
     * @param deviceName New device name value
     */
    fun onDeviceNameChanged(deviceName: String) {
        // Editing a field clears only that field's error; the other field's message stays until
        // the next save attempt.
        _uiState.value = _uiState.value.copy(
            deviceName = deviceName,
            deviceNameError = null
        )

        validateAndUpdateSaveButton()
    }

    /**
     * Handles server URL input changes.
     * Updates UI state and triggers validation.
     *
     * @param serverUrl New server URL value
     */
    fun onServerUrlChanged(serverUrl: String) {
        _uiState.value = _uiState.value.copy(
            serverUrl = serverUrl,
            serverUrlError = null
        )

        validateAndUpdateSaveButton()
    }

    /**
     * Saves preferences and emits a navigation event to the Connecting screen.
     * Performs final validation before saving.
     *
     * Process:
     * 1. Validate inputs
     * 2. Save to PreferencesRepository
     * 3. Emit navigation event to Connecting screen
     *
     * @see PreferencesRepository.savePreferences
     */
    fun savePreferences() {
        viewModelScope.launch {
            val currentState = _uiState.value

            // Final validation
            val deviceNameError = validateDeviceName(currentState.deviceName)
            // Both fields are checked before returning, so both errors can show at once.
            val serverUrlError = validateServerUrl(currentState.serverUrl)

            if (deviceNameError != null || serverUrlError != null) {
                AgssLogger.logInfo("Validation failed: deviceNameError=$deviceNameError, serverUrlError=$serverUrlError")
                _uiState.value = currentState.copy(
                    deviceNameError = deviceNameError,
                    serverUrlError = serverUrlError
                )
                return@launch
            }

            try {
                AgssLogger.logInfo("Saving preferences: deviceName=${currentState.deviceName.trim()}, serverUrl=${currentState.serverUrl.trim()}")

                // Trimmed values are stored, while the UI state keeps the text as typed.
                preferencesRepository.savePreferences(
                    deviceName = currentState.deviceName.trim(),
                    serverUrl = currentState.serverUrl.trim()
                )

                AgssLogger.logInfo("Preferences saved successfully")
                // Reached only when the save call returned without throwing.
                _navigationEvent.emit(NavigationEvent.NavigateToConnecting)

            } catch (exception: Exception) {
                AgssLogger.logError("Failed to save preferences", exception)
                // A save failure is shown under the server URL field because the state has no
                // general error field.
                _uiState.value = currentState.copy(
                    serverUrlError = "Failed to save preferences: ${exception.message}"
                )
            }
        }
    }

    /**
     * Validates form and updates Save button enabled state.
     * Save button is enabled when both fields are non-empty.
     */
    private fun validateAndUpdateSaveButton() {
        val currentState = _uiState.value
        val isEnabled = currentState.deviceName.trim().isNotEmpty() &&
                       currentState.serverUrl.trim().isNotEmpty()

        _uiState.value = currentState.copy(isSaveEnabled = isEnabled)
    }

    /**
     * Validates device name according to business rules.
     *
     * Rules:
     * - Must not be empty
     * - Minimum 2 characters
     *
     * @param deviceName Device name to validate
     * @return Error message if invalid, null if valid
     */
    private fun validateDeviceName(deviceName: String): String? {
        return when {
            deviceName.trim().isEmpty() -> "Device name cannot be empty"
            // Length is counted after trimming, so "  a  " counts as 1 and is too short.
            deviceName.trim().length < 2 -> "Device name too short"
            else -> null
        }
    }

    /**
     * Validates server URL according to business rules.
     *
     * Rules:
     * - Must not be empty
     * - Must start with http:// or https://
     *
     * @param serverUrl Server URL to validate
     * @return Error message if invalid, null if valid
     */
    private fun validateServerUrl(serverUrl: String): String? {
        return when {
            serverUrl.trim().isEmpty() -> "Server URL cannot be empty"
            !serverUrl.trim().startsWith("http://") &&
            !serverUrl.trim().startsWith("https://") -> "Server URL must start with http:// or https://"
            else -> null
        }
    }
}
