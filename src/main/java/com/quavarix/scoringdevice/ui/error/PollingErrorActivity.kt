package com.quavarix.scoringdevice.ui.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavarix.scoringdevice.BuildConfig
import com.quavarix.scoringdevice.databinding.ActivityPollingErrorBinding
import com.quavarix.scoringdevice.domain.service.PollingService
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesActivity
import com.quavarix.scoringdevice.util.AgssLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Activity displaying polling error information.
 * Provides navigation back to preferences selection.
 */
@AndroidEntryPoint
class PollingErrorActivity : Hilt_PollingErrorActivity() {

    private lateinit var binding: ActivityPollingErrorBinding

    @Inject
    lateinit var pollingService: PollingService

    companion object {
        /**
         * The same key is written in start and read in onCreate, so both must keep using this
         * constant.
         */
        private const val EXTRA_MESSAGE = "message"

        /**
         * Start the PollingErrorActivity with an error message.
         *
         * @param context Android context
         * @param message Error message to display
         */
        fun start(context: Context, message: String) {
            val intent = Intent(context, PollingErrorActivity::class.java).apply {
                putExtra(EXTRA_MESSAGE, message)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects pollingService during super.onCreate, so this call must come before
        // pollingService is used below.
        super.onCreate(savedInstanceState)

        binding = ActivityPollingErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get error message from intent
        val message = intent.getStringExtra(EXTRA_MESSAGE) ?: ""

        // A missing extra becomes an empty string, so the log and the screen show a blank message
        // instead of failing.
        AgssLogger.logError("PollingErrorActivity: $message")

        // Stop polling
        pollingService.stopPolling()

        // Display error message
        binding.tvErrorMessage.text = message

        // Display build number
        binding.tvBuildNumber.text = "Build: ${BuildConfig.BUILD_NUMBER}"

        // Setup button
        binding.btnBackToPreferences.setOnClickListener {
            startActivity(Intent(this, ChangePreferencesActivity::class.java))
            // Finishing removes this screen, so going back from preferences does not return here.
            finish()
        }
    }
}
