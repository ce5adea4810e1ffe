/*
 * Sends each message to Android's Log at once and, on an IO coroutine, appends it as a line to a
 * daily per-device file in a Logs folder. The public log methods all go through log, which
 * launches writeToFile. A mutex makes file writes take turns. Each write may rename the day's file
 * once it passes 1 MB, then deletes the oldest .log files once the folder passes 100 MB. Until
 * init sets the context, getLogsDirectory returns null and file writes are skipped, though Android
 * logging still happens.
 */
package com.quavarix.scoringdevice.util

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * File logger for AGSS app.
 * Writes logs to files in the Logs folder with device name and ID.
 */
object AgssLogger {
    private const val TAG = "AgssLogger"
    private const val MAX_LOG_FILE_SIZE = 1024 * 1024 // 1 MB per file
    private const val MAX_ALL_LOGS_SIZE = 100 * 1024 * 1024 // 100 MB total for all log files

    private val mutex = Mutex()
    /**
     * Shared and not thread-safe, so it is used only inside writeToFile's mutex, which keeps calls
     * to it one at a time.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    private val logScope = CoroutineScope(Dispatchers.IO)

    private var context: Context? = null
    private var deviceId: UUID? = null
    private var deviceName: String? = null

    enum class LogLevel {
        ERROR, WARNING, INFO, DEBUG
    }

    /**
     * Keeps the application context rather than the caller's. A later call replaces all three
     * values, so new lines and file names use the new device. The message below goes through the
     * normal path and becomes the first file line.
     */
    fun init(ctx: Context, devId: UUID, devName: String) {
        context = ctx.applicationContext
        deviceId = devId
        deviceName = devName
        logInfo("AgssLogger initialized for device: $devName ($devId)")
    }

    fun logError(message: String, throwable: Throwable? = null, methodName: String = "", fileName: String = "", lineNumber: Int = 0) {
        log(LogLevel.ERROR, message, throwable, methodName, fileName, lineNumber)
    }

    fun logWarning(message: String, methodName: String = "", fileName: String = "", lineNumber: Int = 0) {
        log(LogLevel.WARNING, message, null, methodName, fileName, lineNumber)
    }

    fun logInfo(message: String, methodName: String = "", fileName: String = "", lineNumber: Int = 0) {
        log(LogLevel.INFO, message, null, methodName, fileName, lineNumber)
    }

    fun logDebug(message: String, methodName: String = "", fileName: String = "", lineNumber: Int = 0) {
        log(LogLevel.DEBUG, message, null, methodName, fileName, lineNumber)
    }

    /**
     * The Android Log entry is written on the caller's thread before returning; the file line is
     * written later. Only ERROR passes the throwable to Log.
     */
    private fun log(level: LogLevel, message: String, exception: Throwable?, memberName: String, filePath: String, lineNumber: Int) {
        // Also log to Android's Log
        when (level) {
            LogLevel.ERROR -> Log.e(TAG, message, exception)
            LogLevel.WARNING -> Log.w(TAG, message)
            LogLevel.INFO -> Log.i(TAG, message)
            LogLevel.DEBUG -> Log.d(TAG, message)
        }

        // Write to file asynchronously
        logScope.launch {
            writeToFile(level, message, exception, memberName, filePath, lineNumber)
        }
    }

    private suspend fun writeToFile(level: LogLevel, message: String, exception: Throwable?, memberName: String, filePath: String, lineNumber: Int) {
        mutex.withLock {
            try {
                val logDir = getLogsDirectory() ?: return
                val logFile = getOrCreateLogFile(logDir)

                val timestamp = dateFormat.format(Date())
                // With no '/' the whole string is kept; "a/b/Foo.kt" gives "Foo.kt".
                val fileName = if (filePath.isNotEmpty()) {
                    // Extract just the file name from the full path
                    filePath.substringAfterLast('/')
                } else ""
                // Any one part enables the bracket; memberName "start" alone gives "[:0 start]".
                val callerInfo = if (fileName.isNotEmpty() || lineNumber > 0 || memberName.isNotEmpty()) {
                    "[$fileName:$lineNumber $memberName]"
                } else ""
                val exceptionInfo = exception?.let { "\n${it.stackTraceToString()}" } ?: ""
                val logLine = "$timestamp [$level] [$deviceName] $callerInfo $message$exceptionInfo\n"

                logFile.appendText(logLine)

                // Rotate the file if it grew too large
                if (logFile.length() > MAX_LOG_FILE_SIZE) {
                    rotateLogFile(logDir)
                }

                // Clean old logs if total size is too large
                cleanOldLogs(logDir)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to write log to file", e)
            }
        }
    }

