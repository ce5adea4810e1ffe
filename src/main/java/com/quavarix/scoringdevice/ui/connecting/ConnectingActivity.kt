/*
 * Shows a screen that pings the server while it is visible and then sends the user to login or
 * preferences. onCreate sets up the view binding, connects the preferences and retry buttons to
 * the view model, and starts two collectors. One collector redraws the server URL, the error and
 * the status text from uiState. The other turns navigation events into activity launches. onStart
 * and onStop bracket the pinging, and each navigation finishes this activity after starting the
 * next one.
 */
package com.quavarix.scoringdevice.ui.connecting

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.quavarix.scoringdevice.BuildConfig
import com.quavarix.scoringdevice.databinding.ActivityConnectingBinding
import com.quavarix.scoringdevice.ui.login.LoginActivity
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesActivity
import com.quavarix.scoringdevice.util.AgssLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConnectingActivity : Hilt_ConnectingActivity() {

    private lateinit var binding: ActivityConnectingBinding
    /**
     * viewModels() creates the view model on first access and keeps it across configuration
     * changes, so a rotation does not reset the ping state.
     */
    private val viewModel: ConnectingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConnectingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val caller = Thread.currentThread().stackTrace.getOrNull(3)
        AgssLogger.logInfo(
            "ConnectingActivity created",
            methodName = caller?.methodName ?: "",
            fileName = caller?.fileName ?: "",
            lineNumber = caller?.lineNumber ?: 0
        )

        setupViews()
        observeViewModel()
    }

    /**
     * Pinging starts in onStart and stops in onStop, so it resumes whenever the screen becomes
     * visible again.
     */
    override fun onStart() {
        super.onStart()
        // Start pinging the server
        viewModel.performPing()
    }

    override fun onStop() {
        super.onStop()
        // Stop pinging
        viewModel.stopPinging()
    }

    private fun setupViews() {
        // Set build number
        binding.tvBuildNumber.text = "Build: ${BuildConfig.BUILD_NUMBER}"

        // Setup preferences button
        binding.btnPreferences.setOnClickListener {
            viewModel.navigateToChangePreferences()
        }

        // Setup retry button
        binding.btnRetry.setOnClickListener {
            viewModel.retryPing()
        }
    }

    private fun observeViewModel() {
        // Each collector gets its own coroutine because collect suspends until its flow ends, so a
        // second collect placed after it would not run while the first is active.
        lifecycleScope.launch {
            // isConnecting outranks an error for the heading. With isConnecting true and an error
            // message set, the heading reads the connecting text while the error and Retry are
            // still shown.
            viewModel.uiState.collect { state ->
                // Update server URL
                binding.tvServerUrl.text = state.serverUrl

                // Show/hide error message
                if (state.errorMessage != null) {
                    binding.tvErrorMessage.text = state.errorMessage
                    binding.tvErrorMessage.visibility = android.view.View.VISIBLE
                    // Show retry button when there's an error
                    binding.btnRetry.visibility = android.view.View.VISIBLE
                } else {
                    // GONE also frees the layout space of the error text and the Retry button.
                    binding.tvErrorMessage.visibility = android.view.View.GONE
                    binding.btnRetry.visibility = android.view.View.GONE
                }

                // Update connecting message
                if (state.isConnecting) {
                    binding.tvConnectingMessage.text = "Connecting to AGSS Server..."
                } else if (state.errorMessage != null) {
                    binding.tvConnectingMessage.text = "Connection Failed"
                } else {
                    binding.tvConnectingMessage.text = "Connecting to AGSS Server:"
                }
            }
        }

        lifecycleScope.launch {
            // Events are acted on as they arrive, and both branches launch a new activity and then
            // end this one.
            viewModel.navigationEvent.collect { event ->
                when (event) {
                    is ConnectingViewModel.NavigationEvent.NavigateToLogin -> {
                        val caller = Thread.currentThread().stackTrace.getOrNull(3)
                        AgssLogger.logInfo(
                            "Navigating to Login screen",
                            methodName = caller?.methodName ?: "",
                            fileName = caller?.fileName ?: "",
                            lineNumber = caller?.lineNumber ?: 0
                        )
                        startActivity(
                            Intent(
                                this@ConnectingActivity,
                                LoginActivity::class.java
                            )
                        )
                        // finish removes this screen from the back stack, so Back from login does
                        // not return here.
                        finish()
                    }

                    is ConnectingViewModel.NavigationEvent.NavigateToChangePreferences -> {
                        val caller = Thread.currentThread().stackTrace.getOrNull(3)
                        AgssLogger.logInfo(
                            "Navigating to Change Preferences",
                            methodName = caller?.methodName ?: "",
                            fileName = caller?.fileName ?: "",
                            lineNumber = caller?.lineNumber ?: 0
                        )
                        startActivity(
                            Intent(
                                this@ConnectingActivity,
                                ChangePreferencesActivity::class.java
                            )
                        )
                        // This screen is finished here too, so it is not on the stack when
                        // preferences closes.
                        finish()
                    }
                }
            }
        }
    }
}
