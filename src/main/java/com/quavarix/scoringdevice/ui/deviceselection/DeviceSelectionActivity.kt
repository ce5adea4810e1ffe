/*
 * Drives a two-step picker: it asks the view model to load groups, then renders each emitted state
 * into one title and one list view. A group tap calls selectGroup, and a type tap calls selectType
 * with a 1-based id. On Success it reads the chosen group and type back from the view model,
 * starts polling with them and opens the no-exercise screen. Unauthorized clears the task and
 * opens the preferences screen.
 */
package com.quavarix.scoringdevice.ui.deviceselection

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.quavarix.scoringdevice.databinding.ActivityDeviceSelectionBinding
import com.quavarix.scoringdevice.domain.service.PollingService
import com.quavarix.scoringdevice.ui.noexercise.NoExerciseSelectedActivity
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class DeviceSelectionActivity : Hilt_DeviceSelectionActivity() {
    
    private lateinit var binding: ActivityDeviceSelectionBinding
    /**
     * Scoped to this activity, so the group and type chosen earlier can be read back in
     * handleSuccess.
     */
    private val viewModel: DeviceSelectionViewModel by viewModels()
    
    @Inject
    lateinit var pollingService: PollingService
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        setupUI()
        observeViewModel()
        viewModel.loadGroups()
    }
    
    private fun setupUI() {
    }
    
    private fun observeViewModel() {
        // Collection is tied to lifecycleScope and ends when the activity is destroyed; each state
        // rewrites the title, the list contents and the click handler.
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state) {
                    is DeviceSelectionUiState.LoadingGroups -> showLoadingGroups()
                    is DeviceSelectionUiState.ShowingGroups -> showGroups(state.groups)
                    is DeviceSelectionUiState.ShowingTypes -> showTypes()
                    is DeviceSelectionUiState.Success -> handleSuccess()
                    is DeviceSelectionUiState.Error -> showError(state.message)
                    is DeviceSelectionUiState.Unauthorized -> handleUnauthorized()
                }
            }
        }
    }
    
    private fun showLoadingGroups() {
        binding.tvTitle.text = "Loading groups..."
        binding.listView.visibility = View.GONE
    }
    
    private fun showGroups(groups: List<Pair<Int, String>>) {
        binding.tvTitle.text = "Select Scoring Device Group"
        binding.listView.visibility = View.VISIBLE
        
        // Only names are shown, but a row's position indexes back into groups, so tapping position
        // 0 sends groups[0].first with its name.
        val groupNames = groups.map { it.second }
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, groupNames)
        binding.listView.adapter = adapter
        
        // This replaces any earlier listener, so the same list view switches between group taps
        // and type taps.
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            val selectedGroup = groups[position]
            viewModel.selectGroup(selectedGroup.first, selectedGroup.second)
        }
    }
    
    private fun showTypes() {
        binding.tvTitle.text = "Select Scoring Device Type"
        binding.listView.visibility = View.VISIBLE
        
        // The order of this list defines the ids sent to the view model.
        val types = listOf("E1", "E2", "E3", "E4", "E5", "L1", "L2")
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, types)
        binding.listView.adapter = adapter
        
        // Tapping "E1" at position 0 sends 1, and "L2" at position 6 sends 7.
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            val selectedTypeId = position + 1 // 1-based indexing
            viewModel.selectType(selectedTypeId)
        }
    }
    
    private fun handleSuccess() {
        val selectedGroupId = viewModel.getSelectedGroupId()
        val selectedDeviceType = viewModel.getSelectedDeviceType()
        
        // Start polling service
        if (selectedGroupId != null && selectedDeviceType != null) {
            pollingService.startPolling(selectedGroupId, selectedDeviceType)
        }
        
        // Navigate to the no-exercise screen
        val intent = Intent(this, NoExerciseSelectedActivity::class.java)
        startActivity(intent)
        // Finishing removes this screen, so Back does not return to the selection.
        finish()
    }
    
    private fun handleUnauthorized() {
        Toast.makeText(this, "Session expired. Please login again.", Toast.LENGTH_LONG).show()
        navigateToLogin()
    }
    
    private fun navigateToLogin() {
        val intent = Intent(this, ChangePreferencesActivity::class.java)
        // The two flags together clear every activity in the current task, so Back cannot return
        // to screens of the expired session.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
    
    private fun showError(message: String) {
        // Only a toast is shown; the title and list keep what the previous state rendered.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
