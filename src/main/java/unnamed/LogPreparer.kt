/*
 * Prepares and uploads the app's log files. sendLogs allows only one preparation at a time: after
 * a one-shot delay it runs PrepareLogsTask and hands the result to PrepareLogsResult on the main
 * thread. sendUnsentLogs uploads each file left in the tmp folder under logsDir. It counts started
 * uploads in sendingCount and passes the attempt number to the success and error handlers.
 * scheduleRetry fires RetryHandler once after one second. The send strategy is read from shared
 * preferences at construction and decides whether automatic requests run.
 */
package unnamed

import android.content.Context
import com.brirelor.utils.log.SendFileLogStrategy
import com.brirelor.wakiex.data.model.onErrorMapToApiError
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LogPreparer(
    context: Context,
    val store: Store,
    val files: LogDirectories,
) {
    /**
     * Holds the running preparation chain. A null or unsubscribed value means no preparation is in
     * progress, and sendLogs checks this under the instance lock.
     */
    var preparingLogSub: Subscription? = null

    val dateParser = lazy(ServiceFactory5(1))
    val secondLazy = lazy(ServiceFactory5(2))
    val thirdLazy = lazy(ServiceFactory5(3))
    val logFileName = lazy(ServiceFactory5(4))

    /**
     * Counts uploads started by sendUnsentLogs; a new scan of the tmp folder starts only while
     * this is zero.
     */
    val sendingCount = AtomicInteger(0)

    init {
        val preparing = AtomicBoolean(false)
    }

    /**
     * Property initializers run in declaration order, so this must follow the lazy fields above;
     * reading logFileName.value here forces that lazy during construction.
     */
    val logFileWriter = LogFileWriter(files.logsDir.absolutePath, logFileName.value as String, LogWriterListener(1, this))

    var sendStrategy: SendFileLogStrategy

    init {
        // The strategy is stored as an enum ordinal, with MANUAL as the default; the stored value
        // must be a valid index into entries or construction throws.
        val strategyIndex = files.prefs.getInt("send_log_strategy", SendFileLogStrategy.MANUAL.ordinal)
        sendStrategy = SendFileLogStrategy.entries[strategyIndex]
    }

    /**
     * Returns epoch milliseconds. A null parse result or any exception falls back to the current
     * time, so the result is never null.
     */
    fun parseDate(strDate: String) = try {
        (dateParser.value as SimpleDateFormat).parse(strDate)?.time ?: System.currentTimeMillis()
    } catch (e: Exception) {
        System.currentTimeMillis()
    }

    fun sendLogs(isAuto: Boolean) {
        val category = LogTag.Debug
        // Apply the category tag to every planted tree before logging.
        val tag = category.tag
        Timber.tag(tag).d("LogSender: sendLogs, isAuto = $isAuto, sendLogStrategy = $sendStrategy")

        // Automatic requests stop here unless the stored strategy is AUTO; manual requests always
        // continue.
        if (isAuto && sendStrategy != SendFileLogStrategy.AUTO) return

        synchronized(this) {
            val lockedTag = category.tag
            Timber.tag(lockedTag).d("LogSender: prepareAndSendLog, isAuto = $isAuto, preparingLogSub?.isUnsubscribed = ${preparingLogSub?.isUnsubscribed}")
            // The `!= false` test is true both for a null subscription and for an unsubscribed
            // one, so repeated calls during a preparation do nothing.
            if (preparingLogSub?.isUnsubscribed != false) {
                // The preparing_logs flag is set before the chain is scheduled; apply writes it
                // asynchronously.
                val editor = files.prefs.edit()
                editor.putBoolean("preparing_logs", true)
                editor.apply()

                // interval plus take(1) emits one tick after 2000 ms on the computation scheduler,
                // acting as a one-shot delay before PrepareLogsTask runs.
                preparingLogSub = Observable.interval(2000L, 2000L, TimeUnit.MILLISECONDS, AppExecutors.get().computation)
                        .take(1)
                        .flatMap(ConsumerCallback(6, PrepareLogsTask(this, isAuto, 16)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ConsumerCallback(7, PrepareLogsResult(14, this)))
            }
        }
    }

    fun sendUnsentLogs(attemptNumber: Int) {
        val logger = AppLog.instance
        val category = LogTag.Debug
        logger.tag(category)
        AppLog.debug("LogSender: sendUnsentLogs, sendingFileCount = ${sendingCount.get()}, attempt = $attemptNumber")
        // Attempts 0, 1 and 2 go ahead; from 3 on the method only logs and returns.
        if (attemptNumber >= 3) {
            logger.tag(category)
            AppLog.debug("LogSender: sendUnsentLogs, max attempts reached")
            return
        }

        // No scan happens while any counted upload remains, so overlapping calls do not start the
        // same files again.
        if (sendingCount.get() == 0) {
            val logsToSendDir = File(files.logsDir, "tmp/")
            logsToSendDir.listFiles(LogFileFilter())?.forEach { file ->
                val fileName = file.name

                // File names look like "STRATEGY-startMillis-endMillis.ext".
                val args = fileName.split(".").first().split("-")
                // An unknown strategy prefix falls back to MANUAL rather than failing.
                val strategy = try {
                    SendFileLogStrategy.valueOf(args.first())
                } catch (e: Throwable) {
                    SendFileLogStrategy.MANUAL
                }
                // Example: "AUTO-1000-2000.log" gives args [AUTO, 1000, 2000], so the start is
                // 1000 and the end is 2000; names need two numeric parts after the prefix, or this
                // throws.
                val dateStart = args[1].toLong()
                val dateEnd = args[2].toLong()

                // The count goes up before the upload is subscribed, so a concurrent call already
                // sees it as nonzero.
                sendingCount.incrementAndGet()

                val repository = store.logRepository as LogRepositoryImpl
                val dateFormat = store.dateFormat
                // Locale.ROOT keeps the strategy text independent of device locale, for example
                // "auto". Both times use store.dateFormat, and the request runs on the io
                // scheduler.
                repository.service.uploadLog(
                    strategy.toString().lowercase(Locale.ROOT),
                    dateFormat.format(Date(dateStart)),
                    dateFormat.format(Date(dateEnd)),
                    file.asRequestBody(),
                )
                        .map(ResponseMapper(10))
                        .onErrorMapToApiError(repository.remote)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            ConsumerCallback(9, LogSentHandler(file, this, attemptNumber)),
                            LogSendErrorHandler(attemptNumber, this)
                        )
            }
        }
    }

    fun scheduleRetry(attemptNumber: Int) {
        val scheduler = AppExecutors.get().computation
        // Same one-shot pattern as in sendLogs: a single tick after 1000 ms, after which
        // RetryHandler receives attemptNumber on the main thread.
        Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS, scheduler)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConsumerCallback(8, RetryHandler(attemptNumber, 2, this)))
    }

    companion object {
        @JvmStatic
        fun readFirstLine(file: File): String? {
            // Returns null for an empty file or on any read error; the reader is closed by use,
            // though the loop still reads to the end of the file.
            return try {
                file.bufferedReader().use { r ->
                    var line: String? = null
                    r.forEachLine { currentLine ->
                        if (line == null) {
                            line = currentLine
                        }
                    }
                    line
                }
            } catch (ex: Exception) {
                null
            }
        }
    }
}
