package com.quavarix.scoringdevice.domain.model

/**
 * Domain model for an exercise.
 */
data class Exercise(
    val id: Int,
    val name: String,
    val apparatusName: String,
    val rotation: Int
)
