/*
 * Shows the screen for an exercise that has already been scored and keeps it in step with the
 * shared polling service. Two collectors read the service's polling state: one feeds each
 * AlreadyScored state's response and execution into the view model and restarts the card filler,
 * the other sends the user to another screen for any other handled kind of state. A third
 * collector colours the status indicator from the load result state. The card filler is held in a
 * single job so only one copy runs at a time.
 */
package com.quavarix.scoringdevice.ui.alreadyscored

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.quavarix.scoringdevice.BuildConfig
import com.quavarix.scoringdevice.databinding.ActivityAlreadyScoredBinding
import com.quavarix.scoringdevice.domain.model.LoadResultState
import com.quavarix.scoringdevice.domain.model.PollingState
import com.quavarix.scoringdevice.domain.service.PollingService
import com.quavarix.scoringdevice.ui.error.PollingErrorActivity
import com.quavarix.scoringdevice.ui.noexercise.NoExerciseSelectedActivity
import com.quavarix.scoringdevice.ui.noscorerequired.NoScoreRequiredActivity
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesActivity
import com.quavarix.scoringdevice.ui.scoredonmain.ExerciseScoredOnMainActivity
import com.quavarix.scoringdevice.ui.scoreentry.ScoreEntryActivity
import com.quavarix.scoringdevice.util.AgssLogger
import com.quavarix.scoringdevice.util.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Activity displaying exercise that has already been scored.
 */
@AndroidEntryPoint
class AlreadyScoredActivity : Hilt_AlreadyScoredActivity() {

    /**
     * Inflated in onCreate before any collector is launched; the collectors write into it, so a
     * collector started earlier would hit an uninitialised lateinit.
     */
    private lateinit var binding: ActivityAlreadyScoredBinding
    /**
     * Activity-scoped view model; it holds the response and entered score that the card reads back
     * through its getters.
     */
    private val viewModel: AlreadyScoredViewModel by viewModels()

    /** The one collector that fills the competitor card; each new state replaces it. */
    private var competitorInfoJob: Job? = null

    @Inject
    lateinit var pollingService: PollingService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlreadyScoredBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both calls only launch coroutines, so the layout must already be set; the two
        // pollingState collectors then run side by side.
        setupUI()
        observePolling()
    }

    private fun setupUI() {
        // Set build number
        binding.tvBuildNumber.text = "Build: ${BuildConfig.BUILD_NUMBER}"

        // Initialize with current state data
        lifecycleScope.launch {
            pollingService.pollingState.collect { state ->
                if (state is PollingState.AlreadyScored) {
                    // The view model must hold the new data before updateCompetitorInfo starts
                    // reading its getters.
                    viewModel.setData(state.response, state.execution)
                    updateCompetitorInfo()
                }
            }
        }
    }

    private fun updateCompetitorInfo() {
        // Cancelling first keeps repeated AlreadyScored emissions from stacking collectors that
        // would all write to the same card.
        competitorInfoJob?.cancel()
        competitorInfoJob = lifecycleScope.launch {
            viewModel.response.collect { response ->
                response?.let {
                    binding.competitorInfoCard.competitorName.text = viewModel.getCompetitorName()
                    binding.competitorInfoCard.clubName.text = viewModel.getClubName()
                    binding.competitorInfoCard.nocCode.text = viewModel.getNocCode()
                    binding.competitorInfoCard.exerciseInfo.text = viewModel.getExerciseInfo()

                    // With no URL the image view is not touched, so an earlier image stays.
                    viewModel.getApparatusImageUrl()?.let { url ->
                        ImageLoader.loadFromUrl(binding.competitorInfoCard.apparatusImage, url)
                    }

                    viewModel.getNationFlagUrl()?.let { url ->
                        ImageLoader.loadFromUrl(binding.competitorInfoCard.nationFlag, url)
                    }

                    // Update score
                    binding.tvScore.text = "Score: ${viewModel.enteredScore.value ?: "N/A"}"
                }
            }
        }
    }

    /**
     * Observe polling state and handle navigation
     */
    private fun observePolling() {
        lifecycleScope.launch {
            pollingService.pollingState.collect { state ->
                handleStateChange(state)
            }
        }

        // Update status indicator
        lifecycleScope.launch {
            pollingService.loadResultState.collect { loadState ->
                updateStatusIndicator(loadState)
            }
        }
    }

    /**
     * Handle different state transitions
     */
    private fun handleStateChange(state: PollingState) {
        // AlreadyScored only logs; each other handled kind opens its screen and finishes this one,
        // and any unlisted kind is ignored.
        when (state) {
            is PollingState.NoExerciseSelected -> {
                navigateToNoExerciseSelected()
            }
            is PollingState.AlreadyScored -> {
                // Already on the correct screen
                AgssLogger.logDebug("State: AlreadyScored")
            }
            is PollingState.ExerciseScoredOnMain -> {
                navigateToScoredOnMain()
            }
            is PollingState.NoScoreRequired -> {
                navigateToNoScoreRequired()
            }
            is PollingState.ScoreEntry -> {
                navigateToScoreEntry()
            }
            is PollingState.Error -> {
                // The error screen receives the state's message through its own start helper.
                PollingErrorActivity.start(this, state.message)
                finish()
            }
            is PollingState.Unauthorized -> {
                // The preferences screen also clears the task, unlike the other targets.
                navigateToChangePreferences()
            }
            else -> {
                // Ignore other states
            }
        }
    }

    /**
     * Update status indicator color based on network status
     */
    private fun updateStatusIndicator(loadState: LoadResultState) {
        // Unauthorized and OtherError share the same red, so the indicator alone does not tell
        // them apart.
        val color = when (loadState) {
            LoadResultState.NotYetLoaded -> android.R.color.white
            LoadResultState.SuccessfullyLoaded -> android.R.color.holo_green_light
            LoadResultState.NetworkAccessError -> android.R.color.holo_orange_light
            LoadResultState.Unauthorized -> android.R.color.holo_red_light
            LoadResultState.OtherError -> android.R.color.holo_red_light
        }
        // The colour resource id is turned into a colour value before it is applied.
        binding.statusIndicator.setBackgroundColor(ContextCompat.getColor(this, color))
    }

    /**
     * Finishing after starting the next screen keeps this one off the back stack; the next four
     * helpers follow the same pattern.
     */
    private fun navigateToNoExerciseSelected() {
        startActivity(Intent(this, NoExerciseSelectedActivity::class.java))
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
        val intent = Intent(this, ChangePreferencesActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back cannot return to a
        // scoring screen after the preferences screen opens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
