/*
 * Static helpers used across the program, plus four abstract byte and string methods that
 * subclasses implement. Argument, state and null checks call a failure helper only when a
 * condition fails, and format builds their messages only on that path. The ELF reader walks a
 * file's header, program headers and dynamic section through readFully and readUnsignedInt, which
 * share one reused 8-byte buffer. Other groups build animation keyframe holders, decode UTF-8 from
 * a ByteBuffer, set up GL textures and check GL errors, and query or cancel coroutine jobs.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.EditorInfo;

import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ClosedByInterruptException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import kotlin.coroutines.CoroutineContext;

public abstract class Preconditions {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final Object dataLock = new Object();
    public static final Object initLock = new Object();
    public static ExecutorService executor = null;
    public static boolean isStarted = false;
    public static boolean isLoaded = false;

    /**
     * Parses keyframes with a ColorStopParser whose handle is set to i, then gives each keyframe's
     * start and end tables the same inputs. When the two input counts differ, both arrays are
     * merged, sorted and deduplicated, and each table is resampled at that union. Example: {0,
     * 0.5, 1} and {0, 1} merge to {0, 0, 0.5, 1, 1}, which dedups to {0, 0.5, 1}. Tables with
     * equal counts, or a keyframe with a null side, are kept as they are. The holder is tagged 1.
     */
    public static KeyframeListHolder buildGradientStops(AnimationReader animationReader, Composition composition, int i) {
        ColorStopParser colorStopParser = new ColorStopParser(4);
        colorStopParser.handle = i;
        ArrayList list = KeyframesParser.parse(animationReader, composition, 1.0f, colorStopParser, false);
        for (int i2 = 0; i2 < list.size(); i2++) {
            Keyframe keyframe = (Keyframe) list.get(i2);
            InterpolationTable interpolationTable = (InterpolationTable) keyframe.start;
            InterpolationTable interpolationTable2 = (InterpolationTable) keyframe.end;
            if (interpolationTable != null && interpolationTable2 != null) {
                float[] fArr = interpolationTable.inputs;
                int length = fArr.length;
                float[] fArr2 = interpolationTable2.inputs;
                if (length != fArr2.length) {
                    float[] copyOf = Arrays.copyOf(fArr, fArr.length + fArr2.length);
                    System.arraycopy(interpolationTable2.inputs, 0, copyOf, interpolationTable.inputs.length, interpolationTable2.inputs.length);
                    Arrays.sort(copyOf);
                    // NaN is unequal to every float, so the first value is always kept. After that
                    // a value is kept only if it differs from the last kept one, which in a sorted
                    // array removes all duplicates. i3 is the write index at the front of the
                    // array.
                    float f = Float.NaN;
                    int i3 = 0;
                    for (int i4 = 0; i4 < copyOf.length; i4++) {
                        float f2 = copyOf[i4];
                        if (f2 != f) {
                            copyOf[i3] = f2;
                            i3++;
                            f = copyOf[i4];
                        }
                    }
                    float[] copyOfRange = Arrays.copyOfRange(copyOf, 0, i3);
                    interpolationTable = interpolationTable.interpolate(copyOfRange);
                    interpolationTable2 = interpolationTable2.interpolate(copyOfRange);
                    keyframe = new Keyframe(interpolationTable, interpolationTable2);
                }
            }
            // Every slot is written back: the original keyframe, or a new one when both tables
            // were resampled.
            list.set(i2, keyframe);
        }
        return new KeyframeListHolder(1, list);
    }

    /**
     * Parses at scale 1.0 with ItemCache.INSTANCE as the value parser and tags the holder 0.
     */
    public static KeyframeListHolder buildOpacityRange(AnimationReader animationReader, Composition composition) {
        return new KeyframeListHolder(0, KeyframesParser.parse(animationReader, composition, 1.0f, ItemCache.INSTANCE, false));
    }

    /**
     * Parses at scale 1.0 with CoroutineContextKey.KEY as the value parser and tags the holder 2.
     */
    public static KeyframeListHolder buildShapeRange(ValueReader valueReader, Composition composition) {
        return new KeyframeListHolder(2, KeyframesParser.parse(valueReader, composition, 1.0f, CoroutineContextKey.KEY, false));
    }

    /**
     * Values are multiplied by DisplayScale.getScale(), the parser flag is true, and the holder is
     * tagged 3.
     */
    public static KeyframeListHolder buildWidthRange(AnimationReader animationReader, Composition composition) {
        return new KeyframeListHolder(3, KeyframesParser.parse(animationReader, composition, DisplayScale.getScale(), ScaledPointParser.CUSTOM_HELPER, true));
    }

    /**
     * Takes the message first, unlike checkArgumentFormat. A false condition goes to
     * ErrorThrowingAdapter.throwIllegalArgument.
     */
    public static void checkArgument(String str, boolean z) {
        if (z) {
            return;
        }
        ErrorThrowingAdapter.throwIllegalArgument(str);
    }

    /**
     * format runs only when the check fails, so a passing check builds no string.
     */
    public static void checkArgumentFormat(boolean z, String str, Object... objArr) {
        if (z) {
            return;
        }
        ErrorThrowingAdapter.throwIllegalArgument(format(str, objArr));
    }

    /**
     * glGetError returns one pending code per call, so only one error is reported here, and 0
     * means none. Code 1285 gets its own GlOutOfMemoryException. Any other code becomes a
     * GLException whose message is the label, then ': GLES20 error: ', then the code.
     */
    public static void checkGlError(String str) {
        int glGetError = GLES20.glGetError();
        if (glGetError == 0) {
            return;
        }
        if (glGetError == 1285) {
            throw new GlOutOfMemoryException(glGetError, str);
        }
        throw new GLException(glGetError, str + ": GLES20 error: " + glGetError);
    }

    /**
     * Unboxing makes a null Boolean throw NullPointerException before DebugLog.failAssertion can
     * run.
     */
    public static void assertTrue(Boolean bool) {
        if (bool.booleanValue()) {
            return;
        }
        DebugLog.failAssertion();
    }

    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            DebugLog.fail(str);
        }
    }

    public static void checkState(boolean z) {
        if (!z) {
            Checks.failState();
        }
    }

    /**
     * Decodes i2 bytes starting at absolute index i and leaves the buffer's position unchanged.
     * The OR is negative whenever i, i2 or limit - i - i2 is negative: limit 10, i 4, i2 8 gives
     * -2 and throws. The char array has i2 slots because no sequence yields more chars than it has
     * bytes.
     */
    public static String decodeUtf8(int i, int i2, ByteBuffer byteBuffer) throws ProtocolException {
        if ((i | i2 | ((byteBuffer.limit() - i) - i2)) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer limit=%d, index=%d, limit=%d", Integer.valueOf(byteBuffer.limit()), Integer.valueOf(i), Integer.valueOf(i2)));
        }
        int i4 = i + i2;
        char[] cArr = new char[i2];
        int i5 = 0;
        // Leading ASCII bytes are copied directly.
        while (i < i4) {
            byte b = byteBuffer.get(i);
            if (b < 0) {
                break;
            }
            i++;
            cArr[i5] = (char) b;
            i5++;
        }
        int i6 = i5;
        // Lead bytes are classified by their signed value. Non-negative is ASCII and starts a fast
        // run, below -32 starts a two-byte sequence, below -16 a three-byte one, and anything else
        // a four-byte one. Each multi-byte branch first checks that its continuation bytes lie
        // before i4 and throws a truncation error if not.
        while (i < i4) {
            int i7 = i + 1;
            byte b2 = byteBuffer.get(i);
            if (b2 >= 0) {
                int i8 = i6 + 1;
                cArr[i6] = (char) b2;
                while (i7 < i4) {
                    byte b3 = byteBuffer.get(i7);
                    if (b3 < 0) {
                        break;
                    }
                    i7++;
                    cArr[i8] = (char) b3;
                    i8++;
                }
                i6 = i8;
                i = i7;
            } else if (b2 < -32) {
                if (i7 >= i4) {
                    throw ProtocolException.truncated();
                }
                Utf8Bytes.decodeTwoBytes(b2, byteBuffer.get(i7), cArr, i6);
                i6++;
                i = i7 + 1;
            } else if (b2 < -16) {
                if (i7 >= i4 - 1) {
                    throw ProtocolException.truncated();
                }
                int i9 = i + 2;
                Utf8Bytes.decodeThreeBytes(b2, byteBuffer.get(i7), byteBuffer.get(i9), cArr, i6);
                i6++;
                i = i9 + 1;
            } else {
                if (i7 >= i4 - 2) {
                    throw ProtocolException.truncated();
                }
                byte b4 = byteBuffer.get(i7);
                int i11 = i + 3;
                byte b5 = byteBuffer.get(i + 2);
                i += 4;
                Utf8Bytes.decodeFourBytes(b2, b4, b5, byteBuffer.get(i11), cArr, i6);
                // The four-byte case fills two char slots, because a code point beyond the 16-bit
                // range needs a surrogate pair.
                i6 += 2;
            }
        }
        // Only the first i6 filled chars become the string.
        return new String(cArr, 0, i6);
    }

    public static BaseExceptionHandler createEmpty() {
        return new BaseExceptionHandler(null);
    }

    /**
     * A context with no job returns normally. An inactive job throws its own cancellation
     * exception.
     */
    public static void ensureActive(CoroutineContext coroutineContext) {
        TaskJob taskJob = (TaskJob) coroutineContext.get(JobKey.KEY);
        if (taskJob == null || taskJob.isActive()) {
            return;
        }
        throw taskJob.getCancellationException();
    }

    /**
     * File-backed readers are retried when an interrupt closes the channel mid-read; any other
     * reader gets one attempt. The counter allows four retries: the fifth
     * ClosedByInterruptException makes i 5 and is rethrown.
     */
    public static String[] extractNeededLibraries(ElfByteReader reader) throws IOException {
        if (!(reader instanceof ElfFileReader)) {
            return parseNeededLibraries(reader);
        }
        ElfFileReader fileReader = (ElfFileReader) reader;
        int i = 0;
        while (true) {
            try {
                return parseNeededLibraries(fileReader);
            } catch (ClosedByInterruptException e) {
                i++;
                if (i > 4) {
                    throw e;
                }
                // Clearing the thread's interrupt flag first keeps the reopened channel from being
                // closed again by the same interrupt.
                Thread.interrupted();
                Log.e("MinElf", "retrying extract_DT_NEEDED due to ClosedByInterruptException", e);
                // The interrupt closed the channel, so the file is opened again.
                fileReader.channel = (fileReader.stream = new FileInputStream(fileReader.file)).getChannel();
            }
        }
    }

    /**
     * Accepts only 'file' URIs with no query and no authority, then builds the File from the
     * decoded path. Each rejected case throws FileBase naming the reason.
     */
    public static final File uriToFile(Uri uri) throws FileBase {
        if (!uri.getScheme().equals("file")) {
            throw new FileBase("Scheme must be 'file'");
        }
        if (!TextUtils.isEmpty(uri.getQuery())) {
            throw new FileBase("Did not expect uri to have query");
        }
        if (!TextUtils.isEmpty(uri.getAuthority())) {
            throw new FileBase("Did not expect uri to have authority");
        }
        return new File(uri.getPath());
    }

    /**
     * Extras are created when missing, so the three puts always have a Bundle. The text is copied
     * into a SpannableStringBuilder, so later edits to the caller's text don't change the stored
     * value; a null text is stored as null. i and i2 are stored under the selection head and end
     * keys.
     */
    public static void putSurroundingText(EditorInfo editorInfo, CharSequence charSequence, int i, int i2) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        SpannableStringBuilder spannableStringBuilder = charSequence != null ? new SpannableStringBuilder(charSequence) : null;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", i);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", i2);
    }

    /**
     * require(j) runs first, then the skip is capped at the buffer's current size: j 100 with 60
     * bytes buffered skips 60. A null source throws NullPointerException through throw null.
     */
    public static void skipFully(BufferedSource bufferedSource, long j) {
        if (bufferedSource != null) {
            bufferedSource.require(j);
            bufferedSource.buffer().skip(Math.min(j, bufferedSource.buffer().size));
        } else {
            throw null;
        }
    }

    /**
     * When status.i() is true, the callback resolves with obj. Otherwise the failure type depends
     * on the status field i: ApiStatusException when it is set, ApiCallException when it is null.
     */
    public static void completeTask(Status status, Object obj, ResultCallback4 resultCallback4) {
        if (status.i()) {
            resultCallback4.resolve(obj);
            return;
        }
        resultCallback4.fail(status.i != null ? new ApiStatusException(status) : new ApiCallException(status));
    }

    // Reads the names listed in the DT_NEEDED entries of an ELF file's dynamic section.
    public static String[] parseNeededLibraries(ElfByteReader reader) throws IOException {
        // All reads share this 8-byte buffer. readFully resets its position and limit on every
        // call, so each value must be taken out before the next read.
        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        long readUnsignedInt = readUnsignedInt(reader, allocate, 0L);
        if (readUnsignedInt != 1179403647) {
            throw new ElfFormatException("file is not ELF: magic is 0x" + Long.toHexString(readUnsignedInt) + ", it should be " + Long.toHexString(1179403647L));
        }
        readFully(reader, allocate, 1, 4L);
        // Byte 4 is the ELF class. The value 1 selects the 32-bit layout, so z picks 4-byte
        // addresses and the 32-bit field offsets below; any other value takes the 64-bit layout.
        boolean z = (allocate.get() & 255) == 1;
        readFully(reader, allocate, 1, 5L);
        // Byte 5 equal to 2 marks a big-endian file, and every later read uses that byte order.
        if ((allocate.get() & 255) == 2) {
            allocate.order(ByteOrder.BIG_ENDIAN);
        }
        long readUnsignedInt2;
        // The program header table offset sits at 28 in the 32-bit header and at 32 in the 64-bit
        // one.
        if (z) {
            readUnsignedInt2 = readUnsignedInt(reader, allocate, 28L);
        } else {
            readFully(reader, allocate, 8, 32L);
            readUnsignedInt2 = allocate.getLong();
        }
        if (z) {
            readFully(reader, allocate, 2, 44L);
        } else {
            readFully(reader, allocate, 2, 56L);
        }
        // The program header count comes from offset 44 or 56. s is the size of one program header
        // entry, read from offset 42 or 54.
        long readUnsignedShort = allocate.getShort() & 65535;
        readFully(reader, allocate, 2, z ? 42L : 54L);
        int s = allocate.getShort() & 65535;
        // A count of 65535 means the real count is stored in the first section header. It is read
        // at field offset 28 or 44 past the section header table offset, which itself comes from
        // 32 or 40.
        if (readUnsignedShort == 65535) {
            long sectionHeaderOffset;
            if (z) {
                sectionHeaderOffset = readUnsignedInt(reader, allocate, 32L);
            } else {
                readFully(reader, allocate, 8, 40L);
                sectionHeaderOffset = allocate.getLong();
            }
            readUnsignedShort = z ? readUnsignedInt(reader, allocate, 28 + sectionHeaderOffset) : readUnsignedInt(reader, allocate, 44 + sectionHeaderOffset);
        }
        long j = 0;
        // Scans with a copy, so readUnsignedInt2 still points at the first program header for the
        // string table search below.
        long j2 = readUnsignedInt2;
        long j3;
        // Finds the first program header of type 2 and takes its file offset, at field 4 or 8, as
        // the dynamic section start j3. If none matches, j3 stays 0 and the check below throws.
        while (true) {
            if (j >= readUnsignedShort) {
                j3 = 0;
                break;
            }
            long readUnsignedInt3 = z ? readUnsignedInt(reader, allocate, j2) : readUnsignedInt(reader, allocate, j2);
            if (readUnsignedInt3 == 2) {
                if (z) {
                    j3 = readUnsignedInt(reader, allocate, 4 + j2);
                } else {
                    readFully(reader, allocate, 8, 8 + j2);
                    j3 = allocate.getLong();
                }
                break;
            }
            j2 += s;
            j++;
        }
        if (j3 == 0) {
            throw new ElfFormatException("ELF file does not contain dynamic linking information");
        }
        // First pass over dynamic entries of 8 or 16 bytes each, up to and including the tag-0
        // terminator. Tag 1 entries are counted into i, and a tag 5 entry gives the string table
        // address j5. The guard keeps i from passing Integer.MAX_VALUE, so it stays a valid array
        // size.
        long j4 = j3;
        int i = 0;
        long j5 = 0;
        while (true) {
            long readUnsignedInt4;
            if (z) {
                readUnsignedInt4 = readUnsignedInt(reader, allocate, j4);
            } else {
                readFully(reader, allocate, 8, j4);
                readUnsignedInt4 = allocate.getLong();
            }
            if (readUnsignedInt4 == 1) {
                if (i == Integer.MAX_VALUE) {
                    throw new ElfFormatException("malformed DT_NEEDED section");
                }
                i++;
            } else if (readUnsignedInt4 == 5) {
                if (z) {
                    j5 = readUnsignedInt(reader, allocate, j4 + 4);
                } else {
                    readFully(reader, allocate, 8, j4 + 8);
                    j5 = allocate.getLong();
                }
            }
            j4 += z ? 8L : 16L;
            if (readUnsignedInt4 == 0) {
                break;
            }
        }
        if (j5 == 0) {
            throw new ElfFormatException("Dynamic section string-table not found");
        }
        // j5 is a virtual address, so it is mapped to a file offset through the type 1 program
        // header whose range [vaddr, vaddr + memory size) contains it. vaddr is read at 8 or 16,
        // the size at 20 or 40, and the file offset at 4 or 8. Then offset = address - vaddr +
        // file offset: vaddr 0x1000, file offset 0x800 and address 0x1200 give 0xA00. A result of
        // 0 counts as not found.
        long j6 = 0;
        for (int i2 = 0; i2 < readUnsignedShort; i2++) {
            if ((z ? readUnsignedInt(reader, allocate, readUnsignedInt2) : readUnsignedInt(reader, allocate, readUnsignedInt2)) == 1) {
                long readUnsignedInt5;
                if (z) {
                    readUnsignedInt5 = readUnsignedInt(reader, allocate, 8 + readUnsignedInt2);
                } else {
                    readFully(reader, allocate, 8, 16 + readUnsignedInt2);
                    readUnsignedInt5 = allocate.getLong();
                }
                long readUnsignedInt6;
                if (z) {
                    readUnsignedInt6 = readUnsignedInt(reader, allocate, 20 + readUnsignedInt2);
                } else {
                    readFully(reader, allocate, 8, 40 + readUnsignedInt2);
                    readUnsignedInt6 = allocate.getLong();
                }
                if (readUnsignedInt5 <= j5 && j5 < readUnsignedInt6 + readUnsignedInt5) {
                    long segmentOffset;
                    if (z) {
                        segmentOffset = readUnsignedInt(reader, allocate, 4 + readUnsignedInt2);
                    } else {
                        readFully(reader, allocate, 8, 8 + readUnsignedInt2);
                        segmentOffset = allocate.getLong();
                    }
                    j6 = (j5 - readUnsignedInt5) + segmentOffset;
                    break;
                }
            }
            readUnsignedInt2 += s;
        }
        if (j6 == 0) {
            throw new ElfFormatException("did not find file offset of DT_STRTAB table");
        }
        // Second pass from j3, which still holds the section start because the first pass used j4.
        // Each tag 1 value is an offset into the string table, and its name is read byte by byte
        // up to a NUL, one char per byte. If the count at the tag-0 terminator differs from the
        // first pass's i, the pass throws.
        String[] strArr = new String[i];
        int i3 = 0;
        while (true) {
            long readUnsignedInt7;
            if (z) {
                readUnsignedInt7 = readUnsignedInt(reader, allocate, j3);
            } else {
                readFully(reader, allocate, 8, j3);
                readUnsignedInt7 = allocate.getLong();
            }
            if (readUnsignedInt7 == 1) {
                long readUnsignedInt8;
                if (z) {
                    readUnsignedInt8 = readUnsignedInt(reader, allocate, j3 + 4);
                } else {
                    readFully(reader, allocate, 8, j3 + 8);
                    readUnsignedInt8 = allocate.getLong();
                }
                long j7 = j6 + readUnsignedInt8;
                StringBuilder sb = new StringBuilder();
                while (true) {
                    long j8 = j7 + 1;
                    readFully(reader, allocate, 1, j7);
                    int i4 = allocate.get() & 255;
                    if (i4 == 0) {
                        break;
                    }
                    sb.append((char) i4);
                    j7 = j8;
                }
                strArr[i3] = sb.toString();
                if (i3 == Integer.MAX_VALUE) {
                    throw new ElfFormatException("malformed DT_NEEDED section");
                }
                i3++;
            }
            j3 += z ? 8L : 16L;
            if (readUnsignedInt7 == 0) {
                if (i3 == i) {
                    return strArr;
                }
                throw new ElfFormatException("malformed DT_NEEDED section");
            }
        }
    }

    /**
     * Returns the context's job. Without one it calls Checks.failWithMessage, and null comes back
     * only if that call returns.
     */
    public static final TaskJob requireJob(CoroutineContext coroutineContext) {
        TaskJob taskJob = (TaskJob) coroutineContext.get(JobKey.KEY);
        if (taskJob != null) {
            return taskJob;
        }
        Checks.failWithMessage(coroutineContext, "Current context doesn't contain Job in it: ");
        return null;
    }

    /**
     * z selects the display scale instead of 1.0 for the parsed values. The result is tagged 0 in
     * a ListResultHolder.
     */
    public static ListResultHolder buildAlphaRange(ValueReader valueReader, Composition composition, boolean z) {
        float f;
        if (z) {
            f = DisplayScale.getScale();
        } else {
            f = 1.0f;
        }
        return new ListResultHolder(0, KeyframesParser.parse(valueReader, composition, f, MultiKindAdapter.identityKind, false));
    }

    /**
     * Gives the number of bytes currently held in the source's buffer. A null source throws
     * NullPointerException.
     */
    public static final long getBufferSize(BufferedSource bufferedSource) {
        if (bufferedSource != null) {
            return bufferedSource.buffer().size;
        }
        throw null;
    }

    /**
     * Joins the console project prefix, the project id str, the android app segment and str2 into
     * one string.
     */
    public static String getFirebaseConsoleUrl(String str, String str2) {
        return HashUtils2.join("https://console.firebase.google.com/project/", str, "/performance/app/android:", str2);
    }

    /**
     * True only when readInto returns exactly 0, so a negative return also gives false.
     */
    public boolean isZeroRead(byte[] bArr, int i, int i2) {
        return readInto(bArr, i, i2) == 0;
    }

    public abstract AbstractScheduler getEncoder();

    public abstract int readInto(byte[] bArr, int i, int i2);

    public abstract String decodeBytes(byte[] bArr, int i, int i2) throws ProtocolException;

    public abstract String decodeBuffer(int i, int i2, ByteBuffer byteBuffer) throws ProtocolException;

    public abstract int encodeString(String str, byte[] bArr, int i, int i2);

    /**
     * The failure message is str with ' must not be null' appended, for example 'view must not be
     * null'.
     */
    public static void requireNonNull(Object obj, String str) {
        if (obj == null) {
            DebugLog.fail(str.concat(" must not be null"));
        }
    }

    /**
     * A JobControl job registers the task through its own invokeOnCancellation. Any other job gets
     * a function reference to the task's invoke(Throwable), with isOnCancelling() as the first
     * flag and z as the second.
     */
    public static final ResourceReleaser invokeOnCancellation(TaskJob taskJob, boolean z, JobBoundTask jobBoundTask) {
        if (taskJob instanceof JobControl) {
            return ((JobControl) taskJob).invokeOnCancellation(z, jobBoundTask);
        }
        return taskJob.invokeOnCompletion(jobBoundTask.isOnCancelling(), z, new FunctionReference(1, jobBoundTask, JobBoundTask.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 21));
    }

    /**
     * Fills each %s in order with the next argument, and unmatched arguments are appended in
     * brackets. Trace for format("a %s b", 1, 2): "a " and 1 are appended, the next search finds
     * no %s, " b" is appended, then " [2]", giving "a 1 b [2]". Extra %s markers beyond the
     * arguments stay literal. The capacity guesses 16 chars per argument.
     */
    public static String format(String str, Object... objArr) {
        StringBuilder sb = new StringBuilder(objArr.length * 16 + str.length());
        int i = 0;
        int i2 = 0;
        while (i < objArr.length) {
            int indexOf = str.indexOf("%s", i2);
            if (indexOf != -1) {
                sb.append((CharSequence) str, i2, indexOf);
                sb.append(objArr[i]);
                i2 = indexOf + 2;
                i++;
            } else {
                break;
            }
        }
        sb.append((CharSequence) str, i2, str.length());
        if (i < objArr.length) {
            sb.append(" [");
            sb.append(objArr[i]);
            for (int i3 = i + 1; i3 < objArr.length; i3++) {
                sb.append(", ");
                sb.append(objArr[i3]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Reads exactly i bytes from absolute file offset j, looping because readAt may return fewer
     * bytes. A return of -1 ends the loop early, and the shortfall throws. i must not exceed the
     * buffer's capacity, or limit(i) throws IllegalArgumentException.
     */
    public static void readFully(ElfByteReader reader, ByteBuffer byteBuffer, int i, long j) throws IOException {
        ((Buffer) byteBuffer).position(0);
        ((Buffer) byteBuffer).limit(i);
        while (byteBuffer.remaining() > 0) {
            int readAt = reader.readAt(j, byteBuffer);
            if (readAt == -1) {
                break;
            }
            j += readAt;
        }
        if (byteBuffer.remaining() <= 0) {
            ((Buffer) byteBuffer).position(0);
        } else {
            throw new ElfFormatException("ELF file truncated");
        }
    }

    /**
     * Writes only when all three entries are present; if any is missing, stored values stay as
     * they were. Values are stored through toString, and apply() writes them to disk
     * asynchronously.
     */
    public static void saveCloudCredentials(HashMap hashMap) {
        SharedPreferences sharedPreferences = AppContexts.get().getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0);
        if (sharedPreferences == null) {
            return;
        }
        Object obj = hashMap.get("dataset_id");
        Object obj2 = hashMap.get("endpoint");
        Object obj3 = hashMap.get("access_key");
        if (obj == null || obj2 == null || obj3 == null) {
            return;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("dataset_id", obj.toString());
        edit.putString("endpoint", obj2.toString());
        edit.putString("access_key", obj3.toString());
        edit.apply();
        // What is left of a disabled debug log: the logger is read and its lock is taken.
        LoggerPool pool = RequestLogger.pool;
        "vg".toString().getClass();
        synchronized (AppContexts.loggingLock) {
        }
    }

    /**
     * Generates one texture name, binds it to target i and sets four parameters on it. The texture
     * is left bound on return, and a pending GL error from these calls is raised by checkGlError.
     */
    public static int createTexture(int i) {
        int[] iArr = new int[1];
        GLES20.glGenTextures(1, iArr, 0);
        int i2 = iArr[0];
        GLES20.glBindTexture(i, i2);
        GLES20.glTexParameterf(i, 10241, 9729.0f);
        GLES20.glTexParameterf(i, 10240, 9729.0f);
        GLES20.glTexParameterf(i, 10242, 33071.0f);
        GLES20.glTexParameterf(i, 10243, 33071.0f);
        checkGlError("generateTexture");
        return i2;
    }

    /**
     * Masking turns the signed int into its unsigned value, so bytes read as -1 become 4294967295.
     */
    public static long readUnsignedInt(ElfByteReader reader, ByteBuffer byteBuffer, long j) throws IOException {
        readFully(reader, byteBuffer, 4, j);
        return byteBuffer.getInt() & 4294967295L;
    }
}
