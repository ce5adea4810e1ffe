/*
 * Runs the password login screen: the typed password goes to LoginViewModel, and the screen
 * redraws from each LoginUiState the view model emits. Loading disables input and hides the
 * keyboard and any error. LoginRequired and Error re-enable input and show or hide a message.
 * Success clears the field and opens device selection. Both navigation paths call finish(), so
 * this screen leaves the back stack.
 */
package com.quavarix.scoringdevice.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.quavarix.scoringdevice.BuildConfig
import com.quavarix.scoringdevice.databinding.ActivityLoginBinding
import com.quavarix.scoringdevice.ui.deviceselection.DeviceSelectionActivity
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesActivity
import com.quavarix.scoringdevice.util.AgssLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    
    /**
     * Scoped to this activity through the Hilt-generated base class, so it survives configuration
     * changes, and uiState keeps its latest value across recreation.
     */
    private val viewModel: LoginViewModel by viewModels()
    
    private lateinit var binding: ActivityLoginBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The binding must be assigned before setupViews and observeViewModel run, because both
        // read it; touching the lateinit field earlier would throw.
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // Log with the caller's location taken from the stack trace
        val caller = Thread.currentThread().stackTrace.getOrNull(3)
        // The stack frame at depth 3 supplies method, file and line; getOrNull yields null on a
        // shorter stack, and the log then gets empty strings and 0.
        AgssLogger.logInfo("LoginActivity created", caller?.methodName ?: "", caller?.fileName ?: "", caller?.lineNumber ?: 0)
        
        setupViews()
        observeViewModel()
        
        // Focus on password field for immediate input
        binding.passwordInput.requestFocus()
        
        // Show keyboard automatically
        showKeyboard()
    }
    
    private fun setupViews() {
        binding.loginButton.setOnClickListener {
            // No local check is made here, so an empty field is sent to the view model as an empty
            // string.
            val password = binding.passwordInput.text.toString()
            viewModel.login(password)
        }
        
        // Handle enter key in password field
        binding.passwordInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                // Enter on the keyboard reuses the button's click listener, giving one login path;
                // returning true consumes the action.
                binding.loginButton.performClick()
                true
            } else {
                false
            }
        }
        
        binding.changePreferencesButton.setOnClickListener {
            navigateToPreferences()
        }
        
        // Display build number
        binding.buildNumber.text = "Build: ${BuildConfig.BUILD_NUMBER}"
    }
    
    private fun observeViewModel() {
        // The collector runs until lifecycleScope is cancelled at destroy, so states still arrive
        // while the activity is stopped.
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state) {
                    is LoginUiState.LoginRequired -> {
                        setLoading(false)
                        // A non-null message from the status decides whether an error is shown;
                        // null clears any earlier error.
                        if (state.status.message != null) {
                            // Show API message
                            showError(state.status.message)
                            binding.passwordInput.requestFocus()
                        } else {
                            hideError()
                        }
                    }
                    is LoginUiState.Loading -> {
                        // Disabling input while loading blocks a second login request until a
                        // result state re-enables it.
                        setLoading(true)
                        hideError()
                        hideKeyboard()
                    }
                    is LoginUiState.Success -> {
                        setLoading(false)
                        clearPassword()
                        // This calls finish(), so after a success the collector stops when the
                        // activity is destroyed.
                        navigateToDeviceSelection()
                    }
                    is LoginUiState.Error -> {
                        setLoading(false)
                        showError(state.message)
                        binding.passwordInput.requestFocus()
                    }
                }
            }
        }
    }
    
    private fun setLoading(loading: Boolean) {
        // The button and the field are always enabled or disabled together.
        binding.loginButton.isEnabled = !loading
        binding.passwordInput.isEnabled = !loading
    }
    
    /**
     * Shows error message to user
     */
    private fun showError(message: String) {
        binding.errorMessage.text = message
        binding.errorMessage.visibility = View.VISIBLE
        val caller = Thread.currentThread().stackTrace.getOrNull(3)
        AgssLogger.logInfo("Login error displayed: $message", caller?.methodName ?: "", caller?.fileName ?: "", caller?.lineNumber ?: 0)
    }
    
    private fun hideError() {
        binding.errorMessage.visibility = View.GONE
    }
    
    private fun clearPassword() {
        binding.passwordInput.text?.clear()
    }
    
    private fun showKeyboard() {
        // Show keyboard after a short delay
        binding.passwordInput.postDelayed({
            // A safe cast leaves imm null if the service is unavailable, and the request is then
            // skipped.
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(binding.passwordInput, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }
    
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The field's window token selects the window whose keyboard is hidden; flag 0 means no
        // extra options.
        imm?.hideSoftInputFromWindow(binding.passwordInput.windowToken, 0)
    }
    
    private fun navigateToPreferences() {
        val caller = Thread.currentThread().stackTrace.getOrNull(3)
        AgssLogger.logInfo("Navigating to Preferences from Login", caller?.methodName ?: "", caller?.fileName ?: "", caller?.lineNumber ?: 0)
        val intent = Intent(this, ChangePreferencesActivity::class.java)
        startActivity(intent)
        // Finishing here means leaving preferences does not return to this screen unless that
        // activity starts it again.
        finish()
    }
    
    private fun navigateToDeviceSelection() {
        val caller = Thread.currentThread().stackTrace.getOrNull(3)
        AgssLogger.logInfo("Login successful - navigating to Device Selection", caller?.methodName ?: "", caller?.fileName ?: "", caller?.lineNumber ?: 0)
        
        // Clear password from memory before navigation
        clearPassword()
        
        // Navigate to Device Selection
        val intent = Intent(this, DeviceSelectionActivity::class.java)
        startActivity(intent)
        finish() // Remove login from back stack
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Hides any keyboard still shown for the field as the activity goes away.
        hideKeyboard()
    }
}
