package com.quavarix.scoringdevice

import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.quavarix.scoringdevice.data.repository.PreferencesRepositoryImpl
import com.quavarix.scoringdevice.domain.model.LoadResultState
import com.quavarix.scoringdevice.ui.connecting.ConnectingActivity
import com.quavarix.scoringdevice.ui.deviceselection.DeviceSelectionActivity
import com.quavarix.scoringdevice.ui.login.LoginActivity
import com.quavarix.scoringdevice.ui.noexercise.NoExerciseSelectedActivity
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The jobs from the app's start to the idle screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SetupJobsTest : StandInServerTest() {

    @Test
    fun changePreferencesValidatesStoresTrimmedAndOpensConnecting() {
        val screen = launch(ChangePreferencesActivity::class.java)
        val name = screen.findViewById<EditText>(R.id.sdgDeviceName)
        val url = screen.findViewById<EditText>(R.id.sdgServerUrl)
        val save = screen.findViewById<View>(R.id.sdgSavePreferencesButton)
        // The screen opens filled with the stored name and URL.
        assertEquals("Lane 3", name.text.toString())
        assertEquals(server.url, url.text.toString())

        // Save is disabled while a field is empty but enabled for any non-empty text. Validation
        // runs only on tap.
        url.setText("")
        assertFalse(save.isEnabled)
        name.setText("A")
        url.setText("ftp://127.0.0.1/")
        assertTrue(save.isEnabled)
        save.tap()
        // A one-letter name and an ftp URL each fail with their own error, and no screen is
        // started.
        assertEquals("Device name too short", screen.text(R.id.sdgDeviceNameError))
        assertEquals("Server URL must start with http:// or https://", screen.text(R.id.sdgServerUrlError))
        assertNull(startedActivity())

        // Surrounding spaces are trimmed before storing, and a valid save moves on to connecting.
        name.setText("  Lane 4  ")
        url.setText(" ${server.url} ")
        save.tap()
        val stored = PreferencesRepositoryImpl(app())
        assertEquals("Lane 4", stored.getDeviceName())
        assertEquals(server.url, stored.getServerUrl())
        assertEquals(ConnectingActivity::class.java.name, startedActivity())
    }

    @Test
    fun changePreferencesCancelClosesWithoutStoring() {
        val screen = launch(ChangePreferencesActivity::class.java)
        // Cancel finishes the screen and leaves the stored name as Lane 3.
        screen.findViewById<EditText>(R.id.sdgDeviceName).setText("Other")
        screen.findViewById<View>(R.id.sdgCancelChangePreferencesButton).tap()
        assertTrue(screen.isFinishing)
        assertEquals("Lane 3", PreferencesRepositoryImpl(app()).getDeviceName())
    }

    @Test
    fun connectingShowsUrlAndOpensLoginWhenPingSucceeds() {
        // A reachable server leads to login, and the connecting screen finishes.
        val screen = launch(ConnectingActivity::class.java)
        assertEquals(server.url, screen.text(R.id.tvServerUrl))
        follow(LoginActivity::class.java)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun connectingRetriesWhileServerIsDownAndRetryPingsAtOnce() {
        storePreferences("Lane 3", DOWN_URL)
        val screen = launch(ConnectingActivity::class.java)
        // A failed ping shows a ten-second countdown with the attempt number. One advance step
        // takes it from 10 to 9, and further steps reach attempt 2.
        waitUntil("ping failure") { screen.findViewById<View>(R.id.btnRetry).visibility == View.VISIBLE }
        assertEquals("Ping failed, retrying in 10 seconds (attempt 1)", screen.text(R.id.tvErrorMessage))
        advance(1)
        assertEquals("Ping failed, retrying in 9 seconds (attempt 1)", screen.text(R.id.tvErrorMessage))
        waitUntil("second attempt") { advance(1); screen.text(R.id.tvErrorMessage).endsWith("(attempt 2)") }

        // Retry pings at once with the now reachable URL and opens login without waiting for the
        // countdown.
        storePreferences("Lane 3", server.url)
        screen.findViewById<View>(R.id.btnRetry).tap()
        follow(LoginActivity::class.java)

        launch(ConnectingActivity::class.java).findViewById<View>(R.id.btnPreferences).tap()
        follow(ChangePreferencesActivity::class.java)
    }

    @Test
    fun loginChecksThePasswordAndOpensDeviceSelection() {
        val screen = launch(LoginActivity::class.java)
        // A blank password is refused with a prompt, and a wrong one fails with Login failed.
        logIn(screen, "  ")
        assertEquals("Please enter a password", screen.text(R.id.errorMessage))
        logIn(screen, "wrong")
        waitUntil("login failure") { screen.text(R.id.errorMessage) == "Login failed" }
        logIn(screen, "judge")
        follow(DeviceSelectionActivity::class.java)

        // A second login for the same user is first refused with a notice that the old session was
        // ended. The next attempt succeeds.
        val second = launch(LoginActivity::class.java)
        logIn(second, "judge")
        waitUntil("already logged in") {
            second.text(R.id.errorMessage) ==
                "User was already logged in. User has been logged out, you can now log in again."
        }
        logIn(second, "judge")
        follow(DeviceSelectionActivity::class.java)

        launch(LoginActivity::class.java).findViewById<View>(R.id.changePreferencesButton).tap()
        follow(ChangePreferencesActivity::class.java)
    }

    @Test
    fun loginReportsAnUnreachableServer() {
        // With the server down, login reports a network error.
        storePreferences("Lane 3", DOWN_URL)
        val screen = launch(LoginActivity::class.java)
        logIn(screen, "judge")
        waitUntil("network error") { screen.text(R.id.errorMessage) == "Network error. Please check connection." }
    }

    @Test
    fun deviceSelectionStoresGroupAndTypeAndOpensTheIdleScreen() {
        logIn(launch(LoginActivity::class.java), "judge")
        val screen = follow(DeviceSelectionActivity::class.java)
        val list = screen.findViewById<ListView>(R.id.list_view)
        waitUntil("groups") { list.adapter?.count == 2 }
        // The second group is Vault B. After it is picked, the same list shows the title for type
        // selection and seven types, E1 to L2.
        assertEquals("Vault B", list.adapter.getItem(1))
        list.performItemClick(null, 1, 1)
        assertEquals("Select Scoring Device Type", screen.text(R.id.tv_title))
        assertEquals(listOf("E1", "E2", "E3", "E4", "E5", "L1", "L2"), (0 until 7).map { list.adapter.getItem(it) })
        // Position 5 is L1 and is stored as device type 6, one above its position. Group id 2 and
        // its name are stored with it.
        list.performItemClick(null, 5, 5)

        val stored = PreferencesRepositoryImpl(app())
        assertEquals(2, stored.getScoringDeviceGroupId())
        assertEquals("Vault B", stored.getScoringDeviceGroupName())
        assertEquals(6, stored.getScoringDeviceType())
        val idle = follow(NoExerciseSelectedActivity::class.java)
        assertEquals("Vault B", idle.text(R.id.tv_group_name))
        assertEquals("L1", idle.text(R.id.tv_device_type))
        // Polling is checked through the selection screen's pollingService, which reaches a
        // successful load.
        waitUntil("polling") { screen.pollingService.loadResultState.value == LoadResultState.SuccessfullyLoaded }
    }

    @Test
    fun deviceSelectionReportsNoGroupsAndFailedLoads() {
        // Without a login the server lists no groups, shown as a toast. With the server down the
        // toast reports a network error.
        launch(DeviceSelectionActivity::class.java)
        waitUntil("no groups") { ShadowToast.getTextOfLatestToast() == "No scoring device groups available" }
        storePreferences("Lane 3", DOWN_URL)
        launch(DeviceSelectionActivity::class.java)
        waitUntil("network error") { ShadowToast.getTextOfLatestToast() == "Network error. Please check connection." }
    }
}
