/*
 * Shows competitor and exercise details while the polling service reports that no score is needed,
 * and leaves as soon as it reports anything else. Two collectors of the service's polling state
 * run side by side. One stores each NoScoreRequired payload in the view model and restarts a
 * single collector that copies the view model's exercise data into the competitor card. The other
 * sends every other state to its own screen and finishes this one. Further collectors tint the
 * status strip from the load-result state and show the device type, and all of them stop when
 * lifecycleScope ends with the activity.
 */
package com.quavarix.scoringdevice.ui.noscorerequired

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.quavarix.scoringdevice.BuildConfig
import com.quavarix.scoringdevice.databinding.ActivityNoScoreRequiredBinding
import com.quavarix.scoringdevice.domain.model.LoadResultState
import com.quavarix.scoringdevice.domain.model.PollingState
import com.quavarix.scoringdevice.domain.service.PollingService
import com.quavarix.scoringdevice.ui.alreadyscored.AlreadyScoredActivity
import com.quavarix.scoringdevice.ui.error.PollingErrorActivity
import com.quavarix.scoringdevice.ui.noexercise.NoExerciseSelectedActivity
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesActivity
import com.quavarix.scoringdevice.ui.scoredonmain.ExerciseScoredOnMainActivity
import com.quavarix.scoringdevice.ui.scoreentry.ScoreEntryActivity
import com.quavarix.scoringdevice.util.AgssLogger
import com.quavarix.scoringdevice.util.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NoScoreRequiredActivity : Hilt_NoScoreRequiredActivity() {

    private lateinit var binding: ActivityNoScoreRequiredBinding
    private val viewModel: NoScoreRequiredViewModel by viewModels()

    /** The one collector that fills the competitor card; each new state replaces it. */
    private var competitorInfoJob: Job? = null

    @Inject
    lateinit var pollingService: PollingService

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt fills the @Inject fields during super.onCreate, so pollingService is ready before
        // setupUI and observePolling use it.
        super.onCreate(savedInstanceState)
        binding = ActivityNoScoreRequiredBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setupUI runs first, so the collector that fills the card is launched before the one that
        // navigates away.
        setupUI()
        observePolling()
    }

    private fun setupUI() {
        // Display build number
        binding.tvBuildNumber.text = "Build: ${BuildConfig.BUILD_NUMBER}"

        // Manually collect polling state
        lifecycleScope.launch {
            pollingService.pollingState.collect { state ->
                if (state is PollingState.NoScoreRequired) {
                    // Each NoScoreRequired state replaces the view model's data and then restarts
                    // the card collector.
                    viewModel.setExerciseData(state.response, state.execution)
                    updateCompetitorInfo()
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
        // Cancelling the earlier job keeps at most one collector writing to the card; without it,
        // each repeated NoScoreRequired state would add another.
        competitorInfoJob?.cancel()
        competitorInfoJob = lifecycleScope.launch {
            viewModel.exerciseData.collect { exerciseData ->
                exerciseData?.let {
                    binding.competitorInfoCard.apply {
                        competitorName.text = viewModel.getCompetitorName()
                        clubName.text = viewModel.getClubName()
                        nocCode.text = viewModel.getNocCode()
                        exerciseInfo.text = viewModel.getExerciseInfo()

                        // When no URL is given, the image view is not cleared and keeps whatever
                        // it showed before.
                        viewModel.getApparatusImageUrl()?.let { url ->
                            ImageLoader.loadFromUrl(apparatusImage, url)
                        }

                        viewModel.getNationFlagUrl()?.let { url ->
                            ImageLoader.loadFromUrl(nationFlag, url)
                        }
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

    private fun handleStateChange(state: PollingState) {
        // Every state except NoScoreRequired starts another screen and finishes this one, so this
        // activity stays only while the service keeps reporting NoScoreRequired. That state is
        // only logged here because the other collector handles its data.
        when (state) {
            is PollingState.NoExerciseSelected -> navigateToNoExerciseSelected()
            is PollingState.AlreadyScored -> navigateToAlreadyScored()
            is PollingState.ExerciseScoredOnMain -> navigateToScoredOnMain()
            is PollingState.NoScoreRequired -> AgssLogger.logDebug("State: NoScoreRequired")
            is PollingState.ScoreEntry -> navigateToScoreEntry()
            is PollingState.Unauthorized -> navigateToChangePreferences()
            is PollingState.Error -> {
                // The error screen receives the state's message text.
                PollingErrorActivity.start(this, state.message)
                finish()
            }
        }
    }

    private fun updateStatusIndicator(loadState: LoadResultState) {
        // As an expression, this when must cover every LoadResultState, so a new value will not
        // compile until it gets a colour. Unauthorized and OtherError share red.
        val colorRes = when (loadState) {
            LoadResultState.NotYetLoaded -> android.R.color.white
            LoadResultState.SuccessfullyLoaded -> android.R.color.holo_green_light
            LoadResultState.NetworkAccessError -> android.R.color.holo_orange_light
            LoadResultState.Unauthorized,
            LoadResultState.OtherError -> android.R.color.holo_red_light
        }
        binding.statusIndicator.setBackgroundColor(ContextCompat.getColor(this, colorRes))
    }

    private fun navigateToNoExerciseSelected() {
        // The plain navigations pass no extras; finishing afterwards keeps this screen off the
        // back stack.
        val intent = Intent(this, NoExerciseSelectedActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun navigateToAlreadyScored() {
        val intent = Intent(this, AlreadyScoredActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun navigateToScoredOnMain() {
        val intent = Intent(this, ExerciseScoredOnMainActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun navigateToScoreEntry() {
        val intent = Intent(this, ScoreEntryActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun navigateToChangePreferences() {
        val intent = Intent(this, ChangePreferencesActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK empties the current task, so the preferences screen becomes
            // its root and Back cannot return to the polling screens.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }
}
