/*
 * Shows the current competitor and exercise while a shared polling service keeps running, and
 * leaves for another screen as soon as polling reports a different state. Two collectors read
 * pollingState. The one in setupUI passes ExerciseScoredOnMain data to the view model and restarts
 * the competitor-card collector. The one in observePolling routes every state. Further collectors
 * color the status strip from loadResultState and show the device type. All of them run in
 * lifecycleScope, so each finish() ends them with the activity.
 */
package com.quavarix.scoringdevice.ui.scoredonmain

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.quavarix.scoringdevice.BuildConfig
import com.quavarix.scoringdevice.databinding.ActivityExerciseScoredOnMainBinding
import com.quavarix.scoringdevice.domain.model.LoadResultState
import com.quavarix.scoringdevice.domain.model.PollingState
import com.quavarix.scoringdevice.domain.service.PollingService
import com.quavarix.scoringdevice.ui.alreadyscored.AlreadyScoredActivity
import com.quavarix.scoringdevice.ui.error.PollingErrorActivity
import com.quavarix.scoringdevice.ui.noexercise.NoExerciseSelectedActivity
import com.quavarix.scoringdevice.ui.noscorerequired.NoScoreRequiredActivity
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesActivity
import com.quavarix.scoringdevice.ui.scoreentry.ScoreEntryActivity
import com.quavarix.scoringdevice.util.AgssLogger
import com.quavarix.scoringdevice.util.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Screen that shows current competitor and exercise information.
 * Navigates to other activities based on polling state.
 */
@AndroidEntryPoint
class ExerciseScoredOnMainActivity : Hilt_ExerciseScoredOnMainActivity() {

    /**
     * Assigned in onCreate before any collector is launched, because every UI update writes
     * through it.
     */
    private lateinit var binding: ActivityExerciseScoredOnMainBinding
    private val viewModel: ExerciseScoredOnMainViewModel by viewModels()

    /** The one collector that fills the competitor card; each new state replaces it. */
    private var competitorInfoJob: Job? = null

    /**
     * Hilt fills this during super.onCreate, so it is ready by the time setupUI collects from it.
     */
    @Inject
    lateinit var pollingService: PollingService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExerciseScoredOnMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setupUI launches the data collectors and observePolling launches the navigation
        // collector, so each pollingState emission reaches both.
        setupUI()
        observePolling()
    }

    private fun setupUI() {
        binding.tvBuildNumber.text = "Build: ${BuildConfig.BUILD_NUMBER}"

        // Observe polling state for data updates
        lifecycleScope.launch {
            // This collector only stores data; leaving the screen for other states is done by the
            // collector in observePolling.
            pollingService.pollingState.collect { state ->
                when (state) {
                    is PollingState.ExerciseScoredOnMain -> {
                        viewModel.setExerciseData(state.response, state.execution)
                        // Each ExerciseScoredOnMain emission cancels and relaunches the card
                        // collector.
                        updateCompetitorInfo()
                    }
                    else -> { /* Other states handled in handleStateChange */ }
                }
            }
        }
        
        // Observe device type
        lifecycleScope.launch {
            // A null device type is shown as "Unknown".
            viewModel.deviceType.collect { deviceType ->
                binding.tvDeviceType.text = deviceType ?: "Unknown"
            }
        }
    }

    private fun updateCompetitorInfo() {
        // Observe ViewModel state and update UI accordingly
        competitorInfoJob?.cancel()
        // The previous job is cancelled first so only one collector writes the card; otherwise
        // every polling update would add another.
        competitorInfoJob = lifecycleScope.launch {
            // Null data is skipped, which leaves the card showing the last values it received.
            viewModel.exerciseData.collect { data ->
                data?.let {
                    // Update competitor info
                    binding.competitorInfoCard.competitorName.text = viewModel.getCompetitorName()
                    // The view model getters produce the displayed strings, so formatting changes
                    // belong there.
                    binding.competitorInfoCard.clubName.text = viewModel.getClubName()
                    binding.competitorInfoCard.nocCode.text = viewModel.getNocCode()
                    // Each image loads only when its URL is non-null; a null URL keeps whatever
                    // image was loaded before.
                    binding.competitorInfoCard.exerciseInfo.text = viewModel.getExerciseInfo()
                    
                    // Load apparatus image
                    viewModel.getApparatusImageUrl()?.let { url ->
                        ImageLoader.loadFromUrl(binding.competitorInfoCard.apparatusImage, url)
                    }
                    
                    // Load nation flag
                    viewModel.getNationFlagUrl()?.let { url ->
                        ImageLoader.loadFromUrl(binding.competitorInfoCard.nationFlag, url)
                    }

                }
            }
        }

    }

    private fun observePolling() {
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
     * Every state except ExerciseScoredOnMain starts another activity and finishes this one, which
     * also cancels all collectors in lifecycleScope.
     */
    private fun handleStateChange(state: PollingState) {
        when (state) {
            is PollingState.ExerciseScoredOnMain -> {
                AgssLogger.logDebug("State: ExerciseScoredOnMain")
                // Stay on this activity
            }
            is PollingState.ScoreEntry -> navigateToScoreEntry()
            is PollingState.NoScoreRequired -> navigateToNoScoreRequired()
            is PollingState.NoExerciseSelected -> navigateToNoExerciseSelected()
            is PollingState.AlreadyScored -> navigateToAlreadyScored()
            is PollingState.Unauthorized -> navigateToChangePreferences()
            is PollingState.Error -> {
                // The error screen receives the message carried by the state.
                PollingErrorActivity.start(this, state.message)
                finish()
            }
        }
    }

    private fun updateStatusIndicator(loadState: LoadResultState) {
        // The when covers every LoadResultState value, for example NetworkAccessError gives
        // orange, while Unauthorized and OtherError share red.
        val color = when (loadState) {
            LoadResultState.SuccessfullyLoaded -> android.R.color.holo_green_light
            LoadResultState.NetworkAccessError -> android.R.color.holo_orange_light
            LoadResultState.Unauthorized, LoadResultState.OtherError -> android.R.color.holo_red_light
            LoadResultState.NotYetLoaded -> android.R.color.white
        }
        // ContextCompat turns the color resource ID into a color int; passing the ID directly
        // would paint a wrong color.
        binding.statusIndicator.setBackgroundColor(
            ContextCompat.getColor(this, color)
        )
    }

    private fun navigateToNoExerciseSelected() {
        startActivity(Intent(this, NoExerciseSelectedActivity::class.java))
        finish()
    }

    private fun navigateToAlreadyScored() {
        startActivity(Intent(this, AlreadyScoredActivity::class.java))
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
        val intent = Intent(this, ChangePreferencesActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back cannot return
            // to scoring screens. The other navigations only finish this activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }
}
