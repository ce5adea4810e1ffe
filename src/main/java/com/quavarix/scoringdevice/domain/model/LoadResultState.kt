package com.quavarix.scoringdevice.domain.model

/**
 * State of loading operations.
 */
enum class LoadResultState {
    /**
     * Initial value before any load has been attempted.
     */
    NotYetLoaded,
    SuccessfullyLoaded,
    NetworkAccessError,
    Unauthorized,
    OtherError
}
