/*
 * Drives the login screen through a single state flow that starts at LoginRequired with
 * FIRST_ATTEMPT. login rejects a blank password, switches to Loading, and calls the repository
 * with the fixed username "Judge". It then turns the boolean result or the exception type into the
 * next LoginUiState. resetState returns the flow to its starting value so the user can try again.
 */
package com.quavarix.scoringdevice.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavarix.scoringdevice.data.api.AlreadyLoggedInException
import com.quavarix.scoringdevice.data.api.NetworkException
import com.quavarix.scoringdevice.domain.repository.AgssApiRepository
import com.quavarix.scoringdevice.domain.state.LoginRequiredStatus
import com.quavarix.scoringdevice.util.AgssLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * LoginViewModel handles authentication with the AGSS system.
 * It uses hardcoded "Judge" as username and takes password from user input.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val repository: AgssApiRepository
) : ViewModel() {

    // UI State for login screen
    private val _uiState = MutableStateFlow<LoginUiState>(LoginUiState.LoginRequired(LoginRequiredStatus.FIRST_ATTEMPT))
    /**
     * Read-only view for the UI, so only this class can change the login state.
     */
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    /**
     * Attempt to login with the given password and hardcoded "Judge" username.
     */
    fun login(password: String) {
        // A password such as "   " counts as blank, so it goes straight to Error without showing
        // Loading or calling the repository.
        if (password.isBlank()) {
            _uiState.value = LoginUiState.Error("Please enter a password")
            return
        }

        viewModelScope.launch {
            try {
                _uiState.value = LoginUiState.Loading

                AgssLogger.logInfo("Attempting login with username: Judge")
                val success = repository.login("Judge", password)

                // A false result means the credentials were rejected, so the user sees
                // LOGIN_FAILED on the login prompt rather than the Error state.
                if (success) {
                    AgssLogger.logInfo("Login successful")
                    _uiState.value = LoginUiState.Success
                } else {
                    AgssLogger.logInfo("Login failed: Invalid credentials")
                    _uiState.value = LoginUiState.LoginRequired(LoginRequiredStatus.LOGIN_FAILED)
                }
            } catch (e: AlreadyLoggedInException) {
                // A session is already open: log it out, then inform the user.
                AgssLogger.logInfo("Login attempted with a session already open; logging out first")
                // A failed logout is only logged, so the user sees USER_ALREADY_LOGGED_IN whether
                // or not the logout worked.
                try {
                    repository.logout()
                } catch (logoutException: Exception) {
                    AgssLogger.logError("Logout after AlreadyLoggedIn failed: ${logoutException.message}", logoutException)
                }
                _uiState.value = LoginUiState.LoginRequired(LoginRequiredStatus.USER_ALREADY_LOGGED_IN)
            } catch (e: NetworkException) {
                AgssLogger.logError("Login network error: ${e.message}", e)
                _uiState.value = LoginUiState.Error("Network error. Please check connection.")
            } catch (e: Exception) {
                AgssLogger.logError("Login error: ${e.message}", e)
                _uiState.value = LoginUiState.Error("An error occurred. Please try again.")
            }
        }
    }

    /**
     * Reset state to allow retry
     */
    fun resetState() {
        _uiState.value = LoginUiState.LoginRequired(LoginRequiredStatus.FIRST_ATTEMPT)
    }
}
