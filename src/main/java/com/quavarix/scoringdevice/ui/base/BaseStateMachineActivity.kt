package com.quavarix.scoringdevice.ui.base

import androidx.lifecycle.lifecycleScope
import com.quavarix.scoringdevice.domain.state.TabletDeviceState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Base Activity for activities that manage state machines.
 * Extends KioskActivity to inherit kiosk mode behavior and adds state observation.
 */
abstract class BaseStateMachineActivity : KioskActivity() {

    /**
     * Observe a StateFlow and call the provided callback on each emission.
     */
    protected fun observeStateMachine(
        stateFlow: StateFlow<TabletDeviceState>,
        onStateChange: (TabletDeviceState) -> Unit
    ) {
        // The collection is tied to lifecycleScope, so it is cancelled when the activity is
        // destroyed. StateFlow delivers the current state first and may skip rapid intermediate
        // states.
        lifecycleScope.launch {
            stateFlow.collect { state ->
                onStateChange(state)
            }
        }
    }
}
