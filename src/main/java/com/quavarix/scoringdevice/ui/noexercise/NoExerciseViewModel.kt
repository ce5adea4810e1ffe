/*
 * Reads the scoring device group name and device type from PreferencesRepository into two flows
 * for the idle screen. Both flows stay null until loadPreferences is called, and a missing group
 * name becomes "Unknown Group".
 */
package com.quavarix.scoringdevice.ui.noexercise

import androidx.lifecycle.ViewModel
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel for NoExercise screen - idle/waiting state.
 */
@HiltViewModel
class NoExerciseViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    private val _groupName = MutableStateFlow<String?>(null)
    val groupName: StateFlow<String?> = _groupName

    private val _deviceType = MutableStateFlow<String?>(null)
    val deviceType: StateFlow<String?> = _deviceType

    fun loadPreferences() {
        _groupName.value = preferencesRepository.getScoringDeviceGroupName()
            ?: "Unknown Group"

        val typeCode = preferencesRepository.getScoringDeviceType()
        // Maps the stored numeric type to a label: 1 to 5 become E1 to E5, 6 and 7 become L1 and
        // L2, and anything else, including no stored value, becomes "Unknown". For example, 6
        // gives "L1".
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
}
