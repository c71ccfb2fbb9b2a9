/*
 * Gathers static helpers and kind-selected instances. In the companion, some instances pick the
 * configuration flag that get reads, and sensitiveInputCheck is the key under which the
 * sensitive-input checks are disabled or record failures. isSensitiveView combines password,
 * card-number, name, address, phone and email checks on TextViews. The other helpers build process
 * details from ActivityManager, and trim or relativize byte-backed file paths. They also open the
 * carousel fragment or the no-auth sign-up screen, and store protobuf unknown fields by wire type,
 * recursing into groups.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.brirelor.wakiex.presentation.ui.activity.auth.NoAuthSignUpActivity

import java.io.IOException
import java.util.concurrent.Executors

import kotlin.text.Regex

class ViewHelper(@JvmField val kind: Int) : kotlin.coroutines.f, Observer<Any?>, Interceptor2, FieldSchema {
    companion object {
        /**
         * Key for the individual checks in isSensitiveView. isCreditCardNumber is called on this
         * instance, so its failures are recorded under the same key.
         */
        @JvmField
        val sensitiveInputCheck = ViewHelper(0)
        @JvmField
        val emailInputCheck = ViewHelper(1)
        @JvmField
        val cardInputCheck = ViewHelper(2)
        /**
         * Kinds 18 to 21 choose which flag get reads.
         */
        @JvmField
        val sgtmRetryIntervalFlag = ViewHelper(18)
        @JvmField
        val audienceFilterMaxCountFlag = ViewHelper(19)
        @JvmField
        val uploadMaxBatchSizeFlag = ViewHelper(20)
        @JvmField
        val uuidGenerationFlag = ViewHelper(21)

        /**
         * Looks only at the last path segment: the bytes after the last '/', or after the last '\'
         * when there is no '/'. It returns false only when that name ends in ".class" in any
         * letter case, so "lib/A.CLASS" gives false and "lib/A.class.txt" gives true. A two-byte
         * path with a volume letter and no separator becomes an empty name and gives true.
         */
        @JvmStatic
        fun isNotClassFile(u: FilePath): Boolean {
            val root = PathConstants.ROOT
            var cp2 = u.bytes
            var inx = ByteData.lastIndexOf(cp2, ByteStrings.SLASH)
            if (inx == -1) {
                inx = ByteData.lastIndexOf(u.bytes, ByteStrings.BACKSLASH)
            }

            if (inx != -1) {
                cp2 = ByteData.substring(
                    cp2,
                    inx + 1,
                    0,
                    2
                )
            } else if (u.getVolumeLetter() != null && cp2.size() == 2) {
                cp2 = ByteData.EMPTY
            }

            return !cp2.utf8().endsWith(".class", ignoreCase = true)
        }

        /**
         * Returns one ProcessDetails for each running process that shares this app's uid, and an
         * empty list when the activity service is unavailable. A process with a null name makes
         * the whole call log and return null, so callers get either a complete list or null.
         */
        @JvmStatic
        fun getSameUidProcesses(context: Context): ArrayList<ProcessDetails>? {
            val uid = context.applicationInfo.uid
            val processName = context.applicationInfo.processName
            val systemService: Any? = context.getSystemService("activity")
            val manager = systemService as? ActivityManager
            val list: List<*> = manager?.runningAppProcesses ?: EmptyItems.INSTANCE
            val arrayList = ArrayList(list)
            val list2 = ArrayList<Any?>()
            for (t in arrayList) {
                if ((t as ActivityManager.RunningAppProcessInfo).uid == uid) {
                    list2.add(t)
                }
            }
            val list3 = ArrayList<ProcessDetails>(CollectionUtils.sizeOrDefault(list2, 10))
            for (t in list2) {
                val runningAppProcessInfo = t as ActivityManager.RunningAppProcessInfo
                val qr1 =
                    ProcessDetails2()
                val name: String? = runningAppProcessInfo.processName
                if (name == null) {
                    DebugLog.nullValue("Null processName")
                    return null
                }

                qr1.processName = name
                qr1.pid = runningAppProcessInfo.pid
                // setFlags gains bit 1 after name and pid, bit 2 after importance and bit 4 after
                // isDefaultProcess, so a complete entry carries 7 before build.
                val flags = (qr1.setFlags.toInt() or 1).toByte()
                qr1.importance = runningAppProcessInfo.importance
                qr1.setFlags = (flags.toInt() or 2).toByte()
                // Marks the entry whose name equals the application's own processName.
                qr1.isDefaultProcess = name == processName
                qr1.setFlags = (qr1.setFlags.toInt() or 4).toByte()
                list3.add(qr1.build())
            }
            return list3
        }

        /**
         * Returns true only for a TextView that matches a check, tried in this order. The order is
         * password input or transformation, a Luhn-valid card number, the name, address and phone
         * input types, then email input type or email-shaped text. A check is skipped while its
         * key is in disabledKeys, and a check that throws is passed to recordFailure and counts as
         * no match. If the class itself is disabled, or anything outside the individual checks
         * throws, the result is false.
         */
        @JvmStatic
        fun isSensitiveView(view: View?): Boolean {
            val check = sensitiveInputCheck
            val disabled = DisabledFeatureRegistry.disabledKeys
            val contains = disabled.contains(ViewHelper::class.java)
            var z = false
            if (!contains) {
                try {
                    if (view is TextView) {
                        val isPassword = if (!disabled.contains(check)) {
                            try {
                                // The whole inputType is compared for equality; the transformation
                                // method is the fallback.
                                if (view.inputType == 128) true
                                else view.transformationMethod is PasswordTransformationMethod
                            } catch (e: Throwable) {
                                DisabledFeatureRegistry.recordFailure(check, e)
                                false
                            }
                        } else {
                            false
                        }
                        // Because || short-circuits, later checks run only when the earlier ones
                        // miss.
                        val matched = isPassword || check.isCreditCardNumber(view) || run {
                            // Person name, postal address and phone input types
                            if (!DisabledFeatureRegistry.disabledKeys.contains(check)) {
                                try {
                                    if (view.inputType == 96) {
                                        return@run true
                                    }
                                } catch (e: Throwable) {
                                    DisabledFeatureRegistry.recordFailure(check, e)
                                }
                            }
                            if (!DisabledFeatureRegistry.disabledKeys.contains(check)) {
                                try {
                                    if (view.inputType == 112) {
                                        return@run true
                                    }
                                } catch (e: Throwable) {
                                    DisabledFeatureRegistry.recordFailure(check, e)
                                }
                            }
                            if (!DisabledFeatureRegistry.disabledKeys.contains(check)) {
                                try {
                                    if (view.inputType == 3) {
                                        return@run true
                                    }
                                } catch (e: Throwable) {
                                    DisabledFeatureRegistry.recordFailure(check, e)
                                }
                            }
                            // Email matches either the exact input type or non-empty text that
                            // Patterns.EMAIL_ADDRESS accepts; null or empty text counts as no
                            // match.
                            var isEmail: Boolean
                            if (!DisabledFeatureRegistry.disabledKeys.contains(check)) {
                                try {
                                    isEmail = if (view.inputType == 32) {
                                        true
                                    } else {
                                        val s: String? = TextViewHelper.getText(view)
                                        if (s != null && s.length != 0) {
                                            Patterns.EMAIL_ADDRESS.matcher(s).matches()
                                        } else {
                                            false
                                        }
                                    }
                                } catch (e: Throwable) {
                                    DisabledFeatureRegistry.recordFailure(check, e)
                                    isEmail = false
                                }
                            } else {
                                isEmail = false
                            }
                            isEmail
                        }
                        if (!matched) {
                            return z
                        }
                        z = true
                    }
                } catch (e: Throwable) {
                    DisabledFeatureRegistry.recordFailure(ViewHelper::class.java, e)
                    return false
                }
            }
            return z
        }

        /**
         * Strips kp's path string from the front of u's, turns backslashes into '/', and resolves
         * what remains against PathConstants.ROOT. When kp is not a prefix, all of u is kept. For
         * example, u "C:\base\a\b" with kp "C:\base" leaves "\a\b", which becomes "/a/b" before
         * resolving.
         */
        @JvmStatic
        fun relativize(u: FilePath, kp: FilePath): FilePath {
            val absolutePathString =
                kp.bytes.utf8()
            val p = PathConstants.ROOT
            val cp1 = u.bytes.utf8()
            val path2 = cp1.removePrefix(absolutePathString).replace('\\', '/')
            return p.resolve(path2)
        }

        /**
         * Shows CarouselRequestsFragment with the source, source id, user and request id as string
         * arguments, under a tag chosen from mask.
         */
        @JvmStatic
        fun showCarousel(
            n: ViewHelper,
            context: BaseToolbarActivity,
            lv: androidx.fragment.app.y,
            source: String?,
            sourceId: String?,
            user: String?,
            requestId: String?,
            mask: Int
        ) {
            // Bits of the mask clear the optional arguments and choose the fragment tag
            val sourceIdArg = if ((mask and 0x8) != 0) null else sourceId
            val userArg = if ((mask and 0x10) != 0) null else user
            val requestIdArg = if ((mask and 0x20) != 0) null else requestId
            val tag = if ((mask and 0x40) != 0) "carousel" else "carousel_from_request"
            // Nothing happens while reloadPending is already set or while lv.D returns something
            // for the tag. Setting the flag before building the fragment turns repeat calls into
            // no-ops until it is cleared. For example, mask 0x48 drops the source id and uses
            // "carousel", while mask 0 keeps every argument and uses "carousel_from_request".
            if (context.reloadPending || lv.D(tag) != null) {
                return
            }
            context.reloadPending = true
            val bundle = Bundle()
            bundle.putString("ARG_SOURCE", source)
            bundle.putString("ARG_SOURCE_ID", sourceIdArg)
            bundle.putString("ARG_USER", userArg)
            bundle.putString("ARG_TARGET_REQUEST_ID", requestIdArg)

            val zd = CarouselRequestsFragment()
            zd.arguments = bundle
            zd.l0(lv, tag)
        }

        /**
         * Starts NoAuthSignUpActivity with requestRequiredFields passed as the
         * ARG_REQUEST_REQUIRED_FIELDS extra.
         */
        @JvmStatic
        fun startNoAuthSignUp(context: Context, requestRequiredFields: Boolean) {
            val intent = Intent(
                context,
                NoAuthSignUpActivity::class.java
            ).addFlags(268468224).putExtra(
                "ARG_REQUEST_REQUIRED_FIELDS", requestRequiredFields
            )
            context.startActivity(intent)
        }

        /**
         * Swaps the shared UnknownFields.DEFAULT_INSTANCE for a new set stored on the message
         * before returning it. Storing into the result therefore never writes to the shared
         * default.
         */
        @JvmStatic
        fun getUnknownFields(u: Any?): UnknownFields {
            val message = u as ProtoMessageBase
            var set = message.unknownFields
            if (set === UnknownFields.DEFAULT_INSTANCE) {
                set = UnknownFields.newInstance()
                message.unknownFields = set
            }
            return set
        }

        /**
         * Stores one unknown field, read at the reader's current tag, into fields under the tag
         * rebuilt from field number and wire type. It returns true to keep reading and false at an
         * end-group tag. For example, tag 26 splits into field 3 (26 ushr 3) and wire type 2 (26
         * and 7), so the length-delimited bytes are stored under 3 shl 3 or 2, which is 26 again.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun mergeField(depth: Int, u: FieldReader, fields: Any?): Boolean {
            val input = u.input as InputDecoder
            val b: Int = u.tag
            val u8: Int = b ushr 3
            val t2: Int = b and 7
            if (t2 == 0) {
                u.requireWireType(0)
                val value = input.readVarint64()
                (fields as UnknownFields).storeField(
                    u8 shl 3,
                    value
                )

                return true
            } else if (t2 == 1) {
                u.requireWireType(1)
                val value = input.readFixed64()
                (fields as UnknownFields).storeField(
                    u8 shl 3 or 1,
                    value
                )

                return true
            } else if (t2 == 2) {
                val bytes = u.readBytes()
                (fields as UnknownFields).storeField(
                    u8 shl 3 or 2,
                    bytes
                )

                return true
            } else if (t2 == 3) {
                // Start of a group: read nested fields until the matching end-group tag
                val cg = UnknownFields.newInstance()
                val i = u8 shl 3
                val t = depth + 1
                if (t < 100) {
                    while (u.readFieldNumber() != Int.MAX_VALUE && mergeField(
                            t,
                            u,
                            cg
                        )
                    ) {
                    }
                    // The tag that stopped the loop must be this field's end-group tag. A group on
                    // field 5 opens with 43 and must close with 44 (5 shl 3 or 4). The nested set
                    // is made immutable before it is stored under wire type 3.
                    if ((i or 4) == u.tag) {
                        if (cg.mutable) {
                            cg.mutable = false
                        }
                        (fields as UnknownFields).storeField(
                            i or 3,
                            cg
                        )

                        return true
                    } else {
                        ProtoErrors.invalidProtocol("Protocol message end-group tag did not match expected tag.")
                        return false
                    }
                } else {
                    ProtoErrors.invalidProtocol("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
                    return false
                }
            } else {
                if (t2 != 4) {
                    if (t2 != 5) {
                        // Wire types 6 and 7 are rejected here.
                        ProtoErrors.invalidWireType()
                        return false
                    } else {
                        u.requireWireType(5)
                        val value = input.readFixed32()
                        (fields as UnknownFields).storeField(
                            5 or (u8 shl 3),
                            value
                        )

                        return true
                    }
                } else {
                    // At depth 0 there is no open group for an end-group tag to close, so it is
                    // reported as an error; at deeper levels, false ends the caller's group loop.
                    if (depth != 0) {
                        return false
                    }
                    ProtoErrors.invalidProtocol("Protocol message end-group tag did not match expected tag.")
                    return false
                }
            }
        }
    }

    /**
     * Each kind reads one flag with its default. Kind 18 returns the retry interval as a Long
     * (1800000). Kinds 19 and 20 return the audience filter max count (200) and the upload max
     * batch size (65536), both narrowed to Int. Every other kind returns the uuid generation
     * Boolean (true).
     */
    override fun get(): Any? {
        when (kind) {
            18 -> {
                val flags = FlagListHolder.flags
                ConfigFlagSupplier.INSTANCE.get()
                return ConfigFlags.store.createLong(41, "measurement.sgtm.batch.retry_interval", 1800000L).get() as Long
            }

            19 -> {
                val flags = FlagListHolder.flags
                ConfigFlagSupplier.INSTANCE.get()
                return (ConfigFlags.store.createLong(22, "measurement.audience.filter_result_max_count", 200L).get() as Long)
                    .toInt()
            }

            20 -> {
                val flags = FlagListHolder.flags
                ConfigFlagSupplier.INSTANCE.get()
                return (ConfigFlags.store.createLong(75, "measurement.upload.max_batch_size", 65536L).get() as Long).toInt()
            }

            else -> {
                val flags = FlagListHolder.flags
                AttributionFlagSupplier.INSTANCE.get()
                return AttributionFlags.store.createBoolean("measurement.rb.attribution.uuid_generation", 8, true).get() as Boolean
            }
        }
    }

    /**
     * Each call starts a new single-thread executor that is handed to the client, and groups the
     * three timeouts into one EocdRecord.
     */
    fun createClient(am1: ClientArgs): ClientImpl {
        val config = ClientConfig(am1.baseUrl, am1.userAgent, am1.apiKey, am1.logger)
        val service = Executors.newSingleThreadExecutor()
        val record = EocdRecord(am1.connectTimeout, am1.readTimeout, am1.writeTimeout)
        return ClientImpl(config, am1.cache, record, am1.interceptors, am1.logger, service)
    }

    /**
     * Finds this process by pid among the same-uid processes; a null result from
     * getSameUidProcesses throws NullPointerException here. When no entry matches, it builds one
     * from the platform process name: myProcessName above SDK 33, otherwise
     * Application.getProcessName or an empty string. That entry has importance 0, is not marked as
     * the default process, and has all three flag bits set.
     */
    fun getCurrentProcess(context: Context): ProcessDetails {
        val myPid = android.os.Process.myPid()
        val list = getSameUidProcesses(context)!!
        val s = list.size
        var a: ProcessDetails? = null
        var i = 0

        while (i < s) {
            val element = list[i]
            i++
            if ((element as ProcessDetailsImpl).pid == myPid) {
                a = element
                break
            }
        }

        if (a == null) {
            val processName = if (Build.VERSION.SDK_INT > 33)
                android.os.Process.myProcessName()
            else
                Application.getProcessName() ?: ""

            val qr1 = ProcessDetails2()
            qr1.processName = processName
            qr1.pid = myPid
            val flags = (qr1.setFlags.toInt() or 1).toByte()
            qr1.importance = 0
            qr1.isDefaultProcess = false
            qr1.setFlags = ((flags.toInt() or 2) or 4).toByte()
            return qr1.build()
        }
        return a
    }

    // Luhn check on the digits of the field, ignoring whitespace
    fun isCreditCardNumber(u: TextView): Boolean {
        // While this instance's key is disabled, the check returns false without reading the text;
        // any throwable is recorded under the same key and also gives false.
        if (DisabledFeatureRegistry.disabledKeys.contains(this)) {
            return false
        }

        try {
            var t: String =
                TextViewHelper.getText(u)
            t = Regex("\\s").replace(t, "")
            // After whitespace is removed, only 12 to 19 characters are accepted, and any
            // non-digit among them returns false.
            val len = t.length
            return if (len < 12 || len > 19) {
                false
            } else {
                var sum = 0
                var doubleOdd = false
                // Digits are walked from the right, doubling every second one. A doubled value
                // above 9 becomes value % 10 + 1, which equals its digit sum, so 7 becomes 14 and
                // then 5. For "4111 1111 1111 1111", the doubled leading 4 gives 8, the seven
                // other doubled 1s give 14 and the eight undoubled 1s give 8, so the sum of 30
                // passes.
                for (i in len - 1 downTo 0) {
                    val char = t.get(i)
                    if (!Character.isDigit(char)) {
                        return false
                    }
                    var dpos = Character.digit(char.code, 10)
                    if (dpos < 0) {
                        throw IllegalArgumentException("Char $char is not a decimal digit")
                    }
                    if (doubleOdd) {
                        dpos = dpos * 2
                        if (dpos > 9) {
                            dpos = dpos % 10 + 1
                        }
                    }
                    sum += dpos
                    doubleOdd = !doubleOdd
                }
                sum % 10 == 0
            }
        } catch (e: Throwable) {
            DisabledFeatureRegistry.recordFailure(this, e)
            return false
        }
    }

    /**
     * Null values are ignored; any non-null value goes to DebugLog.unexpected.
     */
    override fun onChanged(value: Any?) {
        if (value == null) {
            return
        }
        DebugLog.unexpected()
    }
}
