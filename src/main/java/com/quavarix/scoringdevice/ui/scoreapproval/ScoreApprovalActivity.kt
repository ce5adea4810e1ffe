/*
 * Shows the score passed in by the launching screen and lets the user either submit it or go back
 * and change it. The scoring context arrives as intent extras and is kept in fields. On submit it
 * goes unchanged to the view model; on modify it is forwarded to ScoreEntryActivity. A collector
 * on the view model's submission state drives the loading overlay and the buttons, and picks an
 * error dialog from the failure message text. A second collector on the polling service's state
 * passes score-entry data into the view model while this screen is alive.
 */
package com.quavarix.scoringdevice.ui.scoreapproval

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.quavarix.scoringdevice.databinding.ActivityScoreApprovalBinding
import com.quavarix.scoringdevice.domain.model.PollingState
import com.quavarix.scoringdevice.domain.service.PollingService
import com.quavarix.scoringdevice.ui.login.LoginActivity
import com.quavarix.scoringdevice.ui.noexercise.NoExerciseSelectedActivity
import com.quavarix.scoringdevice.ui.scoreentry.ScoreEntryActivity
import com.quavarix.scoringdevice.util.AgssLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ScoreApprovalActivity : Hilt_ScoreApprovalActivity() {

    /**
     * Assigned in onCreate before setupUI and observeViewModel run, since both touch views through
     * it.
     */
    private lateinit var binding: ActivityScoreApprovalBinding
    private val viewModel: ScoreApprovalViewModel by viewModels()

    @Inject
    lateinit var pollingService: PollingService

    /**
     * These keep the intent extras for the life of the screen and are reused by every submit,
     * retry and modify.
     */
    private var scoringDeviceGroupId: Int = 0
    private var exerciseId: Int = 0
    private var executionId: Int = 0
    private var enteredScore: Double = 0.0
    private var deviceType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScoreApprovalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras fall back to 0 or 0.0, so a launch without them shows and submits zeros
        // rather than failing here.
        scoringDeviceGroupId = intent.getIntExtra("scoring_device_group_id", 0)
        deviceType = intent.getIntExtra("device_type", 0)
        exerciseId = intent.getIntExtra("exercise_id", 0)
        executionId = intent.getIntExtra("execution_id", 0)
        enteredScore = intent.getDoubleExtra("score", 0.0)

        AgssLogger.logInfo("ScoreApproval - Opened with score: $enteredScore")

        setupUI()
        observeViewModel()
    }

    private fun setupUI() {
        // Rounds to one decimal using the default locale, so 9.25 shows as 9.3 and the separator
        // may be a comma on some devices.
        binding.scoreDisplay.text = String.format("%.1f", enteredScore)

        binding.btnSendScore.setOnClickListener {
            AgssLogger.logInfo("ScoreApproval - Send button clicked")
            sendScore()
        }

        binding.btnModifyScore.setOnClickListener {
            AgssLogger.logInfo("ScoreApproval - Modify button clicked")
            modifyScore()
        }

        // Only ScoreEntry states are acted on and all others are ignored. The resulting image URLs
        // are only logged here and not shown.
        lifecycleScope.launch {
            pollingService.pollingState.collect { state ->
                if (state is PollingState.ScoreEntry) {
                    viewModel.setData(state.response, state.execution)
                    val apparatusUrl = viewModel.getApparatusImageUrl()
                    val flagUrl = viewModel.getFlagImageUrl()
                    AgssLogger.logInfo("ScoreApproval - Apparatus URL: $apparatusUrl")
                    AgssLogger.logInfo("ScoreApproval - Flag URL: $flagUrl")
                }
            }
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Idle and Error re-enable both buttons and Submitting disables them. Success also
            // leaves them disabled and does not navigate, so the screen stays on the sent score.
            viewModel.submissionState.collect { state ->
                when (state) {
                    is ScoreApprovalViewModel.SubmissionState.Idle -> {
                        hideLoading()
                        enableButtons()
                    }
                    is ScoreApprovalViewModel.SubmissionState.Submitting -> {
                        showLoading()
                        disableButtons()
                    }
                    is ScoreApprovalViewModel.SubmissionState.Success -> {
                        hideLoading()
                        AgssLogger.logInfo("ScoreApproval - Score submitted successfully")
                        Toast.makeText(
                            this@ScoreApprovalActivity,
                            "Score submitted successfully",
                            Toast.LENGTH_SHORT
                        ).show()
                        disableButtons()
                    }
                    is ScoreApprovalViewModel.SubmissionState.Error -> {
                        hideLoading()
                        enableButtons()
                        AgssLogger.logError("ScoreApproval - Score submission failed: ${state.message}")
                        // Branches are matched by substring in order. A message containing both
                        // "401" and "already" therefore gets the session-expired dialog. For
                        // example, "HTTP 409 Conflict" reaches the already-scored branch, and
                        // anything else gets the retry dialog.
                        when {
                            state.message.contains("401") || state.message.contains("Unauthorized") -> {
                                showSessionExpiredDialog()
                            }
                            state.message.contains("409") || state.message.contains("already") -> {
                                showAlreadyScoredDialog()
                            }
                            else -> {
                                showErrorDialog(state.message)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Always sends the values read from the intent, never the data received from polling.
     */
    private fun sendScore() {
        viewModel.submitScore(
            scoringDeviceGroupId,
            deviceType,
            exerciseId,
            executionId,
            enteredScore
        )
    }

    /**
     * The current score travels as previous_score, and finish() keeps this screen off the back
     * stack, so returning needs a fresh launch from ScoreEntryActivity.
     */
    private fun modifyScore() {
        val intent = Intent(this, ScoreEntryActivity::class.java).apply {
            putExtra("scoring_device_group_id", scoringDeviceGroupId)
            putExtra("device_type", deviceType)
            putExtra("exercise_id", exerciseId)
            putExtra("execution_id", executionId)
            putExtra("previous_score", enteredScore)
        }
        startActivity(intent)
        finish()
    }

    private fun showLoading() {
        binding.loadingOverlay.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loadingOverlay.visibility = View.GONE
    }

    private fun enableButtons() {
        binding.btnSendScore.isEnabled = true
        binding.btnModifyScore.isEnabled = true
    }

    private fun disableButtons() {
        binding.btnSendScore.isEnabled = false
        binding.btnModifyScore.isEnabled = false
    }

    private fun showErrorDialog(message: String) {
        // The dialog is not cancelable, so the user must choose. Retry resubmits the same stored
        // fields through sendScore.
        AlertDialog.Builder(this)
            .setTitle("Submission Failed")
            .setMessage(message)
            .setPositiveButton("Retry") { _, _ ->
                sendScore()
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Polling is stopped before moving to login, then this screen finishes so back does not return
     * to it.
     */
    private fun showSessionExpiredDialog() {
        AlertDialog.Builder(this)
            .setTitle("Session Expired")
            .setMessage("Your session has expired. Please log in again.")
            .setPositiveButton("OK") { _, _ ->
                pollingService.stopPolling()
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                finish()
            }
            .setCancelable(false)
            .show()
    }

    private fun showAlreadyScoredDialog() {
        AlertDialog.Builder(this)
            .setTitle("Already Scored")
            .setMessage("This exercise has already been scored.")
            .setPositiveButton("OK") { _, _ ->
                navigateToPolling()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Leaves for the no-exercise screen and finishes this one, so the already-scored submission
     * cannot be retried from here.
     */
    private fun navigateToPolling() {
        val intent = Intent(this, NoExerciseSelectedActivity::class.java)
        startActivity(intent)
        finish()
    }
}
