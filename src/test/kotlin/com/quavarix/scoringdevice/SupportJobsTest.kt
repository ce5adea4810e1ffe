package com.quavarix.scoringdevice

import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quavarix.scoringdevice.data.repository.PreferencesRepositoryImpl
import com.quavarix.scoringdevice.domain.model.PollingState
import com.quavarix.scoringdevice.domain.model.ScoringDeviceGroup
import com.quavarix.scoringdevice.domain.state.LoggedInSubState
import com.quavarix.scoringdevice.domain.state.LoginRequiredStatus
import com.quavarix.scoringdevice.domain.state.ScoringDeviceStateMachine
import com.quavarix.scoringdevice.domain.state.ScoringDeviceSubState
import com.quavarix.scoringdevice.domain.state.TabletDeviceState
import com.quavarix.scoringdevice.domain.model.Exercise
import com.quavarix.scoringdevice.ui.base.BaseStateMachineActivity
import com.quavarix.scoringdevice.ui.deviceselection.DeviceSelectionActivity
import com.quavarix.scoringdevice.ui.login.LoginActivity
import com.quavarix.scoringdevice.ui.polling.PollingViewModel
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesActivity
import com.quavarix.scoringdevice.util.AgssLogger
import com.quavarix.scoringdevice.util.ImageLoader
import com.quavarix.scoringdevice.util.logInfo
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import stubs.AgssStubServer

