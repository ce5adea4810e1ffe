/*
 * Runs the score-entry screen. A numeric keypad sends digit, decimal and backspace presses to the
 * view model, and the view model's score-input and validity flows repaint the display and enable
 * or disable the submit button. The polling service's state drives the rest. A ScoreEntry state
 * loads its response and execution into the view model and refreshes the competitor card and
 * device type, while every other state opens its own screen and finishes this one. Load results
 * colour a status indicator. Submitting re-checks the polling state and sends ids and the score to
 * the approval screen as extras.
 */
package com.quavarix.scoringdevice.ui.scoreentry

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.quavarix.scoringdevice.BuildConfig
import com.quavarix.scoringdevice.R
import com.quavarix.scoringdevice.databinding.ActivityScoreEntryBinding
import com.quavarix.scoringdevice.domain.model.LoadResultState
import com.quavarix.scoringdevice.domain.model.PollingState
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository
import com.quavarix.scoringdevice.domain.service.PollingService
import com.quavarix.scoringdevice.ui.alreadyscored.AlreadyScoredActivity
import com.quavarix.scoringdevice.ui.error.PollingErrorActivity
import com.quavarix.scoringdevice.ui.noexercise.NoExerciseSelectedActivity
import com.quavarix.scoringdevice.ui.noscorerequired.NoScoreRequiredActivity
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesActivity
import com.quavarix.scoringdevice.ui.scoreapproval.ScoreApprovalActivity
import com.quavarix.scoringdevice.ui.scoredonmain.ExerciseScoredOnMainActivity
import com.quavarix.scoringdevice.util.AgssLogger
import com.quavarix.scoringdevice.util.ImageLoader

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Activity for entering scores.
 * Displays competitor info and scoring pad.
 */
@AndroidEntryPoint
class ScoreEntryActivity : Hilt_ScoreEntryActivity() {

    /**
     * Assigned first thing in onCreate. Every view lookup below goes through its root, so nothing
     * may touch it before that.
     */
    private lateinit var binding: ActivityScoreEntryBinding
    /**
     * Scoped to this activity. It holds the typed score and the response and execution received
     * from polling.
     */
    private val viewModel: ScoreEntryViewModel by viewModels()

    /** The one collector that fills the competitor card; each new state replaces it. */
    private var competitorInfoJob: Job? = null

    /**
     * Hilt injects both fields before onCreate runs. The polling service feeds the observers, and
     * both fields are read again when a score is submitted.
     */
    @Inject lateinit var pollingService: PollingService
    @Inject lateinit var preferencesRepository: PreferencesRepository

    private lateinit var scoreDisplay: TextView
    private lateinit var scoringDeviceType: TextView
    private lateinit var submitButton: Button
    /**
     * Position in this list is the digit value sent to onDigitPressed, so the add order below must
     * run from 0 to 9.
     */
    private val digitButtons = mutableListOf<Button>()
    private lateinit var decimalButton: Button
    private lateinit var backspaceButton: Button

