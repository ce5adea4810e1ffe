/*
 * Checks the rules under the scoring screens without a server. PollingService and
 * ScoreApprovalViewModel run against FakeRepository, and ScoreValidator is called directly.
 * FakeRepository answers group lookups through a lambda that tests swap per case, and it records
 * each submitted score request. In the polling tests each case sets the answer, restarts polling
 * and runs idle() before reading the state flows, so every assertion sees the result of that one
 * poll.
 */
package com.quavarix.scoringdevice

import com.google.gson.Gson
import com.quavarix.scoringdevice.data.api.NetworkException
import com.quavarix.scoringdevice.data.api.dto.request.ScoreExerciseRequest
import com.quavarix.scoringdevice.data.api.dto.response.GetScoringDeviceGroupResponse
import com.quavarix.scoringdevice.data.repository.PreferencesRepositoryImpl
import com.quavarix.scoringdevice.domain.model.LoadResultState
import com.quavarix.scoringdevice.domain.model.PollingState
import com.quavarix.scoringdevice.domain.model.ScoringDeviceGroup
import com.quavarix.scoringdevice.domain.repository.AgssApiRepository
import com.quavarix.scoringdevice.domain.service.PollingService
import com.quavarix.scoringdevice.ui.scoreapproval.ScoreApprovalViewModel
import com.quavarix.scoringdevice.util.ScoreValidator
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules that the scoring jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class ScoringRulesTest {

    /** Answers getScoringDeviceGroup from [answer] and keeps the submitted requests. */
    private class FakeRepository : AgssApiRepository {
        /**
         * Starts as no group, and tests replace it per case, including with lambdas that throw.
         */
        var answer: () -> GetScoringDeviceGroupResponse? = { null }
        val submitted = mutableListOf<ScoreExerciseRequest>()
        override suspend fun getScoringDeviceGroup(groupId: Int, deviceType: Int) = answer()
        override suspend fun scoreExercise(request: ScoreExerciseRequest) {
            submitted += request
        }
        /**
         * Fixed answers: no open session, no groups, and false from login, logout and ping.
         */
        override suspend fun login(username: String, password: String) = false
        override suspend fun logout() = false
        override fun hasOpenSession() = false
        override suspend fun getScoringDeviceGroups() = emptyList<ScoringDeviceGroup>()
        override suspend fun ping() = false
    }

    /**
     * Parses, with Gson, a group with Id 1 named Floor A whose ScoredExercise 101 holds the given
     * executions JSON.
     */
    private fun group(executions: String) = Gson().fromJson(
        """{"Id": 1, "Name": "Floor A", "ScoredExercise": {"Id": 101, "Executions": $executions}}""",
        GetScoringDeviceGroupResponse::class.java)

    /**
     * By default an execution is current, started and of result type 0, so each case changes one
     * field at a time.
     */
    private fun execution(id: Int, scores: String, resultType: Int = 0, notStarted: Boolean = false, current: Boolean = true) =
        """{"Id": $id, "CurrentExecution": $current, "Scores": $scores, "ResultType": $resultType, "NotStarted": $notStarted}"""

    @Test
    fun pollingServiceChoosesTheStateFromTheCurrentExecution() {
        val repository = FakeRepository()
        val service = PollingService(repository)
        fun stateFor(response: GetScoringDeviceGroupResponse?): PollingState {
            repository.answer = { response }
            service.startPolling(1, 1)
            idle()
            return service.pollingState.value
        }
        val noScore = """[{"Type": "E1", "Score": null}]"""
        // An empty Scores list means scoring on main. A slot with a null Score means score entry,
        // and a non-null Score means already scored.
        assertTrue(stateFor(group("[${execution(1, "[]")}]")) is PollingState.ExerciseScoredOnMain)
        assertTrue(stateFor(group("[${execution(2, noScore)}]")) is PollingState.ScoreEntry)
        assertTrue(stateFor(group("[${execution(2, """[{"Type": "E1", "Score": 9.5}]""")}]")) is PollingState.AlreadyScored)
        // ResultType 1 means no score is required even with an open slot, and so does NotStarted
        // further down. A null group gives NoExerciseSelected.
        assertTrue(stateFor(group("[${execution(3, noScore, resultType = 1)}]")) is PollingState.NoScoreRequired)
        assertTrue(stateFor(null) is PollingState.NoExerciseSelected)
        assertTrue(stateFor(group("[${execution(4, noScore, notStarted = true)}]")) is PollingState.NoScoreRequired)
        // An execution that is not current counts as nothing selected. A new current execution
        // with an open slot afterwards brings ScoreEntry back.
        assertTrue(stateFor(group("[${execution(5, noScore, current = false)}]")) is PollingState.NoExerciseSelected)
        assertTrue(stateFor(group("[${execution(6, noScore)}]")) is PollingState.ScoreEntry)
        // Two score slots for one execution give NoExerciseSelected rather than a choice between
        // them.
        assertTrue(stateFor(group("[${execution(7, """[{"Type": "E1"}, {"Type": "E2"}]""")}]")) is PollingState.NoExerciseSelected)
        // Every answer above, null included, counts as a successful load.
        assertEquals(LoadResultState.SuccessfullyLoaded, service.loadResultState.value)
        service.stopPolling()
    }

    @Test
    fun pollingServiceSortsErrorsByKind() {
        val repository = FakeRepository()
        val service = PollingService(repository)
        fun loadStateFor(error: Exception): LoadResultState {
            repository.answer = { throw error }
            service.startPolling(1, 1)
            idle()
            return service.loadResultState.value
        }
        // Errors are sorted by type and message. An IOException mentioning 401 is Unauthorized,
        // and a NetworkException or a timeout is a network access error. Other HTTP failures such
        // as 500 are OtherError.
        assertEquals(LoadResultState.Unauthorized, loadStateFor(IOException("HTTP 401")))
        assertEquals(LoadResultState.NetworkAccessError, loadStateFor(NetworkException("Network error: refused")))
        assertEquals(LoadResultState.OtherError, loadStateFor(IOException("HTTP 500")))
        assertEquals(LoadResultState.NetworkAccessError, loadStateFor(IOException("Read timeout")))
        // Failed polls leave the polling state at NoExerciseSelected.
        assertTrue(service.pollingState.value is PollingState.NoExerciseSelected)
        service.stopPolling()
    }

    @Test
    fun scoreValidatorLimits() {
        // The maximum depends on the apparatus code in either case: 16.0 for VT and 20.0 for FX,
        // each limit included.
        assertTrue(ScoreValidator.validate("16.0", "VT").isValid)
        assertFalse(ScoreValidator.validate("16.1", "vt").isValid)
        assertTrue(ScoreValidator.validate("20", "FX").isValid)
        assertEquals("Score exceeds maximum of 20.0 for FX", ScoreValidator.validate("20.1", "FX").message)
        // Each format error has its own message: more than one decimal, three whole digits as in
        // 009, a repeated dot, or a minus sign.
        assertEquals("Max 1 decimal place allowed", ScoreValidator.validate("9.55", "FX").message)
        assertEquals("Max format is ##.#", ScoreValidator.validate("009", "FX").message)
        assertEquals("Invalid score format", ScoreValidator.validate("9..5", "FX").message)
        assertEquals("Score cannot be negative", ScoreValidator.validate("-1", "FX").message)
    }

    @Test
    fun canAddCharacterKeepsTheFormat() {
        // At most two digits before the dot, one dot and one digit after it are accepted. A minus
        // sign is refused at the start.
        assertTrue(ScoreValidator.canAddCharacter("1", '9'))
        assertFalse(ScoreValidator.canAddCharacter("19", '9'))
        assertTrue(ScoreValidator.canAddCharacter("19", '.'))
        assertFalse(ScoreValidator.canAddCharacter("19.", '.'))
        assertTrue(ScoreValidator.canAddCharacter("19.", '5'))
        assertFalse(ScoreValidator.canAddCharacter("19.5", '5'))
        assertFalse(ScoreValidator.canAddCharacter("", '-'))
    }

    @Test
    fun deviceTypeMapsToItsScoreCode() {
        val repository = FakeRepository()
        // Device types 1 to 7 map in order to E1 to E5, L1 and L2. Each request carries a single
        // score.
        val viewModel = ScoreApprovalViewModel(repository, PreferencesRepositoryImpl(app()))
        (1..7).forEach { viewModel.submitScore(1, it, 101, 1011, 9.5) }
        idle()
        assertEquals(listOf("E1", "E2", "E3", "E4", "E5", "L1", "L2"), repository.submitted.map { it.scores.single().type })
        // Type 8 sends nothing and ends in an Error state that names the type.
        viewModel.submitScore(1, 8, 101, 1011, 9.5)
        idle()
        assertEquals(7, repository.submitted.size)
        assertEquals(ScoreApprovalViewModel.SubmissionState.Error("Invalid device type: 8"), viewModel.submissionState.value)
    }
}
