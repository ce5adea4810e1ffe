/*
 * Maps integer status codes to sign-in results.
 */
package com.quavarix.scoringdevice.data.model.enums

enum class SignInStatus {
    SUCCESS,
    FAILURE;

    companion object {
        fun fromValue(value: Int): SignInStatus {
            return when (value) {
                // Only 0 succeeds; any other code is failure.
                0 -> SUCCESS
                else -> FAILURE
            }
        }
    }
}
