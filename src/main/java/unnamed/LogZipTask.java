/*
 * Builds a zip of recent log content under the logFiles lock. It moves the previous log into
 * tmp/temp.log, appends a copy of the current log and empties the current log, then zips the
 * merged file. The zip name combines the AUTO or MANUAL strategy with timestamps derived from
 * dates found in the merged file's first and last lines. Holding the lock for the whole sequence
 * keeps other code that synchronizes on the same object from touching the files midway. If no
 * current log exists, the task only writes a debug message.
 */
package unnamed;

import com.brirelor.utils.log.SendFileLogStrategy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;
import kotlin.text.Charsets;
import kotlin.text.Regex;

/**
 * Merges the previous and the current log file and packs the result into a zip file in the
 * "tmp/" directory of the logs.
 */
public final class LogZipTask implements Callable {
    public final ScreenController logFiles;
    public final boolean auto;

    public LogZipTask(ScreenController logFiles, boolean auto) {
        this.logFiles = logFiles;
        this.auto = auto;
    }

    @Override
    public final Object call() throws IOException {
        ScreenController logFiles = this.logFiles;
        // The constructor flag picks the strategy, whose string form starts the zip file name.
        SendFileLogStrategy strategy = this.auto ? SendFileLogStrategy.AUTO : SendFileLogStrategy.MANUAL;
        LogHelper logger = LogHelper.INSTANCE;
        LogLevel level = LogLevel.Debug;
        logger.checkLevel(level);
        LogHelper.debug("prepareZipFile");
        synchronized (logFiles) {
            File currentLog = new File(logFiles.settings.directory, (String) logFiles.currentLogName.getValue());
            if (currentLog.exists()) {
                File previousLog = new File(logFiles.settings.directory, (String) logFiles.previousLogName.getValue());
                File tmpDir = new File(logFiles.settings.directory, "tmp/");
                if (!tmpDir.exists()) {
                    tmpDir.mkdirs();
                }
                File mergedLog = new File(tmpDir, "temp.log");
                // With a previous log, its contents are moved into temp.log and the original is
                // removed; without one, the merged file starts empty.
                if (previousLog.exists()) {
                    FileCopyUtils.copy(previousLog, mergedLog);
                    previousLog.delete();
                } else {
                    mergedLog.createNewFile();
                }
                File currentCopy = new File(tmpDir, "temp2.log");
                // The current log is copied aside and then truncated, so new entries start in an
                // empty file while the copy is appended to the merged log.
                FileCopyUtils.copy(currentLog, currentCopy);
                FileTextUtils.writeText(currentLog, "");

                // Appends the current log to the merged one.
                try (FileInputStream input = new FileInputStream(currentCopy)) {
                    try (FileOutputStream output = new FileOutputStream(mergedLog, true)) {
                        StreamUtils.copy(input, output);
                    }
                }
                currentCopy.delete();

                String firstLine;
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(new FileInputStream(mergedLog), Charsets.UTF_8), 8192)) {
                    firstLine = reader.readLine();
                } catch (Exception e) {
                    // An unreadable merged file is treated like an empty one, which leads to an
                    // unknown start date.
                    firstLine = null;
                }
                String lastLine = ScreenController.readLastLine(mergedLog);

                String firstDate;
                // The first match of the date pattern anywhere in the line becomes the date; a
                // missing line or no match gives "unknown".
                if (firstLine != null) {
                    Regex regex = (Regex) logFiles.datePattern.getValue();
                    Matcher matcher = regex.nativePattern.matcher(firstLine);
                    RegexMatchResult match = matcher.find(0) ? new RegexMatchResult(matcher, firstLine) : null;
                    firstDate = match != null ? match.getValue() : null;
                    if (firstDate == null) {
                        firstDate = "unknown";
                    }
                } else {
                    firstDate = "unknown";
                }

                String lastDate;
                if (lastLine != null) {
                    Regex regex = (Regex) logFiles.datePattern.getValue();
                    Matcher matcher = regex.nativePattern.matcher(lastLine);
                    RegexMatchResult match = matcher.find(0) ? new RegexMatchResult(matcher, lastLine) : null;
                    lastDate = match != null ? match.getValue() : null;
                    if (lastDate == null) {
                        lastDate = "unknown";
                    }
                } else {
                    lastDate = "unknown";
                }

                long firstTime = logFiles.toTimestamp(firstDate);
                long lastTime = logFiles.toTimestamp(lastDate);
                String zipName = strategy + "-" + firstTime + "-" + lastTime + ".zip";
                // The zip goes into tmp/ beside the merged log and holds one entry named temp.log.
                File zipFile = new File(logFiles.settings.directory, "tmp/".concat(zipName));
                try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile))) {
                    try (FileInputStream input = new FileInputStream(mergedLog)) {
                        zip.putNextEntry(new ZipEntry(mergedLog.getName()));
                        StreamUtils.copy(input, zip);
                        zip.closeEntry();
                    }
                }
                // Once the zip is written, the merged file is deleted, as the copy was earlier.
                mergedLog.delete();
            } else {
                logger.checkLevel(level);
                TreeLogger.ROOT.debug("there is no ongoing log file", new Object[0]);
            }
        }
        return Unit.INSTANCE;
    }
}
