/*
 * Shows the waiting screen while no exercise is selected, filling group name, device type and
 * build number from the view model and reacting to the injected polling service's two flows. A
 * change in polling state leads to another screen: every state except NoExerciseSelected starts it
 * and finishes this activity. The load result recolors a status indicator. onCreate sets the
 * binding before setupUI and observePolling run, since all their collectors write into its views.
 */
package com.quavarix.scoringdevice.ui.noexercise

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.quavarix.scoringdevice.BuildConfig
import com.quavarix.scoringdevice.databinding.ActivityNoExerciseSelectedBinding
import com.quavarix.scoringdevice.domain.model.LoadResultState
import com.quavarix.scoringdevice.domain.model.PollingState
import com.quavarix.scoringdevice.domain.service.PollingService
import com.quavarix.scoringdevice.ui.alreadyscored.AlreadyScoredActivity
import com.quavarix.scoringdevice.ui.error.PollingErrorActivity
import com.quavarix.scoringdevice.ui.noscorerequired.NoScoreRequiredActivity
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesActivity
import com.quavarix.scoringdevice.ui.scoredonmain.ExerciseScoredOnMainActivity
import com.quavarix.scoringdevice.ui.scoreentry.ScoreEntryActivity
import com.quavarix.scoringdevice.util.AgssLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NoExerciseSelectedActivity : Hilt_NoExerciseSelectedActivity() {

    private lateinit var binding: ActivityNoExerciseSelectedBinding
    
    private val viewModel: NoExerciseViewModel by viewModels()
    
    /**
     * Hilt fills this during super.onCreate, so observePolling, called later in onCreate, can read
     * it.
     */
    @Inject
    lateinit var pollingService: PollingService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupUI and observePolling, because a lateinit read before
        // assignment throws.
        binding = ActivityNoExerciseSelectedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupUI()
        observePolling()
    }

    private fun setupUI() {
        // Load preferences
        viewModel.loadPreferences()
        
        // collect suspends as long as the flow runs, so each flow needs its own coroutine. The
        // coroutine is cancelled with the lifecycle scope, and a null value shows placeholder
        // text.
        lifecycleScope.launch {
            viewModel.groupName.collect { groupName ->
                binding.tvGroupName.text = groupName ?: "Unknown Group"
            }
        }
        
        lifecycleScope.launch {
            viewModel.deviceType.collect { deviceType ->
                binding.tvDeviceType.text = deviceType ?: "Unknown"
            }
        }
        
        // Set build number
        binding.tvBuildNumber.text = "Build: ${BuildConfig.BUILD_NUMBER}"
    }

    private fun observePolling() {
        // The two flows are collected in separate coroutines because collecting one suspends and
        // would never reach the other.
        lifecycleScope.launch {
            pollingService.pollingState.collect { state ->
                handleStateChange(state)
            }
        }
        
        lifecycleScope.launch {
            pollingService.loadResultState.collect { loadState ->
                updateStatusIndicator(loadState)
            }
        }
    }

    /**
     * Several states can arrive in a row, so each navigating branch starts a screen and calls
     * finish.
     */
    private fun handleStateChange(state: PollingState) {
        // When exercise is selected, transition to appropriate state
        when (state) {
            is PollingState.NoExerciseSelected -> {
                // Stay on this screen
                AgssLogger.logDebug("State: NoExerciseSelected")
            }
            is PollingState.ScoreEntry -> {
                // Exercise selected and requires scoring
                navigateToScoreEntry()
            }
            is PollingState.AlreadyScored -> {
                navigateToAlreadyScored()
            }
            is PollingState.NoScoreRequired -> {
                navigateToNoScoreRequired()
            }
            is PollingState.ExerciseScoredOnMain -> {
                navigateToScoredOnMain()
            }
            is PollingState.Unauthorized -> {
                navigateToChangePreferences()
            }
            is PollingState.Error -> {
                // The error text reaches the next screen through PollingErrorActivity.start rather
                // than a plain Intent.
                PollingErrorActivity.start(this, state.message)
                finish()
            }
        }
    }

    private fun updateStatusIndicator(loadState: LoadResultState) {
        // This maps the load result to a color resource, for example NetworkAccessError to orange.
        // Unauthorized and OtherError both map to red.
        val color = when (loadState) {
            LoadResultState.SuccessfullyLoaded -> android.R.color.holo_green_light
            LoadResultState.NetworkAccessError -> android.R.color.holo_orange_light
            LoadResultState.Unauthorized,
            LoadResultState.OtherError -> android.R.color.holo_red_light
            LoadResultState.NotYetLoaded -> android.R.color.white
        }
        // getColor turns the resource id into an ARGB value; passing the id itself would be read
        // as a color.
        binding.statusIndicator.setBackgroundColor(
            ContextCompat.getColor(this, color)
        )
    }

    /**
     * Each navigate helper finishes this activity after starting the next one, so Back does not
     * return here.
     */
    private fun navigateToAlreadyScored() {
        startActivity(Intent(this, AlreadyScoredActivity::class.java))
        finish()
    }

    private fun navigateToScoredOnMain() {
        startActivity(Intent(this, ExerciseScoredOnMainActivity::class.java))
        finish()
    }

    private fun navigateToNoScoreRequired() {
        startActivity(Intent(this, NoScoreRequiredActivity::class.java))
        finish()
    }

    private fun navigateToScoreEntry() {
        startActivity(Intent(this, ScoreEntryActivity::class.java))
        finish()
    }

    private fun navigateToChangePreferences() {
        // NEW_TASK with CLEAR_TASK empties the whole task, so the preferences screen becomes its
        // only activity.
        startActivity(Intent(this, ChangePreferencesActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }
}
