/*
 * Holds the tablet's screen state in a Hilt-injected ViewModel that exposes a single read-only
 * StateFlow, and every change goes through transitionTo. On creation it starts in
 * ChangePreferencesState, then moves to ConnectingServerState in a coroutine if stored preferences
 * are valid. Login events map to LoginRequiredState with a status, LoggingInState or
 * LoggedInState. Later events rebuild the nested LoggedInSubState and ScoringDeviceSubState from
 * the current value and are silently dropped when the current branch doesn't match. Callers must
 * therefore follow this order: login success, groups loaded, device selected, then scoring events.
 */
package com.quavarix.scoringdevice.domain.state

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavarix.scoringdevice.data.api.dto.common.ScoringCompetitorDto
import com.quavarix.scoringdevice.domain.model.Exercise
import com.quavarix.scoringdevice.domain.model.ScoringDeviceGroup
import com.quavarix.scoringdevice.domain.repository.AgssApiRepository
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ScoringDeviceStateMachine @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val apiRepository: AgssApiRepository
) : ViewModel() {
    
    companion object {
        private const val TAG = "ScoringDeviceStateMachine"
    }
    
    /**
     * The initial value gives collectors a state before the init coroutine has read preferences.
     */
    private val _state = MutableStateFlow<TabletDeviceState>(TabletDeviceState.ChangePreferencesState)
    val state: StateFlow<TabletDeviceState> = _state.asStateFlow()
    
    init {
        // The check is launched in viewModelScope, so the state may change after the constructor
        // returns.
        checkInitialState()
    }
    
    private fun checkInitialState() {
        viewModelScope.launch {
            try {
                // Any exception, not just a false result, ends in ChangePreferencesState rather
                // than FailedWithExceptionState.
                val hasPreferences = preferencesRepository.hasValidPreferences()
                if (hasPreferences) {
                    transitionTo(TabletDeviceState.ConnectingServerState)
                } else {
                    transitionTo(TabletDeviceState.ChangePreferencesState)
                }
            } catch (e: Exception) {
                // If there's an error reading preferences, start with preferences
                transitionTo(TabletDeviceState.ChangePreferencesState)
            }
        }
    }
    
    private fun transitionTo(newState: TabletDeviceState) {
        // Only class simple names are logged, so a change between two LoggedInState values logs as
        // "LoggedInState -> LoggedInState".
        Log.i(TAG, "State transition: ${_state.value::class.simpleName} -> ${newState::class.simpleName}")
        // StateFlow does not emit a value equal to the current one, so re-sending an identical
        // data-class state reaches no collector.
        _state.value = newState
    }
    
    fun onPreferencesSaved(deviceName: String, serverUrl: String) {
        viewModelScope.launch {
            try {
                // The transition happens only after saving returns; a thrown exception goes
                // through onError to FailedWithExceptionState instead.
                preferencesRepository.savePreferences(deviceName, serverUrl)
                transitionTo(TabletDeviceState.ConnectingServerState)
            } catch (e: Exception) {
                onError(e, "Failed to save preferences")
            }
        }
    }
    
    /**
     * The default FIRST_ATTEMPT carries a null message; onLoginFailed and onUserAlreadyLoggedIn
     * call this with their own status.
     */
    fun onLoginRequired(status: LoginRequiredStatus = LoginRequiredStatus.FIRST_ATTEMPT) {
        transitionTo(TabletDeviceState.LoginRequiredState(status))
    }
    
    fun onLoginFailed() {
        onLoginRequired(LoginRequiredStatus.LOGIN_FAILED)
    }
    
    fun onUserAlreadyLoggedIn() {
        onLoginRequired(LoginRequiredStatus.USER_ALREADY_LOGGED_IN)
    }
    
    fun onLoginAttempt(username: String, password: String) {
        transitionTo(TabletDeviceState.LoggingInState)
    }
    
    fun onLoginSuccess() {
        // Enters the logged-in branch with groups still loading; onDeviceGroupsLoaded later
        // replaces this substate.
        transitionTo(TabletDeviceState.LoggedInState(LoggedInSubState.LoadingScoringDeviceGroupsState))
    }
    
    fun onError(exception: Exception, message: String) {
        Log.e(TAG, "Error: $message", exception)
        // The exception and the message are both kept in FailedWithExceptionState.
        transitionTo(TabletDeviceState.FailedWithExceptionState(exception, message))
    }
    
    fun onChangePreferencesRequested() {
        transitionTo(TabletDeviceState.ChangePreferencesState)
    }
    
    fun onDeviceGroupsLoaded(groups: List<ScoringDeviceGroup>) {
        val currentState = _state.value
        // This is ignored unless already logged in; from any LoggedInState, even one with a device
        // selected, it resets the substate to group selection.
        if (currentState is TabletDeviceState.LoggedInState) {
            val loggedInState = LoggedInSubState.WaitingForScoringDeviceSelectionState(groups)
            transitionTo(TabletDeviceState.LoggedInState(loggedInState))
        }
    }
    
    fun onDeviceSelected(group: ScoringDeviceGroup, deviceType: String) {
        val currentState = _state.value
        if (currentState is TabletDeviceState.LoggedInState) {
            val loggedInState = LoggedInSubState.ScoringDeviceSelectedState(
                group = group,
                deviceType = deviceType,
                scoringDeviceState = ScoringDeviceSubState.NoExerciseSelectedForScoringState
            )
            transitionTo(TabletDeviceState.LoggedInState(loggedInState))
        }
    }
    
    fun onNoExerciseAvailable() {
        updateScoringDeviceState(ScoringDeviceSubState.NoExerciseSelectedForScoringState)
    }
    
    fun onExerciseAvailable(exercise: Exercise, competitor: ScoringCompetitorDto) {
        // Replaces any scoring substate, including an in-progress entry, with a new
        // EnteringScoreState for this exercise and competitor.
        updateScoringDeviceState(ScoringDeviceSubState.EnteringScoreState(exercise, competitor))
    }
    
    fun onScoreEntered(score: String) {
        // Stores the raw text unparsed; it applies only while EnteringScoreState is current.
        updateEnteringScoreState { currentState -> 
            currentState.copy(enteredScore = score)
        }
    }
    
    fun onScoreSubmitted(score: Double) {
        // Produces the same AlreadyScoredState as onAlreadyScored, so the two are
        // indistinguishable in state.
        updateScoringDeviceState(ScoringDeviceSubState.AlreadyScoredState(score))
    }
    
    fun onExerciseScoredOnMainDevice(message: String) {
        updateScoringDeviceState(ScoringDeviceSubState.ExerciseScoredOnMainDeviceState(message))
    }
    
    fun onNoScoreRequired(message: String) {
        updateScoringDeviceState(ScoringDeviceSubState.NoScoreRequiredState(message))
    }
    
    fun onAlreadyScored(score: Double) {
        updateScoringDeviceState(ScoringDeviceSubState.AlreadyScoredState(score))
    }
    
    /**
     * Walks LoggedInState, then ScoringDeviceSelectedState, then EnteringScoreState; if any level
     * differs, nothing changes or is logged. For example, onScoreEntered("9.5") while
     * NoExerciseSelectedForScoringState is current leaves the state untouched.
     */
    private fun updateEnteringScoreState(
        transform: (ScoringDeviceSubState.EnteringScoreState) -> ScoringDeviceSubState.EnteringScoreState
    ) {
        val currentState = _state.value
        if (currentState is TabletDeviceState.LoggedInState) {
            val loggedInState = currentState.loggedInState
            if (loggedInState is LoggedInSubState.ScoringDeviceSelectedState) {
                val scoringState = loggedInState.scoringDeviceState
                if (scoringState is ScoringDeviceSubState.EnteringScoreState) {
                    val updatedScoringState = transform(scoringState)
                    // The copy keeps group and deviceType, so only the scoring substate changes.
                    val updatedLoggedInState = loggedInState.copy(scoringDeviceState = updatedScoringState)
                    transitionTo(TabletDeviceState.LoggedInState(updatedLoggedInState))
                }
            }
        }
    }
    
    /**
     * Unlike updateEnteringScoreState, this replaces the scoring substate whatever its current
     * kind, but still requires a selected device.
     */
    private fun updateScoringDeviceState(newScoringState: ScoringDeviceSubState) {
        val currentState = _state.value
        if (currentState is TabletDeviceState.LoggedInState) {
            val loggedInState = currentState.loggedInState
            if (loggedInState is LoggedInSubState.ScoringDeviceSelectedState) {
                val updatedLoggedInState = loggedInState.copy(scoringDeviceState = newScoringState)
                transitionTo(TabletDeviceState.LoggedInState(updatedLoggedInState))
            }
        }
    }
}
