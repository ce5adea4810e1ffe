/*
 * Closed set of scoring-screen states; because the class is sealed, a when over it can be
 * exhaustive without an else branch. Only EnteringScoreState carries an exercise and competitor.
 */
package com.quavarix.scoringdevice.domain.state

import com.quavarix.scoringdevice.data.api.dto.common.ScoringCompetitorDto
import com.quavarix.scoringdevice.domain.model.Exercise

sealed class ScoringDeviceSubState {
    object NoExerciseSelectedForScoringState : ScoringDeviceSubState()
    data class EnteringScoreState(
        val exercise: Exercise,
        val competitor: ScoringCompetitorDto,
        val enteredScore: String = ""
    ) : ScoringDeviceSubState()

    data class NoScoreRequiredState(val message: String) : ScoringDeviceSubState()

    data class ExerciseScoredOnMainDeviceState(
        val message: String
    ) : ScoringDeviceSubState()

    data class AlreadyScoredState(
        val score: Double
    ) : ScoringDeviceSubState()

}
