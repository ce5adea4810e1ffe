/*
 * Drives a two-step device setup: loadGroups fetches groups into uiState, selectGroup records the
 * chosen group, and selectType saves group and type to preferences before emitting Success. The
 * chosen group and type live only in private fields of this view model. selectType saves only if
 * selectGroup ran earlier. logout runs on its own and never changes uiState.
 */
package com.quavarix.scoringdevice.ui.deviceselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavarix.scoringdevice.data.api.NetworkException
import com.quavarix.scoringdevice.domain.repository.AgssApiRepository
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository
import com.quavarix.scoringdevice.util.AgssLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for selecting the scoring device group and type.
 */
@HiltViewModel
class DeviceSelectionViewModel @Inject constructor(
    private val apiRepository: AgssApiRepository,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    /**
     * Starts as LoadingGroups, so observers see a loading state even before loadGroups is called.
     */
    private val _uiState = MutableStateFlow<DeviceSelectionUiState>(DeviceSelectionUiState.LoadingGroups)
    val uiState: StateFlow<DeviceSelectionUiState> = _uiState.asStateFlow()

    /**
     * Written by selectGroup and read by selectType. Stays null until a group is picked.
     */
    private var selectedGroupId: Int? = null
    private var selectedGroupName: String? = null
    private var selectedDeviceType: Int? = null

    /**
     * Load scoring device groups from the API.
     */
    fun loadGroups() {
        viewModelScope.launch {
            // Reset on every call, so a retry after Error shows loading again.
            _uiState.value = DeviceSelectionUiState.LoadingGroups
            AgssLogger.logInfo("Loading scoring device groups")

            try {
                val groups = apiRepository.getScoringDeviceGroups()

                if (groups.isNotEmpty()) {
                    // Only id and name are kept. For example, a group with id 3 and name "A"
                    // becomes 3 to "A".
                    val groupPairs = groups.map { it.id to it.name }
                    AgssLogger.logInfo("Loaded ${groupPairs.size} scoring device groups")
                    _uiState.value = DeviceSelectionUiState.ShowingGroups(groupPairs)
                } else {
                    AgssLogger.logWarning("No scoring device groups available")
                    // An empty list is reported as an error instead of an empty group list.
                    _uiState.value = DeviceSelectionUiState.Error(
                        "No scoring device groups available"
                    )
                }
            } catch (e: NetworkException) {
                AgssLogger.logError("Network error loading groups: ${e.message}", e)
                _uiState.value = DeviceSelectionUiState.Error("Network error. Please check connection.")
            } catch (e: Exception) {
                AgssLogger.logError("Error loading groups: ${e.message}", e)
                _uiState.value = DeviceSelectionUiState.Error("An error occurred. Please try again.")
            }
        }
    }

    /**
     * Select a scoring device group and show type selection.
     */
    fun selectGroup(groupId: Int, groupName: String) {
        selectedGroupId = groupId
        selectedGroupName = groupName
        AgssLogger.logInfo("Selected group: $groupName (ID: $groupId)")
        // This state carries no group data. The choice is kept only in the fields above.
        _uiState.value = DeviceSelectionUiState.ShowingTypes
    }

    /**
     * Select a device type and save preferences.
     */
    fun selectType(deviceType: Int) {
        selectedDeviceType = deviceType

        // Map device type value to display string for logging
        val typeString = when (deviceType) {
            1 -> "E1"
            2 -> "E2"
            3 -> "E3"
            4 -> "E4"
            5 -> "E5"
            6 -> "L1"
            7 -> "L2"
            else -> "Unknown"
        }

        AgssLogger.logInfo("Selected device type: $typeString ($deviceType)")

        // Save preferences
        val groupId = selectedGroupId
        val groupName = selectedGroupName
        // Without a prior selectGroup, the type is remembered in memory, but nothing is saved and
        // uiState does not change.
        if (groupId != null && groupName != null) {
            preferencesRepository.saveScoringDeviceGroup(groupId, groupName)
            preferencesRepository.saveScoringDeviceType(deviceType)
            AgssLogger.logInfo("Saved device selection - Group: $groupName, Type: $typeString")

            _uiState.value = DeviceSelectionUiState.Success
        }
    }

    /**
     * Logout from the application.
     */
    fun logout() {
        // Failures are logged and swallowed, and uiState is untouched, so observers get no logout
        // result.
        viewModelScope.launch {
            AgssLogger.logInfo("Logging out from device selection")
            try {
                apiRepository.logout()
                AgssLogger.logInfo("Logout successful")
            } catch (e: Exception) {
                AgssLogger.logError("Logout error: ${e.message}", e)
            }
        }
    }

    /**
     * This reflects the last selectType call, even when that call saved nothing.
     */
    fun getSelectedDeviceType(): Int? = selectedDeviceType

    fun getSelectedGroupId(): Int? = selectedGroupId
}
