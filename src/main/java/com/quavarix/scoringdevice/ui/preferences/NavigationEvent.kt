package com.quavarix.scoringdevice.ui.preferences

/**
 * Navigation events emitted by the ChangePreferencesViewModel.
 */
sealed class NavigationEvent {
    /**
     * Emitted only after preferences were saved without an exception.
     */
    object NavigateToConnecting : NavigationEvent()
}
