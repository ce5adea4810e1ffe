package com.quavarix.scoringdevice.util

fun logError(message: String, exception: Throwable? = null) {
    // Index 3 is taken as the frame of whoever called this function. On Android, frames 0–2 are
    // the stack walk and this function itself. An extra wrapper or inlining shifts it. A shorter
    // stack gives "" and 0.
    val stackTraceElement = Thread.currentThread().stackTrace.getOrNull(3)

    AgssLogger.logError(
        message = message,
        throwable = exception,
        methodName = stackTraceElement?.methodName ?: "",
        fileName = stackTraceElement?.fileName ?: "",
        lineNumber = stackTraceElement?.lineNumber ?: 0
    )
}

fun logWarning(message: String) {
    val stackTraceElement = Thread.currentThread().stackTrace.getOrNull(3)

    AgssLogger.logWarning(
        message = message,
        methodName = stackTraceElement?.methodName ?: "",
        fileName = stackTraceElement?.fileName ?: "",
        lineNumber = stackTraceElement?.lineNumber ?: 0
    )
}

fun logInfo(message: String) {
    val stackTraceElement = Thread.currentThread().stackTrace.getOrNull(3)

    AgssLogger.logInfo(
        message = message,
        methodName = stackTraceElement?.methodName ?: "",
        fileName = stackTraceElement?.fileName ?: "",
        lineNumber = stackTraceElement?.lineNumber ?: 0
    )
}

fun logDebug(message: String) {
    val stackTraceElement = Thread.currentThread().stackTrace.getOrNull(3)

    AgssLogger.logDebug(
        message = message,
        methodName = stackTraceElement?.methodName ?: "",
        fileName = stackTraceElement?.fileName ?: "",
        lineNumber = stackTraceElement?.lineNumber ?: 0
    )
}
