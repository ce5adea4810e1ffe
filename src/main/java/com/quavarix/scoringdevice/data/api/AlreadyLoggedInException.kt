package com.quavarix.scoringdevice.data.api

/**
 * Signals that a session is already open on this device; it must be logged out
 * before logging in again.
 */
class AlreadyLoggedInException :
    Exception("A session is already open on this device; log out before logging in again.")
