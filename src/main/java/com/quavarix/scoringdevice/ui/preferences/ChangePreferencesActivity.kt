/*
 * Screen for editing a device name and a server URL. Each edit in either field goes to
 * ChangePreferencesViewModel. The screen redraws from the view model's uiState flow, and the Save
 * button asks the view model to save. A NavigationEvent from the view model opens
 * ConnectingActivity and closes this screen, while Cancel just closes it.
 */
package com.quavarix.scoringdevice.ui.preferences

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.quavarix.scoringdevice.databinding.ActivityChangePreferencesBinding
import com.quavarix.scoringdevice.ui.connecting.ConnectingActivity
import com.quavarix.scoringdevice.util.AgssLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChangePreferencesActivity : Hilt_ChangePreferencesActivity() {

    override val allowBackNavigation: Boolean = true
    private lateinit var binding: ActivityChangePreferencesBinding
    private val viewModel: ChangePreferencesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AgssLogger.logInfo("ChangePreferencesActivity created")

        setupUI()
        observeViewModel()
    }

    private fun setupUI() {
        // Called before the listeners and collectors are attached; the loaded values reach the
        // fields only through updateUI once uiState is collected.
        viewModel.loadCurrentPreferences()

        // Setup device name field
        binding.sdgDeviceName.addTextChangedListener(createTextWatcher { text ->
            viewModel.onDeviceNameChanged(text)
        })

        // Setup server URL field
        binding.sdgServerUrl.addTextChangedListener(createTextWatcher { text ->
            viewModel.onServerUrlChanged(text)
        })

        // Save button click
        binding.sdgSavePreferencesButton.setOnClickListener {
            AgssLogger.logInfo("Save preferences button clicked")
            viewModel.savePreferences()
        }

        // Cancel button click
        binding.sdgCancelChangePreferencesButton.setOnClickListener {
            AgssLogger.logInfo("Cancel preferences button clicked")
            finish()
        }
    }

    private fun observeViewModel() {
        // Observe UI state changes
        lifecycleScope.launch {
            // Runs in lifecycleScope, so collection continues until the activity is destroyed,
            // including while it is stopped.
            viewModel.uiState.collect { state ->
                updateUI(state)
            }
        }

        // Observe navigation events
        lifecycleScope.launch {
            viewModel.navigationEvent.collect { event ->
                handleNavigationEvent(event)
            }
        }
    }

    private fun updateUI(state: PreferencesUiState) {
        // Update device name field
        if (!binding.sdgDeviceName.hasFocus() && binding.sdgDeviceName.text.toString() != state.deviceName) {
            binding.sdgDeviceName.setText(state.deviceName)
        }

        // Update server URL field
        if (!binding.sdgServerUrl.hasFocus() && binding.sdgServerUrl.text.toString() != state.serverUrl) {
            binding.sdgServerUrl.setText(state.serverUrl)
        }

        // Update save button state
        binding.sdgSavePreferencesButton.isEnabled = state.isSaveEnabled

        // Update error text
        binding.sdgDeviceNameError.text = state.deviceNameError ?: ""
        // A null error hides the label with GONE, so it takes no space. A non-null error, even an
        // empty one, makes it visible.
        binding.sdgDeviceNameError.visibility = if (state.deviceNameError != null) View.VISIBLE else View.GONE
        binding.sdgServerUrlError.text = state.serverUrlError ?: ""
        binding.sdgServerUrlError.visibility = if (state.serverUrlError != null) View.VISIBLE else View.GONE
    }

    private fun handleNavigationEvent(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.NavigateToConnecting -> {
                AgssLogger.logInfo("Navigating to Connecting screen")
                startActivity(Intent(this, ConnectingActivity::class.java))
                // Finishing here means pressing back on the Connecting screen does not return to
                // this one.
                finish()
            }
        }
    }

    /**
     * Only onTextChanged forwards text, and it fires for programmatic setText calls as well as for
     * typing.
     */
    private fun createTextWatcher(onTextChanged: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null CharSequence becomes an empty string, so the callback always receives a
            // non-null value.
            onTextChanged(s?.toString() ?: "")
        }
        override fun afterTextChanged(s: Editable?) {}
    }
}
