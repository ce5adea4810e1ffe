/*
 * Closed set of top-level tablet states; the logged-in case wraps a LoggedInSubState, nesting a
 * second level of state inside it.
 */
package com.quavarix.scoringdevice.domain.state

sealed class TabletDeviceState {
    object LoggingInState: TabletDeviceState()
    object ConnectingServerState: TabletDeviceState()
    object ChangePreferencesState: TabletDeviceState()
    /**
     * The status defaults to FIRST_ATTEMPT when none is given.
     */
    data class LoginRequiredState(val status: LoginRequiredStatus = LoginRequiredStatus.FIRST_ATTEMPT) : TabletDeviceState()
    data class LoggedInState(val loggedInState: LoggedInSubState) : TabletDeviceState()
    data class FailedWithExceptionState(val exception: Exception, val message: String) : TabletDeviceState()

}
