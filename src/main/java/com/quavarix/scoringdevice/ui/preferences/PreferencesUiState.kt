package com.quavarix.scoringdevice.ui.preferences

/**
 * UI state of the preferences change screen: entered values, validation errors
 * and whether the Save button is enabled.
 */
data class PreferencesUiState(
    val deviceName: String = "",
    val serverUrl: String = "",
    val deviceNameError: String? = null,
    val serverUrlError: String? = null,
    val isSaveEnabled: Boolean = false
)
