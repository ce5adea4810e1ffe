package com.quavarix.scoringdevice.util

/**
 * The frame of whoever called a function of this file: the one after this file's last frame. On
 * Android the stack walk adds frames of its own before that (VMStack and Thread), on the JVM only
 * Thread's, so a fixed index would miss the caller on one of them. A shorter stack gives "" and 0.
 */
private fun callerFrame(): StackTraceElement? {
    val stack = Thread.currentThread().stackTrace
    return stack.getOrNull(stack.indexOfLast { it.fileName == "LoggerExtensions.kt" } + 1)
}

fun logError(message: String, exception: Throwable? = null) {
    val stackTraceElement = callerFrame()

    AgssLogger.logError(
        message = message,
        throwable = exception,
        methodName = stackTraceElement?.methodName ?: "",
        fileName = stackTraceElement?.fileName ?: "",
        lineNumber = stackTraceElement?.lineNumber ?: 0
    )
}

fun logWarning(message: String) {
    val stackTraceElement = callerFrame()

    AgssLogger.logWarning(
        message = message,
        methodName = stackTraceElement?.methodName ?: "",
        fileName = stackTraceElement?.fileName ?: "",
        lineNumber = stackTraceElement?.lineNumber ?: 0
    )
}

fun logInfo(message: String) {
    val stackTraceElement = callerFrame()

    AgssLogger.logInfo(
        message = message,
        methodName = stackTraceElement?.methodName ?: "",
        fileName = stackTraceElement?.fileName ?: "",
        lineNumber = stackTraceElement?.lineNumber ?: 0
    )
}

fun logDebug(message: String) {
    val stackTraceElement = callerFrame()

    AgssLogger.logDebug(
        message = message,
        methodName = stackTraceElement?.methodName ?: "",
        fileName = stackTraceElement?.fileName ?: "",
        lineNumber = stackTraceElement?.lineNumber ?: 0
    )
}
