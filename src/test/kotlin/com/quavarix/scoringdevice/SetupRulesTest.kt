/*
 * Checks the setup layer's rules one at a time: ChangePreferencesViewModel validation, how
 * safeApiCall maps raw HttpResponse values, how the scoring endpoints answer on a fresh
 * AgssStubServer without a session, and the SignInStatus mapping.
 */
package com.quavarix.scoringdevice

import com.google.gson.Gson
import com.quavarix.scoringdevice.data.api.AgssHttpClient
import com.quavarix.scoringdevice.data.api.AgssHttpClient.HttpResponse
import com.quavarix.scoringdevice.data.api.ApiResult
import com.quavarix.scoringdevice.data.api.NetworkException
import com.quavarix.scoringdevice.data.api.safeApiCall
import com.quavarix.scoringdevice.data.model.enums.SignInStatus
import com.quavarix.scoringdevice.data.repository.AgssApiRepositoryImpl
import com.quavarix.scoringdevice.data.repository.PreferencesRepositoryImpl
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AgssStubServer

/** The rules and error branches that the jobs up to the idle screen rest on. */
@RunWith(RobolectricTestRunner::class)
class SetupRulesTest {

    @Test
    fun preferenceValidationRules() {
        val viewModel = ChangePreferencesViewModel(PreferencesRepositoryImpl(app()))
        // Each call sets both fields, saves and runs idle(), so the errors read from uiState come
        // from that save.
        fun errorsFor(name: String, url: String): Pair<String?, String?> {
            viewModel.onDeviceNameChanged(name)
            viewModel.onServerUrlChanged(url)
            viewModel.savePreferences()
            idle()
            return viewModel.uiState.value.let { it.deviceNameError to it.serverUrlError }
        }
        assertEquals("Device name cannot be empty" to "Server URL cannot be empty", errorsFor("   ", ""))
        assertEquals("Device name too short" to "Server URL must start with http:// or https://", errorsFor(" a ", "127.0.0.1"))
    }

    @Test
    fun safeApiCallMapsAnswersAndThrowsWithoutOne() = runBlocking {
        // A body becomes Success. A missing body becomes Error with the response code, whether 500
        // or 200 with an error text.
        assertEquals(ApiResult.Success("body"), safeApiCall { HttpResponse(200, "body", null) })
        assertEquals(500, (safeApiCall { HttpResponse<String>(500, null, null) } as ApiResult.Error).code)
        assertEquals(200, (safeApiCall { HttpResponse<String>(200, null, "Empty response body") } as ApiResult.Error).code)
        // A code of 0 with an error text makes safeApiCall throw NetworkException with that text
        // instead of returning a result.
        try {
            safeApiCall { HttpResponse<String>(0, null, "Network error: refused") }
            fail("no NetworkException")
        } catch (e: NetworkException) {
            assertEquals("Network error: refused", e.message)
        }
    }

    @Test
    fun scoringEndpointsAnswer401WithoutASession() = runBlocking {
        // A fresh server has no session, so the raw client gets 401. The repository turns that
        // into an empty list for all groups but an exception mentioning 401 for one group.
        val server = AgssStubServer().start()
        try {
            val client = AgssHttpClient(server.url, Gson())
            assertEquals(401, client.getScoringDeviceGroups().code)
            val repository = AgssApiRepositoryImpl(client)
            assertTrue(repository.getScoringDeviceGroups().isEmpty())
            try {
                repository.getScoringDeviceGroup(1, 1)
                fail("no exception")
            } catch (e: Exception) {
                assertTrue(e.message, e.message!!.contains("401"))
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun onlySignInStatusZeroIsSuccess() {
        // Both 1 and -1 map to FAILURE.
        assertEquals(SignInStatus.SUCCESS, SignInStatus.fromValue(0))
        assertEquals(SignInStatus.FAILURE, SignInStatus.fromValue(1))
        assertEquals(SignInStatus.FAILURE, SignInStatus.fromValue(-1))
    }
}