    private fun getLogsDirectory(): File? {
        val ctx = context ?: return null
        return try {
            // External app storage is used when it is mounted or cannot be removed; otherwise the
            // folder lives in internal files.
            val logDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED ||
                !Environment.isExternalStorageRemovable()) {
                // Use app-specific external storage
                File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Logs")
            } else {
                // Fallback to internal storage
                File(ctx.filesDir, "Logs")
            }
            if (!logDir.exists()) {
                logDir.mkdirs()
            }
            logDir
        } catch (e: Exception) {
            Log.e(TAG, "Failed to create logs directory", e)
            null
        }
    }

    /**
     * Builds the same name as rotateLogFile, so the two must stay in step: device name "Lane 3"
     * gives "agss-Lane_3-", then the UUID's first 8 characters, then the date. The file is not
     * created here; appendText creates it.
     */
    private fun getOrCreateLogFile(logDir: File): File {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dateStr = dateFormat.format(Date())
        val name = deviceName?.replace(" ", "_") ?: "unknown"
        val id = deviceId?.toString()?.take(8) ?: "unknown"

        return File(logDir, "agss-$name-$id-$dateStr.log")
    }

    private fun rotateLogFile(logDir: File) {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val timeFormat = SimpleDateFormat("HHmmss", Locale.US)
            val dateStr = dateFormat.format(Date())
            val timeStr = timeFormat.format(Date())
            val name = deviceName?.replace(" ", "_") ?: "unknown"
            val id = deviceId?.toString()?.take(8) ?: "unknown"

            val currentLog = File(logDir, "agss-$name-$id-$dateStr.log")
            if (currentLog.exists()) {
                // Adds the HHmmss time, so rotated files sort after the active one by name.
                val rotatedLog = File(logDir, "agss-$name-$id-$dateStr-$timeStr.log")
                currentLog.renameTo(rotatedLog)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to rotate log file", e)
        }
    }

    /**
     * Adds sizes newest first; the file that pushes the running total past 100 MB, and each older
     * one, are deleted. Sizes 60, 30, 20 MB give totals of 60, 90 and 110, so the third file goes.
     */
    private fun cleanOldLogs(logDir: File) {
        try {
            val logFiles = logDir.listFiles { file ->
                file.extension == "log"
            } ?: return

            // Sort by last modified, newest first
            val sortedFiles = logFiles.sortedByDescending { it.lastModified() }

            var totalSize = 0L
            val filesToDelete = mutableListOf<File>()

            for (file in sortedFiles) {
                totalSize += file.length()
                if (totalSize > MAX_ALL_LOGS_SIZE) {
                    filesToDelete.add(file)
                }
            }

            filesToDelete.forEach { file ->
                if (file.delete()) {
                    Log.d(TAG, "Deleted old log file: ${file.name}")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to clean old logs", e)
        }
    }

    /**
     * Get all log files in the Logs folder
     */
    fun getLogFiles(): List<File> {
        // This can create the folder and does not take the mutex, so the list may change while a
        // write is in progress; rotated files are included, newest first.
        val logDir = getLogsDirectory() ?: return emptyList()
        return try {
            logDir.listFiles { file -> file.extension == "log" }
                ?.sortedByDescending { it.lastModified() } ?: emptyList()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get log files", e)
            emptyList()
        }
    }

    /**
     * Get the Logs directory path
     */
    fun getLogDirectoryPath(): String? {
        // Null before init, or when the folder lookup fails.
        return getLogsDirectory()?.absolutePath
    }
}
