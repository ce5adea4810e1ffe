package com.quavarix.scoringdevice

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.quavarix.scoringdevice.ui.alreadyscored.AlreadyScoredActivity
import com.quavarix.scoringdevice.ui.deviceselection.DeviceSelectionActivity
import com.quavarix.scoringdevice.ui.error.PollingErrorActivity
import com.quavarix.scoringdevice.ui.login.LoginActivity
import com.quavarix.scoringdevice.ui.noexercise.NoExerciseSelectedActivity
import com.quavarix.scoringdevice.ui.noscorerequired.NoScoreRequiredActivity
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesActivity
import com.quavarix.scoringdevice.ui.scoreapproval.ScoreApprovalActivity
import com.quavarix.scoringdevice.ui.scoredonmain.ExerciseScoredOnMainActivity
import com.quavarix.scoringdevice.ui.scoreentry.ScoreEntryActivity
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The scoring jobs after device selection, driven against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ScoringJobsTest : StandInServerTest() {

    @Test
    fun idleScreenShowsGroupAndTypeAndFollowsTheSelection() {
        // List position 1 is the group shown as Vault B and type position 1 is E2, as the two
        // assertions below check.
        val idle = selectDevice(group = 1, type = 1)
        assertEquals("Vault B", idle.text(R.id.tv_group_name))
        assertEquals("E2", idle.text(R.id.tv_device_type))
        // indicator() reads the status colour back as a colour resource. Green with no started
        // activity means the idle screen stays open while nothing is selected.
        waitUntil("green indicator") { indicator(idle) == android.R.color.holo_green_light }
        assertNull(startedActivity())

        // Group 2 is Vault B, the group at list position 1. Selecting exercise 201 on it makes the
        // idle screen hand over to score entry and finish itself.
        server.select(2, 201)
        advance(5)
        val entry = follow(ScoreEntryActivity::class.java)
        assertTrue(idle.isFinishing)

        // The coroutine count is compared before and after a competitor change. This checks that
        // score entry updates in place rather than starting more collectors.
        val collectors = collectors(entry)
        server.select(2, 101)
        advance(5)
        waitUntil("next competitor") { entry.text(R.id.competitorName) == "[12] Kari Nordmann" }
        assertEquals(collectors, collectors(entry))
    }

    @Test
    fun scoreEntryShowsTheCompetitorAndFollowsTheValidator() {
        // The exercise is chosen before the device, so score entry follows straight after the idle
        // screen.
        server.select(2, 201)
        selectDevice(group = 1, type = 0)
        val entry = follow(ScoreEntryActivity::class.java)
        assertEquals("[16] Lars Dahl", entry.text(R.id.competitorName))
        assertEquals("Gymnastikklubben Bergen", entry.text(R.id.clubName))
        assertEquals("NOR", entry.text(R.id.nocCode))
        assertEquals("1/2", entry.text(R.id.exerciseInfo))
        for (image in listOf(R.id.apparatusImage, R.id.nationFlag)) {
            waitUntil("image") { entry.findViewById<ImageView>(image).showsLoadedImage() }
        }

        val display = entry.findViewById<TextView>(R.id.score_display)
        val submit = entry.findViewById<TextView>(R.id.btn_submit)
        // The display starts light grey #F5F5F5 with submit disabled.
        assertEquals(Color.parseColor("#F5F5F5"), (display.background as ColorDrawable).color)
        assertFalse(submit.isEnabled)
        // After pressing 1, 7 and 3 the display shows only 17, because the third whole digit is
        // refused. 17 fails validation here, so the display turns pink #DB7093 and submit stays
        // off.
        press(entry, R.id.btn_digit_1, R.id.btn_digit_7, R.id.btn_digit_3)
        assertEquals("17", display.text.toString())
        assertEquals(Color.parseColor("#DB7093"), (display.background as ColorDrawable).color)
        assertFalse(submit.isEnabled)
        // Two backspaces clear 17. Then 9, a dot, a refused second dot, 5 and a refused second 5
        // give 9.5, since only one dot and one decimal place are allowed. A valid score turns the
        // display light green #90EE90 and enables submit.
        press(entry, R.id.btn_backspace, R.id.btn_backspace, R.id.btn_digit_9, R.id.btn_decimal,
            R.id.btn_decimal, R.id.btn_digit_5, R.id.btn_digit_5)
        assertEquals("9.5", display.text.toString())
        assertEquals(Color.parseColor("#90EE90"), (display.background as ColorDrawable).color)
        assertTrue(submit.isEnabled)

        submit.tap()
        val approval = follow(ScoreApprovalActivity::class.java)
        // The approval screen receives group id 2, device type 1 (type position 0 plus one),
        // exercise 201, execution 2011 and the typed 9.5.
        with(approval.intent) {
            assertEquals(listOf(2, 1, 201, 2011), listOf("scoring_device_group_id", "device_type", "exercise_id",
                "execution_id").map { getIntExtra(it, -1) })
            assertEquals(9.5, getDoubleExtra("score", 0.0), 0.0)
        }
    }

    @Test
    fun scoreApprovalSendsTheScoreAndSortsFailures() {
        // With group position 0 and type position 0, the first poll opens score entry. The
        // approval screen under test is then launched directly with approvalIntent's extras.
        selectDevice(group = 0, type = 0)
        follow(ScoreEntryActivity::class.java)
        val approval = launch(ScoreApprovalActivity::class.java, approvalIntent(exerciseId = 101, executionId = 1011))
        assertEquals("9.5", approval.text(R.id.score_display))
        approval.findViewById<TextView>(R.id.btn_send_score).tap()
        waitUntil("success") { ShadowToast.getTextOfLatestToast() == "Score submitted successfully" }
        assertFalse(approval.findViewById<TextView>(R.id.btn_send_score).isEnabled)
        assertFalse(approval.findViewById<TextView>(R.id.btn_modify_score).isEnabled)
        assertEquals(9.5, server.storedScore(1011, "E1")!!, 0.0)

        // Sending the same execution again is answered with Already Scored, and that dialog's
        // positive button leads to the idle screen.
        send(approvalIntent(exerciseId = 101, executionId = 1011), "Already Scored")
            .getButton(DialogInterface.BUTTON_POSITIVE).tap()
        assertEquals(NoExerciseSelectedActivity::class.java.name, openStarted().javaClass.name)

        // Exercise 999 yields Submission Failed with Retry and Cancel buttons. Cancel only closes
        // the dialog.
        val failed = send(approvalIntent(exerciseId = 999, executionId = 1011), "Submission Failed")
        assertEquals("Retry", failed.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals("Cancel", failed.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).tap()
        assertFalse(failed.isShowing)

        // Once the server's sessions are ended, a send is answered with Session Expired. Its
        // button returns to login.
        server.endSessions()
        send(approvalIntent(exerciseId = 105, executionId = 1051), "Session Expired")
            .getButton(DialogInterface.BUTTON_POSITIVE).tap()
        follow(LoginActivity::class.java)

        // Modify on a fresh approval screen reopens score entry and passes 9.5 as previous_score.
        launch(ScoreApprovalActivity::class.java, approvalIntent(101, 1011)).findViewById<TextView>(R.id.btn_modify_score).tap()
        assertEquals(9.5, follow(ScoreEntryActivity::class.java).intent.getDoubleExtra("previous_score", 0.0), 0.0)
    }

    @Test
    fun alreadyScoredShowsTheCardAndTheStoredScore() {
        // Server group 1 is the group at list position 0. Exercise 102 already has a stored score
        // for this device.
        server.select(1, 102)
        selectDevice(group = 0, type = 0)
        val screen = follow(AlreadyScoredActivity::class.java)
        // The score text arrives after the screen opens, hence the wait. On this screen
        // exerciseInfo reads Exercise 2 rather than a fraction.
        waitUntil("score") { screen.text(R.id.tv_score) == "Score: 9.5" }
        assertEquals("[14] Ola Hansen", screen.text(R.id.competitorName))
        assertEquals("Exercise 2", screen.text(R.id.exerciseInfo))
    }

    @Test
    fun scoredOnMainAndNoScoreRequiredShowTheCardAndTheType() {
        // Type position 6 is L2. Exercise 103 opens the scored-on-main screen for it.
        server.select(1, 103)
        selectDevice(group = 0, type = 6)
        val onMain = follow(ExerciseScoredOnMainActivity::class.java)
        assertEquals("[21] Anna Svensson", onMain.text(R.id.competitorName))
        assertEquals("SWE", onMain.text(R.id.nocCode))
        assertEquals("L2", onMain.text(R.id.tv_device_type))
        val collectors = collectors(onMain)
        // Exercise 106 changes the competitor on the same screen without adding collectors.
        server.select(1, 106)
        advance(5)
        waitUntil("next competitor") { onMain.text(R.id.competitorName) == "[16] Lars Dahl" }
        assertEquals(collectors, collectors(onMain))

        // Exercise 104 moves on to the no-score-required screen, which also shows the club and the
        // L2 type.
        server.select(1, 104)
        advance(5)
        val noScore = follow(NoScoreRequiredActivity::class.java)
        assertEquals("[22] Erik Lind", noScore.text(R.id.competitorName))
        assertEquals("Stockholms Gymnastikförening", noScore.text(R.id.clubName))
        assertEquals("L2", noScore.text(R.id.tv_device_type))
    }

    @Test
    fun pollingErrorShowsTheMessageStopsPollingAndLeadsToPreferences() {
        val idle = selectDevice(group = 1, type = 0)
        waitUntil("polling") { indicator(idle) == android.R.color.holo_green_light }
        // The error screen is opened directly with a message rather than through a polling answer.
        PollingErrorActivity.start(idle, "Two scores for one execution")
        val error = openStarted()
        assertEquals("Two scores for one execution", error.text(R.id.tv_error_message))
        // The next test shows that an unreachable URL turns the indicator orange while polling
        // runs. Here it stays green, which shows that the error screen stopped polling.
        storePreferences("Lane 3", DOWN_URL)
        advance(5)
        // The real-time sleep and idle() give any network attempt time to finish before the colour
        // is read.
        Thread.sleep(200)
        idle()
        assertEquals(android.R.color.holo_green_light, indicator(idle))

        // The back-to-preferences button leads to change preferences.
        error.findViewById<TextView>(R.id.btn_back_to_preferences).tap()
        follow(ChangePreferencesActivity::class.java)
    }

    @Test
    fun pollingTroubleColoursTheIndicatorAndANullGroupShowsTheIdleScreen() {
        selectDevice(group = 0, type = 0)
        val entry = follow(ScoreEntryActivity::class.java)
        // A null exercise for group 1 sends the app from score entry back to the idle screen and
        // finishes score entry.
        server.select(1, null)
        advance(5)
        val idle = follow(NoExerciseSelectedActivity::class.java)
        assertTrue(entry.isFinishing)

        // An unreachable server turns the indicator orange, and the app stays on the idle screen.
        storePreferences("Lane 3", DOWN_URL)
        advance(5)
        waitUntil("orange indicator") { indicator(idle) == android.R.color.holo_orange_light }
        assertNull(startedActivity())

        // A reachable server with ended sessions turns the indicator red instead, again with no
        // screen change.
        storePreferences("Lane 3", server.url)
        server.endSessions()
        advance(5)
        waitUntil("red indicator") { indicator(idle) == android.R.color.holo_red_light }
        assertNull(startedActivity())
    }

    /** Logs in, picks the group and type at these list positions and opens the idle screen. */
    private fun selectDevice(group: Int, type: Int): NoExerciseSelectedActivity {
        logIn(launch(LoginActivity::class.java), "judge")
        val selection = follow(DeviceSelectionActivity::class.java)
        val list = selection.findViewById<ListView>(R.id.list_view)
        // Waiting for exactly two entries ensures the groups have loaded before clicking. After
        // the first click the same list shows types, so the second click picks a type position.
        waitUntil("groups") { list.adapter?.count == 2 }
        list.performItemClick(null, group, group.toLong())
        list.performItemClick(null, type, type.toLong())
        return follow(NoExerciseSelectedActivity::class.java)
    }

    /** The coroutines that the screen runs in its lifecycle scope. */
    private fun collectors(activity: AppCompatActivity) = activity.lifecycleScope.coroutineContext[Job]!!.children.count()

    private fun press(activity: Activity, vararg keys: Int) = keys.forEach { activity.findViewById<TextView>(it).tap() }

    /**
     * Maps the background colour back to one of four colour resources. If the colour matches none
     * of them, first throws and the test fails.
     */
    private fun indicator(activity: Activity): Int {
        val color = (activity.findViewById<TextView>(R.id.status_indicator).background as ColorDrawable).color
        return listOf(android.R.color.white, android.R.color.holo_green_light, android.R.color.holo_orange_light,
            android.R.color.holo_red_light).first { ContextCompat.getColor(activity, it) == color }
    }

    /**
     * Always sends group 1, device type 1 and score 9.5; only the exercise and execution vary.
     */
    private fun approvalIntent(exerciseId: Int, executionId: Int) = Intent(app(), ScoreApprovalActivity::class.java)
        .putExtra("scoring_device_group_id", 1).putExtra("device_type", 1).putExtra("exercise_id", exerciseId)
        .putExtra("execution_id", executionId).putExtra("score", 9.5)

    /** Sends from a new approval screen and returns the dialog with [title] that the failure opens. */
    private fun send(intent: Intent, title: String): AlertDialog {
        launch(ScoreApprovalActivity::class.java, intent).findViewById<TextView>(R.id.btn_send_score).tap()
        // Only a showing AlertDialog whose title matches counts. An earlier dialog that is still
        // the latest one is therefore not mistaken for this one.
        waitUntil(title) {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
                ?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == title
        }
        // The waited-for dialog is the latest one, so this cast holds once the wait has passed.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }
}
