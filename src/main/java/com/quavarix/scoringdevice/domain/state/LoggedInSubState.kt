/*
 * Describes the phases after login: loading device groups, waiting for a group to be chosen, then
 * scoring on the chosen group and device type.
 */
package com.quavarix.scoringdevice.domain.state

import com.quavarix.scoringdevice.domain.model.ScoringDeviceGroup

// LoggedInSubState represents the state when the user is logged in
sealed class LoggedInSubState {
    object LoadingScoringDeviceGroupsState : LoggedInSubState()
    
    data class WaitingForScoringDeviceSelectionState(
        val groups: List<ScoringDeviceGroup>
    ) : LoggedInSubState()
    
    /**
     * The state machine replaces scoringDeviceState through copy, which keeps group and
     * deviceType.
     */
    data class ScoringDeviceSelectedState(
        val group: ScoringDeviceGroup,
        val deviceType: String,
        val scoringDeviceState: ScoringDeviceSubState
    ) : LoggedInSubState()
}
