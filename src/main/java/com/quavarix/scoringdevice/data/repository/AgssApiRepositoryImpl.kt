package com.quavarix.scoringdevice.data.repository

import com.quavarix.scoringdevice.data.api.AgssHttpClient
import com.quavarix.scoringdevice.data.api.AlreadyLoggedInException
import com.quavarix.scoringdevice.data.api.ApiResult
import com.quavarix.scoringdevice.data.api.bodyOrThrow
import com.quavarix.scoringdevice.data.api.safeApiCall
import com.quavarix.scoringdevice.data.api.dto.request.GetScoringDeviceGroupRequest
import com.quavarix.scoringdevice.data.api.dto.request.LoginRequest
import com.quavarix.scoringdevice.data.api.dto.request.ScoreExerciseRequest
import com.quavarix.scoringdevice.data.api.dto.response.GetScoringDeviceGroupResponse
import com.quavarix.scoringdevice.data.model.enums.SignInStatus
import com.quavarix.scoringdevice.domain.model.ScoringDeviceGroup
import com.quavarix.scoringdevice.domain.repository.AgssApiRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Session state is tracked by [sessionOpen]: a successful [login] opens it, any [logout] attempt
 * closes it. No new login is allowed while a session is open; [login] throws
 * [AlreadyLoggedInException] instead.
 */
@Singleton
class AgssApiRepositoryImpl @Inject constructor(
    private val httpClient: AgssHttpClient
) : AgssApiRepository {

    /** True between a successful [login] and the next attempted logout. */
    @Volatile
    private var sessionOpen: Boolean = false

    /**
     * Any result other than Success yields false rather than an error.
     */
    override suspend fun ping(): Boolean {
        return when (safeApiCall { httpClient.ping() }) {
            is ApiResult.Success -> true
            else -> false
        }
    }

    override suspend fun login(username: String, password: String): Boolean {
        // Fail fast: no session may open while one appears to be open.
        if (sessionOpen) throw AlreadyLoggedInException()

        return when (val result = safeApiCall { httpClient.login(LoginRequest(username, password)) }) {
            is ApiResult.Success -> (SignInStatus.fromValue(result.data.signInStatus) == SignInStatus.SUCCESS).let { success ->
                sessionOpen = success
                success
            }
            else -> {
                // Any error result from safeApiCall also leaves the session closed.
                sessionOpen = false
                false
            }
        }
    }

    // sessionOpen is cleared in `finally`, so the session counts as closed after every attempt,
    // whether the call succeeded, failed or threw.
    override suspend fun logout(): Boolean {
        return try {
            when (safeApiCall { httpClient.logout() }) {
                is ApiResult.Success -> true
                else -> false
            }
        } finally {
            sessionOpen = false
        }
    }

    // Any failed call collapses into an empty list.
    override suspend fun getScoringDeviceGroups(): List<ScoringDeviceGroup> {
        return when (val result = safeApiCall { httpClient.getScoringDeviceGroups() }) {
            is ApiResult.Success -> result.data.scoringDeviceGroups.map {
                // Only id and name reach the domain model.
                ScoringDeviceGroup(id = it.scoringDeviceGroupId, name = it.scoringDeviceGroupName)
            }
            else -> emptyList()
        }
    }

    /**
     * Not wrapped in safeApiCall, so errors from the client reach the caller and session state is
     * untouched. A 2xx answer with an empty or null body gives null: nothing is selected.
     */
    override suspend fun getScoringDeviceGroup(groupId: Int, deviceType: Int): GetScoringDeviceGroupResponse? =
        httpClient.getScoringDeviceGroup(GetScoringDeviceGroupRequest(groupId, deviceType)).bodyOrThrow()

    override suspend fun scoreExercise(request: ScoreExerciseRequest) {
        // The response is discarded, and errors propagate to the caller as with
        // getScoringDeviceGroup.
        httpClient.scoreExercise(request).bodyOrThrow()
    }

    /**
     * Reads local state only and makes no server call.
     */
    override fun hasOpenSession(): Boolean = sessionOpen
}
