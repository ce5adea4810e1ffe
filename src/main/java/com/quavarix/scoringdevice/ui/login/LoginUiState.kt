package com.quavarix.scoringdevice.ui.login

import com.quavarix.scoringdevice.domain.state.LoginRequiredStatus

/**
 * UI states for the login screen.
 */
sealed class LoginUiState {
    
    /**
     * Login password is required.
     */
    data class LoginRequired(val status: LoginRequiredStatus) : LoginUiState()
    
    /**
     * Login in progress.
     */
    object Loading : LoginUiState()
    
    /**
     * Login failed with error.
     */
    data class Error(val message: String) : LoginUiState()
    
    /**
     * Login successful.
     */
    object Success : LoginUiState()
}
