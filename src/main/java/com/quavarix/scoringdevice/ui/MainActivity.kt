/*
 * Routes the app at launch. After inflating its layout, it asks the injected preferences
 * repository whether valid preferences exist. If they do, it opens the connecting screen; if not,
 * it opens the change-preferences screen. In both cases it then finishes itself.
 */
package com.quavarix.scoringdevice.ui

import android.content.Intent
import android.os.Bundle
import com.quavarix.scoringdevice.databinding.ActivityMainBinding
import com.quavarix.scoringdevice.domain.repository.PreferencesRepository
import com.quavarix.scoringdevice.ui.connecting.ConnectingActivity
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesActivity
import com.quavarix.scoringdevice.util.AgssLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must come first because Hilt injects preferencesRepository during it, so
        // the lateinit field would not be ready before that call.
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Log activity start
        AgssLogger.logInfo("MainActivity started")

        // Check preferences and navigate to appropriate screen
        checkPreferencesAndNavigate()
    }

    /**
     * Runs synchronously inside onCreate, so the user sees this activity's layout only briefly
     * before one of the two target screens replaces it.
     */
    private fun checkPreferencesAndNavigate() {
        val hasValidPreferences = preferencesRepository.hasValidPreferences()

        if (hasValidPreferences) {
            AgssLogger.logInfo("Valid preferences found, navigating to Connecting screen")
            val intent = Intent(this, ConnectingActivity::class.java)
            startActivity(intent)
        } else {
            AgssLogger.logInfo("No valid preferences, navigating to Change Preferences screen")
            val intent = Intent(this, ChangePreferencesActivity::class.java)
            startActivity(intent)
        }
        // finish() runs after either branch, so this routing screen leaves the back stack and Back
        // from the next screen does not return here.
        finish()
    }


}
