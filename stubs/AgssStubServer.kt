/*
 * Stand-in for the AGSS competition scoring server, which can't be had here. A small HTTP server on
 * loopback that answers the endpoints AgssHttpClient calls (every one a POST with a JSON body, and
 * GETs of the image paths its data names), from the competition in agss-data.json. Sessions,
 * selections and stored scores live in memory. Used by the tests and by the README's start command;
 * on its own: mvn -q test-compile exec:java -Dexec.mainClass=stubs.AgssStubServerKt
 * -Dexec.classpathScope=test -Dexec.args=PORT
 */
package stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDateTime
import java.util.UUID

class AgssStubServer(port: Int = 0) {
    private val gson = GsonBuilder().serializeNulls().create()
    private val data = JsonParser.parseString(resource("agss-data.json").decodeToString()).asJsonObject
    private val placeholderPng = resource("placeholder.png")
    private val sessions = mutableSetOf<String>()
    /** Stored score values by execution id and score type. */
    private val scores = mutableMapOf<Pair<Int, String>, Double>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        list("Exercises").flatMap { list(it, "Executions") }.forEach { execution ->
            execution["Scores"].asJsonObject.entrySet().forEach { (type, value) ->
                scores[int(execution, "Id") to type] = value.asDouble
            }
        }
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** Selects [exerciseId] on the group, or nothing with null. */
    @Synchronized
    fun select(groupId: Int, exerciseId: Int?) = byId("Groups", groupId)!!.addProperty("ScoredExerciseId", exerciseId)

    /** Ends every session, as a server restart would. */
    @Synchronized
    fun endSessions() = sessions.clear()

