package com.quavarix.scoringdevice.ui.connecting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavarix.scoringdevice.domain.repository.AgssApiRepository
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository
import com.quavarix.scoringdevice.util.AgssLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@HiltViewModel
class ConnectingViewModel @Inject constructor(
    private val apiRepository: AgssApiRepository,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    companion object {
        const val DEFAULT_RETRY_INTERVAL_MS = 10_000L
        private const val TICK_MS = 1_000L
    }

    data class UiState(
        val serverUrl: String = "",
        val isConnecting: Boolean = false,
        val errorMessage: String? = null,
        val retryCount: Int = 0
    )

    sealed class NavigationEvent {
        object NavigateToLogin : NavigationEvent()
        object NavigateToChangePreferences : NavigationEvent()
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _navigationEvent = MutableSharedFlow<NavigationEvent>()
    val navigationEvent: SharedFlow<NavigationEvent> = _navigationEvent.asSharedFlow()

    /** Interval between failed ping attempts, in milliseconds. */
    internal var retryIntervalMillis: Long = DEFAULT_RETRY_INTERVAL_MS

    private var pingJob: Job? = null

    init {
        loadServerUrl()
    }

    private fun loadServerUrl() {
        // A missing URL is stored as an empty string, so UiState.serverUrl is never null.
        val serverUrl = preferencesRepository.getServerUrl() ?: ""
        _uiState.value = _uiState.value.copy(serverUrl = serverUrl)
    }

    /**
     * Starts a ping if one is not already running.
     * Calls made while a ping is in progress are ignored.
     */
    fun performPing() {
        // Only one ping loop may run at a time, so a second loop cannot overwrite the countdown
        // state.
        if (pingJob?.isActive == true) {
            AgssLogger.logInfo("Ping already in progress, skipping")
            return
        }
        pingJob = viewModelScope.launch { pingUntilSuccess() }
    }

    /**
     * Cancels any in-progress ping/countdown and immediately starts a fresh ping.
     */
    fun retryPing() {
        AgssLogger.logInfo("Manual retry requested")
        pingJob?.cancel()
        // Resetting retryCount here makes the first failure after a manual retry report attempt 1
        // again.
        _uiState.value = _uiState.value.copy(errorMessage = null, retryCount = 0)
        pingJob = viewModelScope.launch { pingUntilSuccess() }
    }

    /**
     * Cancels any running ping job.
     */
    fun stopPinging() {
        pingJob?.cancel()
        pingJob = null
    }

    override fun onCleared() {
        super.onCleared()
        stopPinging()
    }

    /**
     * Internal coroutine loop.
     *
     * On success: emits [NavigationEvent.NavigateToLogin] and returns.
     * On failure: waits [retryIntervalMillis] (updating countdown each second), then retries.
     * Cancellable via [pingJob].cancel().
     */
    private suspend fun pingUntilSuccess() {
        while (currentCoroutineContext().isActive) {
            _uiState.value = _uiState.value.copy(isConnecting = true, errorMessage = null)
            AgssLogger.logInfo("Pinging server: ${_uiState.value.serverUrl}")

            // A thrown exception counts as a failed attempt, so it leads to the countdown instead
            // of ending the loop. Cancellation by retryPing or stopPinging ends the loop.
            val success = try {
                apiRepository.ping()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                AgssLogger.logError("Ping failed with exception", e)
                false
            }

            if (success) {
                AgssLogger.logInfo("Ping succeeded, navigating to login")
                _uiState.value = _uiState.value.copy(isConnecting = false, errorMessage = null)
                // The shared flow has no replay or buffer, so emit suspends until current
                // collectors take the event, and with no collector the event is lost.
                _navigationEvent.emit(NavigationEvent.NavigateToLogin)
                return
            }

            // Failed — count down to next retry
            val nextAttempt = _uiState.value.retryCount + 1
            countdownToRetry(nextAttempt)
        }
    }

    /**
     * Decrements the countdown one second at a time, updating [UiState]
     * so the UI can show a live seconds display.
     * Returns when the countdown reaches zero; caller then retries.
     */
    private suspend fun countdownToRetry(attempt: Int) {
        // Integer division drops the remainder and the floor is one tick, so 10_000 ms gives 10
        // seconds, 2_500 ms gives 2 and 500 ms gives 1.
        var remaining = (retryIntervalMillis / TICK_MS).toInt().coerceAtLeast(1)
        AgssLogger.logInfo("Ping failed, retrying in $remaining seconds (attempt $attempt)")
        while (remaining > 0) {
            _uiState.value = _uiState.value.copy(
                isConnecting = false,
                errorMessage = "Ping failed, retrying in $remaining seconds (attempt $attempt)",
                retryCount = attempt
            )
            delay(TICK_MS)
            remaining--
        }
    }

    fun navigateToChangePreferences() {
        // emit is a suspend call and can wait for collectors, so it runs in a coroutine.
        viewModelScope.launch {
            AgssLogger.logInfo("Navigating to Change Preferences")
            _navigationEvent.emit(NavigationEvent.NavigateToChangePreferences)
        }
    }
}