    /**
     * setupKeypadViews must run before the observers start, because their collectors write into
     * scoreDisplay and submitButton. Reading those lateinit fields earlier would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScoreEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupKeypadViews()
        setupUI()
        observePolling()
        observeViewModel()
    }

    private fun setupKeypadViews() {
        // Score display
        scoreDisplay = binding.root.findViewById(R.id.score_display)
        scoringDeviceType = binding.root.findViewById(R.id.scoring_device_type)

        // Submit button
        submitButton = binding.root.findViewById(R.id.btn_submit)

        // Digit buttons
        digitButtons.add(binding.root.findViewById(R.id.btn_digit_0))
        // btn_digit_0 was added at index 0, so this button sits at index 1 and a press sends 1.
        digitButtons.add(binding.root.findViewById(R.id.btn_digit_1))
        digitButtons.add(binding.root.findViewById(R.id.btn_digit_2))
        digitButtons.add(binding.root.findViewById(R.id.btn_digit_3))
        digitButtons.add(binding.root.findViewById(R.id.btn_digit_4))
        digitButtons.add(binding.root.findViewById(R.id.btn_digit_5))
        digitButtons.add(binding.root.findViewById(R.id.btn_digit_6))
        digitButtons.add(binding.root.findViewById(R.id.btn_digit_7))
        digitButtons.add(binding.root.findViewById(R.id.btn_digit_8))
        digitButtons.add(binding.root.findViewById(R.id.btn_digit_9))

        // Special buttons
        decimalButton = binding.root.findViewById(R.id.btn_decimal)
        backspaceButton = binding.root.findViewById(R.id.btn_backspace)

        // Setup onClick listeners
        digitButtons.forEachIndexed { index, button ->
            button.setOnClickListener { viewModel.onDigitPressed(index) }
        }

        decimalButton.setOnClickListener { viewModel.onDecimalPressed() }
        backspaceButton.setOnClickListener { viewModel.onBackspacePressed() }
        submitButton.setOnClickListener { onSubmitScore() }
    }

    private fun setupUI() {
        // Set build number
        binding.tvBuildNumber.text = "Build: ${BuildConfig.BUILD_NUMBER}"
    }

    private fun observePolling() {
        // Observe polling state
        lifecycleScope.launch {
            // For ScoreEntry, setData runs before the two update calls so the getters they use
            // read the new response and execution.
            pollingService.pollingState.collect { state ->
                if (state is PollingState.ScoreEntry) {
                    viewModel.setData(state.response, state.execution)
                    updateCompetitorInfo()
                    updateScoringDeviceType()
                }
                // Called for every state. For ScoreEntry it only logs, and for any other state it
                // leaves this screen.
                handleStateChange(state)
            }
        }

        // Observe load result state for status indicator
        lifecycleScope.launch {
            // Runs in its own coroutine, so indicator updates do not wait on the polling-state
            // collector.
            pollingService.loadResultState.collect { loadState ->
                updateStatusIndicator(loadState)
            }
        }
    }

    private fun observeViewModel() {
        // Observe score input changes for display and color
        lifecycleScope.launch {
            viewModel.scoreInput.collect { score ->
                scoreDisplay.text = score
                // Repainted on each emission of either flow, using the current value of both.
                updateScoreDisplayColor()
            }
        }

        // Observe validation changes to enable/disable submit button
        lifecycleScope.launch {
            // Submit also needs non-blank input. The input is read as it stands when validity
            // emits, so typing alone does not re-run this line.
            viewModel.isScoreValid.collect { isValid ->
                submitButton.isEnabled = isValid && viewModel.scoreInput.value.isNotBlank()
                updateScoreDisplayColor()
            }
        }
    }

    private fun updateCompetitorInfo() {
        // Each ScoreEntry emission calls this method. Cancelling the previous job keeps a single
        // collector, where otherwise one more would pile up per emission.
        competitorInfoJob?.cancel()
        competitorInfoJob = lifecycleScope.launch {
            viewModel.response.collect { response ->
                response?.let {
                    binding.competitorInfoCard.apply {
                        competitorName.text = viewModel.getCompetitorName()
                        clubName.text = viewModel.getClubName()
                        nocCode.text = viewModel.getNocCode()
                        exerciseInfo.text = viewModel.getExerciseInfo()

                        // An image is loaded only when its URL is non-null. Otherwise the image
                        // view is left untouched.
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

    private fun updateScoringDeviceType() {
        scoringDeviceType.text = viewModel.getScoringDeviceType()
    }

    private fun updateScoreDisplayColor() {
        val score = viewModel.scoreInput.value
        val isValid = viewModel.isScoreValid.value

        // Blank input takes priority over validity, so an empty entry gets the empty colour even
        // if the valid flag is true.
        val backgroundColor = when {
            score.isBlank() -> Color.parseColor("#F5F5F5")  // Empty (disabled)
            isValid -> Color.parseColor("#90EE90")          // Valid (green)
            else -> Color.parseColor("#DB7093")             // Invalid (red)
        }

        scoreDisplay.setBackgroundColor(backgroundColor)
    }

    private fun onSubmitScore() {
        // A null final score means the input cannot be submitted. It is logged and the screen
        // stays as it is.
        val score = viewModel.getFinalScore()
        if (score == null) {
            AgssLogger.logError("Submit clicked but score is invalid")
            return
        }

        AgssLogger.logInfo("Score submitted: $score")

        // Get current state data
        val currentState = pollingService.pollingState.value
        // Submission goes ahead only while the service still reports ScoreEntry. Otherwise the
        // method returns without navigating.
        if (currentState !is PollingState.ScoreEntry) {
            AgssLogger.logError("Cannot submit: not in ScoreEntry state")
            return
        }

        val response = currentState.response
        val execution = currentState.execution
        // Missing preferences fall back to 0, and so does the exercise id when the response has no
        // scored exercise. A group id of 4 with no scored exercise sends 4 and 0.
        val scoringDeviceGroupId = preferencesRepository.getScoringDeviceGroupId() ?: 0
        val scoringDeviceType = preferencesRepository.getScoringDeviceType() ?: 0
        val exerciseId = response.scoredExercise?.id ?: 0
        val executionId = execution.id

        // Navigate to ScoreApprovalActivity
        val intent = Intent(this, ScoreApprovalActivity::class.java).apply {
            // The key strings here are the contract with ScoreApprovalActivity and must match the
            // names it reads.
            putExtra("scoring_device_group_id", scoringDeviceGroupId)
            putExtra("device_type", scoringDeviceType)
            putExtra("exercise_id", exerciseId)
            putExtra("execution_id", executionId)
            putExtra("score", score)
        }
        startActivity(intent)
        // Finishing removes the keypad, so going back from approval does not return to it.
        finish()
    }

    private fun handleStateChange(state: PollingState) {
        // Every branch except ScoreEntry starts another screen and finishes this activity.
        when (state) {
            is PollingState.NoExerciseSelected -> navigateToNoExerciseSelected()
            is PollingState.AlreadyScored -> navigateToAlreadyScored()
            is PollingState.ExerciseScoredOnMain -> navigateToScoredOnMain()
            is PollingState.NoScoreRequired -> navigateToNoScoreRequired()
            is PollingState.ScoreEntry -> {
                // Stay on this activity
                AgssLogger.logDebug("State: ScoreEntry")
            }
            is PollingState.Unauthorized -> navigateToChangePreferences()
            is PollingState.Error -> {
                // The error message from the polling state is passed to the error screen.
                PollingErrorActivity.start(this, state.message)
                finish()
            }
        }
    }

    private fun updateStatusIndicator(loadState: LoadResultState) {
        val colorInt = when (loadState) {
            LoadResultState.NotYetLoaded -> android.R.color.white
            LoadResultState.SuccessfullyLoaded -> android.R.color.holo_green_light
            LoadResultState.NetworkAccessError -> android.R.color.holo_orange_light
            // Unauthorized and OtherError share the same colour.
            LoadResultState.Unauthorized,
            LoadResultState.OtherError -> android.R.color.holo_red_light
        }
        // ContextCompat turns the colour resource id into a colour int for the indicator.
        binding.statusIndicator.setBackgroundColor(ContextCompat.getColor(this, colorInt))
    }

    private fun navigateToNoExerciseSelected() {
        startActivity(Intent(this, NoExerciseSelectedActivity::class.java))
        finish()
    }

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

    private fun navigateToChangePreferences() {
        val intent = Intent(this, ChangePreferencesActivity::class.java).apply {
            // Unlike the other navigations, these flags clear the whole task, so the preferences
            // screen becomes the only activity and back cannot reach any earlier screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

}