    @Synchronized
    fun storedScore(executionId: Int, type: String): Double? = scores[executionId to type]

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        // The app asks for server URL + image path, which gives "//img/..." when the URL ends in "/".
        val path = exchange.requestURI.toString().substringBefore('?').replace(Regex("/+"), "/")
        if (exchange.requestMethod == "GET") {
            return if (path in imagePaths()) send(exchange, 200, placeholderPng, "image/png") else send(exchange, 404)
        }
        val text = exchange.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val session = exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }
            .map { it.trim().removePrefix("$SESSION_COOKIE=") }.firstOrNull { it in sessions }
        when {
            exchange.requestMethod != "POST" -> send(exchange, 405)
            path == "/api/Login/Ping" -> send(exchange, 200)
            path == "/api/Login/LogIn" -> logIn(exchange, body)
            path == "/api/Login/LogOut" -> send(exchange, 200).also { sessions.remove(session) }
            !path.startsWith("/api/Scoring/") -> send(exchange, 404)
            session == null -> send(exchange, 401)
            path == "/api/Scoring/GetScoringDeviceGroups" -> sendJson(exchange, mapOf("ScoringDeviceGroups" to
                list("Groups").map { mapOf("ScoringDeviceGroupId" to it["Id"], "ScoringDeviceGroupName" to it["Name"]) }))
            path == "/api/Scoring/GetScoringDeviceGroup" -> getScoringDeviceGroup(exchange, body)
            path == "/api/Scoring/ScoreExercise" -> scoreExercise(exchange, body)
            else -> send(exchange, 404)
        }
    }

    private fun logIn(exchange: HttpExchange, body: JsonObject) {
        val valid = body["UserName"]?.asString == data["UserName"].asString &&
            body["Password"]?.asString == data["Password"].asString
        if (valid) {
            val token = UUID.randomUUID().toString()
            sessions += token
            exchange.responseHeaders.add("Set-Cookie", "$SESSION_COOKIE=$token; Path=/; HttpOnly")
        }
        sendJson(exchange, mapOf("SignInStatus" to if (valid) 0 else 1))
    }

    private fun getScoringDeviceGroup(exchange: HttpExchange, body: JsonObject) {
        val group = byId("Groups", int(body, "ScoringDeviceGroupId")) ?: return send(exchange, 404)
        val type = SCORE_TYPES.getOrNull(int(body, "ScoringDeviceType") - 1) ?: return send(exchange, 400)
        val exercise = group["ScoredExerciseId"].takeUnless { it.isJsonNull }?.let { byId("Exercises", it.asInt) }
            ?: return sendJson(exchange, null)
        val apparatus = byId("Apparatus", int(group, "ApparatusId"))!!
        val executions = list(exercise, "Executions").map { execution(exercise, it, type, apparatus) }
        val competitor = byId("Competitors", int(exercise, "CompetitorId"))!!
        val club = byId("Clubs", int(competitor, "ClubId"))!!
        sendJson(exchange, mapOf(
            "Id" to group["Id"], "Name" to group["Name"], "StartListDate" to null, "StartListName" to null,
            "ScoredExerciseId" to exercise["Id"],
            "ScoredExecutionId" to (executions.firstOrNull { it["CurrentExecution"] == true }?.get("Id") ?: 0),
            "ShowRuleName" to false,
            "ScoredExercise" to mapOf(
                "Id" to exercise["Id"], "ScoringDeviceGroupId" to group["Id"],
                "Competitor" to mapOf(
                    "Id" to competitor["Id"], "FullName" to competitor["FullName"],
                    "DisplayName" to competitor["DisplayName"],
                    "Club" to mapOf("Id" to club["Id"], "Name" to club["Name"], "Image" to null,
                        "Nation" to nation(int(club, "NationId")), "Region" to null),
                    "Nation" to nation(int(competitor, "NationId")), "StartingNumber" to competitor["StartingNumber"]),
                "OrderInRotation" to exercise["OrderInRotation"], "RuleName" to null, "Executions" to executions,
                "NotStarted" to false, "Disqualified" to false),
            "ExecutionCount" to executions.size, "Apparatus" to apparatus,
            "Called" to null, "LastStarted" to null, "Completed" to null,
            "ServerTime" to LocalDateTime.now().toString(), "ExecutionDuration" to null,
            "HasTimeScore" to false, "TimerControllersVisible" to false))
    }

    /** The execution with the one score of the asking device's [type], or none when scored on main. */
    private fun execution(exercise: JsonObject, execution: JsonObject, type: String, apparatus: JsonObject): Map<String, Any?> {
        val stored = scores[int(execution, "Id") to type]
        val score = mapOf("Type" to type, "Score" to stored, "Scale" to 1, "ScoreEntryMode" to 0, "IsPenalty" to false,
            "DeductedFrom" to null, "MinimalScore" to 0.0, "MaximalScore" to if (apparatus["Name"].asString == "VT") 16.0 else 20.0)
        return mapOf(
            "Id" to int(execution, "Id"), "ExerciseId" to exercise["Id"],
            "CurrentExecution" to execution["CurrentExecution"].asBoolean, "ExecutionOrder" to execution["ExecutionOrder"],
            "Scores" to if (execution["ScoredOnMain"]?.asBoolean == true) emptyList() else listOf(score),
            "ScoreE" to null, "ScoreTotal" to null, "IsApproved" to false, "ApprovalTime" to null,
            "IsScored" to (stored != null), "IsDeviceScored" to (stored != null),
            "NotStarted" to execution["NotStarted"], "Protested" to false, "ResultType" to execution["ResultType"])
    }

    private fun scoreExercise(exchange: HttpExchange, body: JsonObject) {
        val exercise = byId("Exercises", int(body, "ExerciseId")) ?: return send(exchange, 404)
        val executionId = int(body, "ExecutionId")
        if (list(exercise, "Executions").none { int(it, "Id") == executionId }) return send(exchange, 404)
        val submitted = body["Scores"].asJsonArray.map { it.asJsonObject["Type"].asString to it.asJsonObject["Value"] }
        if (submitted.any { (type, _) -> (executionId to type) in scores }) return send(exchange, 409)
        submitted.forEach { (type, value) -> if (!value.isJsonNull) scores[executionId to type] = value.asDouble }
        send(exchange, 200)
    }

    private fun nation(id: Int) = byId("Nations", id)!!.let { nation ->
        mapOf("Id" to nation["Id"], "Noc" to nation["Noc"], "Name" to nation["Name"], "FlagPath" to nation["FlagPath"],
            "NameAndNoc" to "${nation["Name"].asString} (${nation["Noc"].asString})")
    }

    private fun imagePaths() = (list("Apparatus").flatMap { listOf(it["ImagePath"], it["DisplayImagePath"]) } +
        list("Nations").map { it["FlagPath"] }).filterNot { it.isJsonNull }.map { it.asString.replace("~", "") }

    private fun list(key: String) = list(data, key)

    private fun list(owner: JsonObject, key: String) = owner[key].asJsonArray.map { it.asJsonObject }

    private fun byId(key: String, id: Int) = list(key).firstOrNull { int(it, "Id") == id }

    private fun int(owner: JsonObject, key: String) = owner[key]?.takeUnless { it.isJsonNull }?.asInt ?: 0

    private fun sendJson(exchange: HttpExchange, body: Any?) =
        send(exchange, 200, gson.toJson(body ?: JsonNull.INSTANCE).toByteArray(), "application/json; charset=utf-8")

    private fun send(exchange: HttpExchange, code: Int, body: ByteArray = ByteArray(0), type: String? = null) {
        type?.let { exchange.responseHeaders.add("Content-Type", it) }
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }

    private fun resource(name: String) = AgssStubServer::class.java.getResourceAsStream("/stubs/$name")!!.readBytes()

    companion object {
        private const val SESSION_COOKIE = "AgssSession"
        private val SCORE_TYPES = listOf("E1", "E2", "E3", "E4", "E5", "L1", "L2")
    }
}

/** Starts the stand-in on loopback at the port given as the first argument. */
fun main(args: Array<String>) {
    val server = AgssStubServer(args.firstOrNull()?.toInt() ?: 50000).start()
    println("Stand-in AGSS server running at ${server.url} (user Judge, password judge)")
}
