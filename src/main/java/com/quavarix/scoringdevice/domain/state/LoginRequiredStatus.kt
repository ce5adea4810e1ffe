/*
 * Gives the reason login is required; the message is null only on the first attempt.
 */
package com.quavarix.scoringdevice.domain.state

enum class LoginRequiredStatus(val message: String?) {
    FIRST_ATTEMPT(null),
    LOGIN_FAILED("Login failed"),
    USER_ALREADY_LOGGED_IN("User was already logged in. User has been logged out, you can now log in again.")
}
