package com.quavarix.scoringdevice.domain.model

/**
 * Domain model for a scoring device group: the id and name the server lists.
 */
data class ScoringDeviceGroup(
    val id: Int,
    val name: String
)