/** The supporting jobs: device id and file log, image loading, kiosk Back, state machine, PollingViewModel. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SupportJobsTest {
    private val server = AgssStubServer().start()

    /**
     * Runs after each test and releases the server's port.
     */
    @After
    fun stopServer() = server.stop()

    @Test
    fun deviceIdIsKeptAcrossRestartsAndLogLinesGoToTheDeviceFile() {
        val application = app() as ScoringDeviceApplication
        val id = application.deviceId
        // The name "Lane 3" shows up as "Lane_3" in the log file name and as "[Lane 3]" inside
        // each log line, as the assertions below expect.
        storePreferences("Lane 3", server.url)
        // A second onCreate acts as a restart with preferences already stored, so the device id
        // must come back unchanged.
        application.onCreate()
        assertEquals(id, application.deviceId)
        val logs = File(AgssLogger.getLogDirectoryPath()!!)
        // The application itself must log where the log directory is, under its own TAG.
        assertTrue(ShadowLog.getLogsForTag(ScoringDeviceApplication.TAG).any { it.msg == "Log directory: $logs" })

        // stackTrace[0] is getStackTrace and [1] is this method, so adding 1 gives the line of the
        // logInfo call below. Any line put between the two breaks the expected "file:line method"
        // prefix.
        val line = Thread.currentThread().stackTrace[1].lineNumber + 1
        logInfo("judge ready")
        // The expected name is agss-, the device name with the space made "_", the first 8
        // characters of the device id, and today's ISO date.
        val file = File(logs, "agss-Lane_3-${id.take(8)}-${LocalDate.now()}.log")
        // Lines are written off the main thread, so the test polls until the text appears.
        waitUntil("log line") { file.exists() && file.readText().contains("judge ready") }
        assertTrue(file.readText(), file.readText().contains(
            "[INFO] [Lane 3] [SupportJobsTest.kt:$line deviceIdIsKeptAcrossRestartsAndLogLinesGoToTheDeviceFile] judge ready"))
        // The same message also goes to Logcat under the tag AgssLogger, without the prefix.
        assertTrue(ShadowLog.getLogsForTag("AgssLogger").any { it.msg == "judge ready" })

        // A 1 MiB message pushes the file past its rotation size. The rotated copy keeps the dated
        // name and adds a six-digit suffix, as the regex checks.
        AgssLogger.logInfo("x".repeat(1024 * 1024))
        waitUntil("rotation") { logs.list()!!.any { it.matches(Regex("agss-Lane_3-.{8}-.{10}-\\d{6}\\.log")) } }
        AgssLogger.logInfo("after rotation")
        // After rotation the dated file starts again, so with only the short line it stays under
        // 1024 bytes.
        waitUntil("new file") { file.exists() && file.length() < 1024 }
    }

    @Test
    fun imageLoaderShowsCachesAndFallsBackToTheErrorImage() {
        val view = ImageView(app())
        val url = "${server.url}img/flags/nor.png"
        ImageLoader.loadFromUrl(view, url)
        // The placeholder is set at once, before the download completes.
        assertEquals(R.drawable.placeholder_image, view.shownResource())
        waitUntil("download") { view.showsLoadedImage() }
        val bitmap = (view.drawable as BitmapDrawable).bitmap

        val again = ImageView(app())
        ImageLoader.loadFromUrl(again, url)
        // assertSame checks identity, so a cache hit must hand back the very Bitmap from the first
        // load and set it with no wait.
        assertSame("a cache hit shows the bitmap at once, without a download", bitmap, (again.drawable as BitmapDrawable).bitmap)

        ImageLoader.loadFromUrl(again, "${server.url}img/flags/none.png")
        waitUntil("failed download") { again.shownResource() == R.drawable.error_image }
        // A second loopback server answers 200 with a 4-byte text body. The download succeeds but
        // decoding fails, a different path from the 404.
        val textServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        textServer.createContext("/") { it.sendResponseHeaders(200, 4); it.responseBody.write("text".toByteArray()); it.close() }
        textServer.start()
        ImageLoader.loadFromUrl(view, "http://127.0.0.1:${textServer.address.port}/flag.png")
        waitUntil("undecodable body") { view.shownResource() == R.drawable.error_image }
        textServer.stop(0)

        val png = javaClass.getResourceAsStream("/stubs/placeholder.png")!!.readBytes()
        ImageLoader.loadFromBase64(view, Base64.encodeToString(png, Base64.DEFAULT))
        waitUntil("base64 image") { view.showsLoadedImage() }
        // Bad Base64 must also end on the error image instead of throwing to the caller.
        ImageLoader.loadFromBase64(view, "not base64 !")
        waitUntil("bad base64") { view.shownResource() == R.drawable.error_image }
        // Clearing leaves no drawable at all, not the placeholder.
        ImageLoader.clear(view)
        assertNull(view.drawable)
    }

    /**
     * A bare subclass, so it keeps the base activity's default Back behaviour.
     */
    class LockedScreen : BaseStateMachineActivity()

    @Test
    @Suppress("DEPRECATION")
    fun backDoesNothingOnAKioskScreenUnlessItAllowsBack() {
        val locked = Robolectric.buildActivity(LockedScreen::class.java).setup().get()
        locked.onBackPressed()
        /**
         * Not finishing means Back was swallowed. ChangePreferencesActivity below allows Back, so
         * it finishes.
         */
        assertFalse(locked.isFinishing)
        val preferences = launch(ChangePreferencesActivity::class.java)
        preferences.onBackPressed()
        assertTrue(preferences.isFinishing)
    }

    @Test
    fun stateMachineMovesThroughLoginSelectionAndScoring() {
        val activity = launch(ChangePreferencesActivity::class.java)
        // ViewModelProvider on the launched activity gives the machine held in that activity's
        // store, the one its screen drives.
        val machine = ViewModelProvider(activity)[ScoringDeviceStateMachine::class.java]
        // With nothing stored the machine starts in ChangePreferencesState. Compare the test that
        // stores preferences first.
        assertEquals(TabletDeviceState.ChangePreferencesState, machine.state.value)
        val group = ScoringDeviceGroup(1, "Floor A")
        // Events that belong to the logged-in states are ignored here: the state stays
        // ChangePreferencesState.
        machine.onDeviceGroupsLoaded(listOf(group))
        machine.onDeviceSelected(group, "E1")
        machine.onNoScoreRequired("not now")
        assertEquals(TabletDeviceState.ChangePreferencesState, machine.state.value)

        // Saving moves to ConnectingServerState and persists the name through the same repository
        // the test reads back.
        machine.onPreferencesSaved("Lane 3", server.url)
        assertEquals(TabletDeviceState.ConnectingServerState, machine.state.value)
        assertEquals("Lane 3", PreferencesRepositoryImpl(app()).getDeviceName())
        machine.onLoginRequired()
        // Each login outcome replaces the status held by LoginRequiredState. Equality of the
        // states is checked by value.
        assertEquals(TabletDeviceState.LoginRequiredState(LoginRequiredStatus.FIRST_ATTEMPT), machine.state.value)
        machine.onLoginFailed()
        assertEquals(TabletDeviceState.LoginRequiredState(LoginRequiredStatus.LOGIN_FAILED), machine.state.value)
        machine.onUserAlreadyLoggedIn()
        assertEquals(TabletDeviceState.LoginRequiredState(LoginRequiredStatus.USER_ALREADY_LOGGED_IN), machine.state.value)
        machine.onLoginSuccess()
        assertEquals(TabletDeviceState.LoggedInState(LoggedInSubState.LoadingScoringDeviceGroupsState), machine.state.value)
        // A score event while groups are still loading changes nothing.
        machine.onAlreadyScored(9.5)
        assertEquals(TabletDeviceState.LoggedInState(LoggedInSubState.LoadingScoringDeviceGroupsState), machine.state.value)
        machine.onDeviceGroupsLoaded(listOf(group))
        // The loaded groups are carried in the waiting state.
        assertEquals(TabletDeviceState.LoggedInState(LoggedInSubState.WaitingForScoringDeviceSelectionState(listOf(group))),
            machine.state.value)
        machine.onDeviceSelected(group, "E1")
        // Selecting a device starts with no exercise, and score input is ignored until one
        // arrives.
        assertEquals(ScoringDeviceSubState.NoExerciseSelectedForScoringState, scoring(machine))
        machine.onScoreEntered("9.")
        assertEquals(ScoringDeviceSubState.NoExerciseSelectedForScoringState, scoring(machine))

        // Gson fills only Id and leaves the other fields of the DTO at null or their defaults.
        val competitor = com.google.gson.Gson().fromJson("{\"Id\": 1}",
            com.quavarix.scoringdevice.data.api.dto.common.ScoringCompetitorDto::class.java)
        machine.onExerciseAvailable(Exercise(101, "Floor", "FX", 1), competitor)
        machine.onScoreEntered("9.5")
        // The typed text is kept as entered, not parsed.
        assertEquals("9.5", (scoring(machine) as ScoringDeviceSubState.EnteringScoreState).enteredScore)
        machine.onScoreSubmitted(9.5)
        assertEquals(ScoringDeviceSubState.AlreadyScoredState(9.5), scoring(machine))
        machine.onExerciseScoredOnMainDevice("main")
        assertEquals(ScoringDeviceSubState.ExerciseScoredOnMainDeviceState("main"), scoring(machine))
        // The device type chosen at selection survives every scoring sub-state change.
        assertEquals("E1", ((machine.state.value as TabletDeviceState.LoggedInState).loggedInState
            as LoggedInSubState.ScoringDeviceSelectedState).deviceType)
    }

    @Test
    fun stateMachineStartsConnectingWithStoredPreferences() {
        storePreferences("Lane 3", server.url)
        val machine = ViewModelProvider(launch(ChangePreferencesActivity::class.java))[ScoringDeviceStateMachine::class.java]
        // With preferences already stored, the machine skips ChangePreferencesState and starts
        // connecting.
        assertEquals(TabletDeviceState.ConnectingServerState, machine.state.value)
    }

    @Test
    fun pollingViewModelPollsTheStoredDeviceAndStopsOnUnauthorized() {
        storePreferences("Lane 3", server.url)
        val activity = loginAndSelect()
        val polling = ViewModelProvider(activity)[PollingViewModel::class.java]
        polling.startPolling()
        // Without a stored group and device type, polling fails at once with this error.
        assertEquals(PollingState.Error("Device not configured properly"), polling.pollingState.value)

        PreferencesRepositoryImpl(app()).saveScoringDeviceGroup(1, "Floor A")
        PreferencesRepositoryImpl(app()).saveScoringDeviceType(1)
        polling.startPolling()
        waitUntil("score entry") { polling.pollingState.value is PollingState.ScoreEntry }
        // Points group 1 at exercise 102. advance(5) then moves the looper clock so the next
        // scheduled poll runs.
        server.select(1, 102)
        advance(5)
        waitUntil("already scored") { polling.pollingState.value is PollingState.AlreadyScored }

        server.endSessions()
        advance(5)
        waitUntil("unauthorized") { polling.pollingState.value == PollingState.Unauthorized }
        // A new login gives the app a session again, yet the state stays Unauthorized after
        // another 5 seconds of looper time and real time for any HTTP call. So polling stopped for
        // good on 401.
        loginAndSelect()
        advance(5)
        Thread.sleep(200)
        idle()
        assertEquals(PollingState.Unauthorized, polling.pollingState.value)
    }

    /**
     * The casts throw, and fail the test, when the machine is not in a selected scoring device
     * state.
     */
    private fun scoring(machine: ScoringDeviceStateMachine) = ((machine.state.value as TabletDeviceState.LoggedInState)
        .loggedInState as LoggedInSubState.ScoringDeviceSelectedState).scoringDeviceState

    /** Logs in through the login screen (twice when a session is open) and opens device selection. */
    private fun loginAndSelect(): DeviceSelectionActivity {
        val login = launch(LoginActivity::class.java)
        // A first attempt can fail, for example with "already logged in", so the login is tried
        // again only while no activity has started.
        repeat(2) {
            if (startedActivity() == null) {
                logIn(login, "judge")
                // Waits for either outcome: a started activity, or an error message shown on the
                // login screen.
                waitUntil("login") { startedActivity() != null || login.findViewById<TextView>(R.id.errorMessage).text.isNotEmpty() }
            }
        }
        // Waits until DeviceSelectionActivity has been started, then launches it with the intent
        // it was given.
        return follow(DeviceSelectionActivity::class.java)
    }
}
