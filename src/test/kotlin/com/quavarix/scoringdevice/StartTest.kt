/*
 * Checks where the launcher activity sends the app and that each screen can be opened on its own.
 * MainActivity goes to change preferences on a fresh install and to connecting once preferences
 * are stored. The last test launches all twelve activities and reads their injected fields and
 * lazy viewModel through reflection, so a missing binding fails the test.
 */
package com.quavarix.scoringdevice

import android.app.Activity
import com.quavarix.scoringdevice.ui.MainActivity
import com.quavarix.scoringdevice.ui.alreadyscored.AlreadyScoredActivity
import com.quavarix.scoringdevice.ui.connecting.ConnectingActivity
import com.quavarix.scoringdevice.ui.deviceselection.DeviceSelectionActivity
import com.quavarix.scoringdevice.ui.error.PollingErrorActivity
import com.quavarix.scoringdevice.ui.login.LoginActivity
import com.quavarix.scoringdevice.ui.noexercise.NoExerciseSelectedActivity
import com.quavarix.scoringdevice.ui.noscorerequired.NoScoreRequiredActivity
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesActivity
import com.quavarix.scoringdevice.ui.scoreapproval.ScoreApprovalActivity
import com.quavarix.scoringdevice.ui.scoredonmain.ExerciseScoredOnMainActivity
import com.quavarix.scoringdevice.ui.scoreentry.ScoreEntryActivity
import javax.inject.Inject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun freshInstallLandsOnChangePreferences() {
        launch(MainActivity::class.java)
        // MainActivity only starts the next activity, so the test checks the name of the one it
        // started.
        assertEquals(ChangePreferencesActivity::class.java.name, startedActivity())
    }

    @Test
    fun storedPreferencesLandOnConnecting() {
        storePreferences("Lane 3", DOWN_URL)
        launch(MainActivity::class.java)
        assertEquals(ConnectingActivity::class.java.name, startedActivity())
    }

    @Test
    fun everyActivityOpensWithItsViewModelAndInjectedFields() {
        // Stored preferences let the screens that read them open, with a server URL that cannot be
        // reached.
        storePreferences("Lane 3", DOWN_URL)
        val activities = listOf(MainActivity::class.java, ChangePreferencesActivity::class.java,
            ConnectingActivity::class.java, LoginActivity::class.java, DeviceSelectionActivity::class.java,
            NoExerciseSelectedActivity::class.java, ScoreEntryActivity::class.java, ScoreApprovalActivity::class.java,
            AlreadyScoredActivity::class.java, ExerciseScoredOnMainActivity::class.java,
            NoScoreRequiredActivity::class.java, PollingErrorActivity::class.java)
        for (type in activities) {
            val activity: Activity = launch(type)
            val fields = type.declaredFields.onEach { it.isAccessible = true }
            fields.filter { it.isAnnotationPresent(Inject::class.java) }.forEach {
                assertNotNull("${type.simpleName}.${it.name}", it.get(activity))
            }
            // A viewModels delegate is stored in a field named viewModel$delegate that holds a
            // Lazy. Reading its value creates the view model.
            fields.filter { it.name == "viewModel\$delegate" }.forEach {
                assertNotNull("${type.simpleName}.viewModel", (it.get(activity) as Lazy<*>).value)
            }
        }
        // At least one activity must declare an injected field, so the Inject check above does not
        // pass only because nothing matched.
        assertTrue(ScoreEntryActivity::class.java.declaredFields.any { it.isAnnotationPresent(Inject::class.java) })
    }
}
