/*
 * Groups small unrelated helpers in one class that implements several single-method interfaces,
 * with the int kind choosing behaviour where a method has more than one. The static methods stand
 * alone: they map a TrackKind to a TrackSource, delete text around the cursor so that emoji spans
 * go as a whole, open a chat with a user, and start a tracing span under the thread's current
 * trace. convert and resolveValue switch on kind, while apply, transform and provideExecutor
 * ignore it. The shared constants fix kind 2 for byte conversion and kinds 17, 19, 20 and 21 for
 * flag lookups.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.view.View;

import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity;

import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;

public class MultiHelper implements ValueTransformer, BodyConverter, kotlin.coroutines.f, DependencyFactory, ErrorListener, ConsumerCallback, Interceptor2, ValueFunction {
    public static final MultiHelper INSTANCE = new MultiHelper(1);
    public static final MultiHelper BYTE_CONVERTER = new MultiHelper(2);
    public static final MultiHelper BOOLEAN_FLAG = new MultiHelper(17);
    public static final MultiHelper TEST_LONG_FLAG = new MultiHelper(19);
    public static final MultiHelper BACKGROUND_BUNDLE_FLAG = new MultiHelper(20);
    public static final MultiHelper DEFAULT_BOOLEAN_FLAG = new MultiHelper(21);
    /**
     * In convert, kind 2 means byte parsing and every other kind means the CallOrigin mapping.
     * resolveValue handles 17, 19 and 20 and sends every other kind to the AI flag.
     */
    public final int kind;

    public MultiHelper(int kind) {
        this.kind = kind;
    }

    public MultiHelper(final View view) {
        // Sets kind 14, which takes the default branch of both convert and resolveValue.
        this.kind = 14;
    }

    public static TrackSource mapPermissionType(final TrackKind obj) {
        obj.getClass();
        // Ordinals 1 to 4 map to camera, microphone, screen share and screen-share audio, and 0
        // and 5 both give UNKNOWN. Any other ordinal reaches noWhenBranchMatched, and null is
        // returned only if that call returns.
        final int ordinal = obj.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return TrackSource.CAMERA;
            }
            if (ordinal == 2) {
                return TrackSource.MICROPHONE;
            }
            if (ordinal == 3) {
                return TrackSource.SCREEN_SHARE;
            }
            if (ordinal == 4) {
                return TrackSource.SCREEN_SHARE_AUDIO;
            }
            if (ordinal != 5) {
                ErrorHelper.noWhenBranchMatched();
                return null;
            }
        }
        return TrackSource.UNKNOWN;
    }

    /**
     * Deletes text around a collapsed cursor, widening the range so that any
     * {@link EmojiSpan} it touches is removed as a whole.
     */
    public static boolean deleteSurroundingText(final EmojiInputConnection connection, final Editable editable, final int beforeLength, final int afterLength, final boolean inCodePoints) {
        // Returns false and deletes nothing for a null editable, a negative length, no selection,
        // or a selection that spans text.
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        final int selectionStart = Selection.getSelectionStart(editable);
        final int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        int start;
        int end;
        // In code-point mode the lengths count code points, so a surrogate pair counts once. A
        // broken pair on either side makes the whole call return false.
        if (inCodePoints) {
            final int textLength = editable.length();
            // walk back beforeLength code points; -1 marks a broken surrogate pair
            int remainingBefore = Math.max(beforeLength, 0);
            start = selectionStart;
            if (start < 0 || textLength < start || remainingBefore < 0) {
                start = -1;
            } else {
                boolean expectHigh = false;
                // Example: with text "a" followed by one emoji and the cursor at 3, beforeLength 1
                // finds a low surrogate at 2 and its high surrogate at 1, so start ends at 1.
                while (remainingBefore != 0) {
                    start--;
                    if (start < 0) {
                        // Running off the start of the text clamps start to 0 after whole code
                        // points, but fails when it stops in the middle of a pair.
                        start = expectHigh ? -1 : 0;
                        break;
                    }
                    final char c = editable.charAt(start);
                    if (expectHigh) {
                        if (!Character.isHighSurrogate(c)) {
                            start = -1;
                            break;
                        }
                        remainingBefore--;
                        expectHigh = false;
                    } else if (!Character.isSurrogate(c)) {
                        remainingBefore--;
                    } else if (Character.isHighSurrogate(c)) {
                        start = -1;
                        break;
                    } else {
                        expectHigh = true;
                    }
                }
            }
            // walk forward afterLength code points; -1 marks a broken surrogate pair
            int remainingAfter = Math.max(afterLength, 0);
            end = selectionEnd;
            if (end < 0 || textLength < end || remainingAfter < 0) {
                end = -1;
            } else {
                boolean expectLow = false;
                while (remainingAfter != 0) {
                    // Reaching the end of the text stops the walk with end at the text length,
                    // unless a low surrogate is still owed.
                    if (end >= textLength) {
                        if (expectLow) {
                            end = -1;
                        }
                        break;
                    }
                    final char c = editable.charAt(end);
                    if (expectLow) {
                        if (!Character.isLowSurrogate(c)) {
                            end = -1;
                            break;
                        }
                        remainingAfter--;
                        end++;
                        expectLow = false;
                    } else if (!Character.isSurrogate(c)) {
                        remainingAfter--;
                        end++;
                    } else if (Character.isLowSurrogate(c)) {
                        end = -1;
                        break;
                    } else {
                        end++;
                        expectLow = true;
                    }
                }
            }
            if (start == -1 || end == -1) {
                return false;
            }
        } else {
            // In char mode the range is clamped to the text; for example, a cursor at 2 with
            // beforeLength 5 gives start 0.
            start = Math.max(selectionStart - beforeLength, 0);
            end = Math.min(selectionEnd + afterLength, editable.length());
        }
        // Only a range that touches an EmojiSpan is deleted; with no such span, false is returned
        // and the text is left unchanged.
        final EmojiSpan[] spans = editable.getSpans(start, end, EmojiSpan.class);
        if (spans == null || spans.length == 0) {
            return false;
        }
        for (final EmojiSpan span : spans) {
            final int spanStart = editable.getSpanStart(span);
            final int spanEnd = editable.getSpanEnd(span);
            // Each overlapping span widens the range to cover it fully; for example, the range
            // 3..4 over a span 2..6 becomes 2..6.
            start = Math.min(spanStart, start);
            end = Math.max(spanEnd, end);
        }
        // Clamps the widened range to the text bounds before deleting.
        final int deleteStart = Math.max(start, 0);
        final int deleteEnd = Math.min(end, editable.length());
        // The delete is wrapped in a batch edit on the input connection, so it is grouped as one
        // edit.
        connection.beginBatchEdit();
        editable.delete(deleteStart, deleteEnd);
        connection.endBatchEdit();
        return true;
    }

    public static void openChat(final Context context, final User user) {
        // The getClass calls reject a null context or user with NullPointerException. The user
        // goes into the intent under the ARG_AUTHOR key.
        context.getClass();
        user.getClass();
        final Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("ARG_AUTHOR", user);
        context.startActivity(intent);
    }

    public static SpanScope startSpan(final String name) {
        final SpanExtras extras = SpanExtrasDefaults.EMPTY;
        final TraceState state = Tracer.getThreadState();
        Trace parent = state.current;
        // A PLACEHOLDER current trace counts as no trace: it is cleared from the thread state, and
        // the returned SpanScope receives wasPlaceholder.
        final boolean wasPlaceholder = parent == SentinelTraces.PLACEHOLDER;
        if (wasPlaceholder) {
            parent = null;
            Tracer.setCurrent(state, null);
        }
        Trace result;
        // With no parent, a new root trace gets a fresh UUID and a trace id formatted from it.
        // Before the root is created, each registered trace listener is visited with a
        // TraceListenerAction, if any listeners are registered.
        if (parent == null) {
            final UUID uuid = UuidGenerator.INSTANCE.nextUuid();
            final String traceId = TraceIdFormatter.format(uuid);
            final SpanKind spanKind = SpanKinds.DEFAULT;
            final TraceListenerList listeners = (TraceListenerList) Tracer.listeners.get();
            if (!listeners.isEmpty()) {
                listeners.forEach(new TraceListenerAction(1));
            }
            result = new RootTrace(uuid, traceId, name, extras, spanKind, state);
        }
        else if (parent instanceof ForkableTrace) {
            result = ((ForkableTrace) parent).beginChildWithFlag(name, extras, false, state);
        }
        else {
            result = parent.beginChild(name, extras, state);
        }
        // The new span becomes the thread's current trace before the scope is returned.
        Tracer.setCurrent(state, result);
        return new SpanScope(result, wasPlaceholder);
    }

    @Override
    public Object apply(final Object o) {
        // Casts to WrappedValue, so an input of any other type throws ClassCastException.
        return ((WrappedValue) o).unwrap();
    }

    @Override
    public Object convert(final Object o) throws IOException {
        switch (this.kind) {
            case 2: {
                // Reads the whole body as text and parses it as a byte. A body of "12" gives 12,
                // while non-numeric text or a value outside -128..127 throws
                // NumberFormatException.
                return Byte.valueOf(((ResponseBody) o).string());
            }
            default: {
                // Maps an Integer code: 0 gives CLOUD_AGENT, 1 gives FORWARDED, and any other
                // value, such as 2, gives UNRECOGNIZED. A null input throws on unboxing.
                final int intValue = (Integer) o;
                CallOrigin result;
                if (intValue != 0) {
                    if (intValue != 1) {
                        result = null;
                    }
                    else {
                        result = CallOrigin.FORWARDED;
                    }
                }
                else {
                    result = CallOrigin.CLOUD_AGENT;
                }
                return (result == null) ? CallOrigin.UNRECOGNIZED : result;
            }
        }
    }

    @Override
    public Object resolveValue() {
        switch (this.kind) {
            case 17: {
                BooleanFlags flags = (BooleanFlags) BooleanFlagProvider.INSTANCE.provider.value;
                // The flag value is unboxed and then boxed again, so a null flag value throws
                // NullPointerException here.
                boolean booleanValue = (Boolean) BooleanFlags.FLAG.get();
                return new Boolean(booleanValue);
            }
            case 19: {
                List registered = FlagRegistry.FLAGS;
                LongFlagProvider.INSTANCE.get();
                return (Long) LongFlags.BUILDER.longFlag(4, "measurement.test.long_flag", -1L).get();
            }
            case 20: {
                List registered = FlagRegistry.FLAGS;
                ConfigProvider.INSTANCE.get();
                return (Boolean) ConfigFlags.BUILDER.booleanFlag("measurement.config.bundle_for_all_apps_on_backgrounded", 2, true).get();
            }
            // Every kind other than 17, 19 and 20, including 21 and the kind 1 of INSTANCE,
            // returns the AI flag.
            default: {
                List registered = FlagRegistry.FLAGS;
                AiFlags flags = (AiFlags) AiProvider.INSTANCE.provider.value;
                return (Boolean) AiFlags.FLAG.get();
            }
        }
    }

    @Override
    public Object transform(final Object o) {
        final TransformedValue value = (TransformedValue) o;
        // Throws NullPointerException if the registry has no current runtime; otherwise the input
        // is returned unchanged.
        RuntimeRegistry.INSTANCE.current().getClass();
        return value;
    }

    @Override
    public void onCallback(final int n, Object o) {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public Object provideExecutor(final DependencyContainer container) {
        // Looks up the Executor under the BackgroundExecutorQualifier key and wraps it; a null
        // result throws NullPointerException.
        final Object g = container.getDependency(new QualifiedKey(BackgroundExecutorQualifier.class, Executor.class));
        g.getClass();
        return new ExecutorHolder((Executor) g);
    }
}
