/*
 * Lists each state the selection screen renders: loading groups, choosing a group, choosing a
 * type, Success, Error with a message, or Unauthorized.
 */
package com.quavarix.scoringdevice.ui.deviceselection

sealed class DeviceSelectionUiState {
    object LoadingGroups : DeviceSelectionUiState()
    data class ShowingGroups(val groups: List<Pair<Int, String>>) : DeviceSelectionUiState()
    object ShowingTypes : DeviceSelectionUiState()
    object Success : DeviceSelectionUiState()
    data class Error(val message: String) : DeviceSelectionUiState()
    object Unauthorized : DeviceSelectionUiState()
}
