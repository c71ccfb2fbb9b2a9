/*
 * Gathers static helpers for stream copying, hash combining, JSON error text, a text-input dialog
 * and file-failure messages, plus two abstract callbacks and one open method for subclasses. The
 * stream helpers chain: readAllBytes sizes an output buffer and hands both streams to copyStream,
 * which drains the input in 8192-byte chunks. The JSON helpers only build strings; truncateAround
 * separately cuts a long string down to a window around an offset. diagnoseParentFile inspects a
 * file's parent and returns an IOException built by buildInoperableFileException, which keeps the
 * original exception as its cause.
 */
package unnamed

import androidx.core.widget.doAfterTextChanged
import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import android.system.Os
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.App

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import java.util.Collections

import kotlinx.serialization.descriptors.SerialDescriptor
import com.brirelor.wakiex.presentation.dagger.component.AppComponent

public abstract class MiscUtils {

    public companion object {

        @JvmField
        val primaryLock = MiscTaskHandler(7)

        @JvmField
        val secondaryLock = MiscTaskHandler(7)

        @JvmField
        val tertiaryLock = MiscTaskHandler(7)

        @JvmField
        val quaternaryLock = MiscTaskHandler(7)

        @JvmField
        val quinaryLock = MiscTaskHandler(7)

        /**
         * Does not throw by itself: when obj is null it only hands message to DebugLog.reportNull,
         * and a non-null obj returns at once.
         */
        @JvmStatic
        fun requireNotNull(obj: Any?, message: String?) {
            if (obj == null) {
                DebugLog.reportNull(message)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(fIS: FileInputStream, outputStream: OutputStream): Long {
            val buffer = ByteArray(8192)
            var read = fIS.read(buffer)
            var bytesRead = 0L
            // A read of 0 bytes keeps the loop going; only a negative result ends the copy.
            while (read >= 0) {
                outputStream.write(buffer, 0, read)
                bytesRead += read
                read = fIS.read(buffer)
            }
            return bytesRead
        }

        /**
         * One step of the usual 31-multiplier hash fold, with null counting as 0; e.g.
         * combineHash(1, null) = 31, and combineHash(31, x) = 961 + x.hashCode().
         */
        @JvmStatic
        fun combineHash(hash: Int, obj: Any?): Int {
            return (hash * 31) + (obj?.hashCode() ?: 0)
        }

        /**
         * Each optional part is skipped on its own: the offset prefix appears only for offset >=
         * 0, the path and hint only when non-blank, the input only when non-null. E.g. offset 5,
         * message "bad", path "$.a" and the rest null give "Unexpected JSON token at offset 5: bad
         * at path: $.a".
         */
        @JvmStatic
        fun buildJsonErrorMessage(message: String?, path: String?, hint: String?, offset: Int, input: String?): String {
            val sb = StringBuilder()

            if (offset >= 0) {
                sb.append("Unexpected JSON token at offset $offset: ")
            }

            sb.append(message)

            if (path != null && !path.isBlank()) {
                sb.append(" at path: ")
                sb.append(path)
            }

            if (hint != null && !hint.isBlank()) {
                // The hint starts a new line, as does the input section below.
                sb.append("\n" + hint)
            }

            if (input != null) {
                sb.append("\nJSON input: ")
                sb.append(input)
            }

            return sb.toString()
        }

        @JvmStatic
        fun getAppComponent(context: Context): AppComponent {
            // Throws ClassCastException if the application context is not an App.
            return (context.applicationContext as App).component
        }

        /**
         * Strings shorter than 200 chars come back unchanged; longer ones shrink to a window, with
         * "....." marking each side where text was cut.
         */
        @JvmStatic
        fun truncateAround(str: CharSequence, offset: Int): CharSequence {
            if (str.length < 200) {
                return str
            }

            // If there's no index specified, display the last 60 characters of the string
            if (offset == -1) {
                val endIdx = str.length - 60
                return if (endIdx > 0) {
                    "....." + str.subSequence(endIdx, str.length).toString()
                } else {
                    str
                }
            }

            // Keeps 30 chars on either side of offset. E.g. length 300, offset 100: start 70, end
            // 130, giving "....." + chars 70 to 129 + ".....". Offset 10 gives start -20, so there
            // are no leading dots and start is clamped to 0.
            var start = offset - 30
            var end = offset + 30

            // The markers are chosen before clamping, so each one shows whether text was actually
            // cut off on that side.
            val startStr = if (start <= 0) "" else "....."
            val endStr = if (end >= str.length) "" else "....."

            if (start < 0) {
                start = 0
            }

            if (end > str.length) {
                end = str.length
            }

            val result = StringBuilder()
            result.append(startStr)
            result.append(str.subSequence(start, end).toString())
            result.append(endStr)
            return result.toString()
        }

        @JvmStatic
        fun nonFiniteValueMessage(number: Number?, str: String?): String {
            return "Unexpected special floating-point value " + number + (if (str != null) " with key $str. " else ". ") + "By default, non-finite floating point values are prohibited because they do not conform JSON specification."
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(fileInputStream: FileInputStream): ByteArray {
            // Presizes the buffer to available() when that exceeds 8192, so a file whose size is
            // reported up front needs fewer regrowths. copyStream still reads to the end whatever
            // that estimate was.
            val byteArrayOutputStream = ByteArrayOutputStream(Math.max(8192, fileInputStream.available()))
            copyStream(fileInputStream, byteArrayOutputStream)
            return byteArrayOutputStream.toByteArray()
        }

        @JvmStatic
        fun showClarifyDialog(context: Context, callback: Function1<*, *>): AlertDialog {
            val dialogView = LayoutInflater.from(context).inflate(R.layout.alert_clarify, null)
            val editText: TextView = dialogView.findViewById<View>(R.id.input) as EditText

            val builder = AlertDialogBuilder(context)
            builder.setMessage(R.string.dialog_clarify_message)
            builder.setView(dialogView)
            builder.setPositiveButton(R.string.done, DialogClickHandler(callback, 9, editText))
            builder.setNegativeButton(android.R.string.cancel, null)
            builder.setCancelable(false)

            val dialog = builder.create()
            dialog.show()

            // getButton is called after show(), because the dialog's buttons exist only once it
            // has been shown.
            val doneButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            doneButton.isEnabled = false

            // Caps input at 1024 chars. The listener re-checks after every edit, so clearing the
            // field disables Done again.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1024))
            editText.doAfterTextChanged { doneButton.isEnabled = !it.toString().isBlank() }

            return dialog
        }

        @JvmStatic
        fun diagnoseParentFile(fileObj: File, event: IOException?, configPath: String?): IOException {
            val parentFile = fileObj.parentFile
            if (parentFile == null) {
                return buildInoperableFileException(fileObj, event, configPath)
            }

            if (parentFile.exists()) {
                if (parentFile.isDirectory) {
                    if (parentFile.canRead()) {
                        if (parentFile.canWrite()) {
                            return buildInoperableFileException(fileObj, event, configPath)
                        } else {
                            return buildInoperableFileException(fileObj, event, configPath)
                        }
                    } else {
                        if (parentFile.canWrite()) {
                            return buildInoperableFileException(fileObj, event, configPath)
                        } else {
                            return buildInoperableFileException(fileObj, event, configPath)
                        }
                    }
                } else {
                    if (parentFile.canRead()) {
                        if (parentFile.canWrite()) {
                            return buildInoperableFileException(fileObj, event, configPath)
                        } else {
                            return buildInoperableFileException(fileObj, event, configPath)
                        }
                    } else {
                        if (parentFile.canWrite()) {
                            return buildInoperableFileException(fileObj, event, configPath)
                        } else {
                            return buildInoperableFileException(fileObj, event, configPath)
                        }
                    }
                }
            } else {
                return buildInoperableFileException(fileObj, event, configPath)
            }
        }

        @JvmStatic
        fun buildInoperableFileException(file: File, event: IOException?, configPath: String?): IOException {
            var message: String
            try {
                val canonicalPath = file.canonicalPath
                val freeSpace = file.freeSpace
                message = "Inoperable file:" + " canonical[" + canonicalPath + "]" + " freeSpace[" + freeSpace + "]" + " protoName[" + configPath + "]"
            } catch (e: IOException) {
                message = "Inoperable file:" + " failed"
                return IOException(message, event)
            }

            try {
                val mode = Os.stat(file.canonicalPath).st_mode
                val additionalInfo = " mode[$mode]"
                message += additionalInfo
            } catch (e: Exception) {
                // ignored
            }

            return IOException(message, event)
        }

        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean {
            return b > -65
        }
    }

    public abstract fun onConnectionSuspended(code: Int)

    public abstract fun onFontRetrieved(typeface: Typeface?, synchronous: Boolean)

    /**
     * Subclasses that don't override this get the shared empty list from Collections.
     */
    public open fun getImpliedScopes(googleSignInOptions: GoogleSignInOptions?): List<*> {
        return Collections.EMPTY_LIST
    }
}
