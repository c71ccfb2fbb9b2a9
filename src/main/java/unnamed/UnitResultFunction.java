/*
 * A Function1 whose behavior depends on index. Cases 0, 8 and 22 compute a value from their input.
 * Every other case takes a Void or a Throwable and returns Unit, serving as a no-op success or
 * error handler.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.attachment.AttachmentProgressInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnitResultFunction implements Function1 {
    public final int index;

    public UnitResultFunction(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                HttpMethodValue httpMethodValue = (HttpMethodValue) obj;
                httpMethodValue.getClass();
                // Case 0 returns the length of the wrapped value string, boxed as an Integer. A
                // null HttpMethodValue throws before the length is read.
                return httpMethodValue.value.length();
            case 1: {
                // The Void cases ignore their input and return Unit. Only null passes the cast,
                // because Void has no instances.
                Void ignored = (Void) obj;
                return Unit.INSTANCE;
            }
            case 2:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 3:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 4: {
                Void ignored = (Void) obj;
                return Unit.INSTANCE;
            }
            case 5:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 6: {
                Void ignored = (Void) obj;
                return Unit.INSTANCE;
            }
            case 7:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 8:
                AttachmentProgressInfo attachmentProgressInfo = (AttachmentProgressInfo) obj;
                attachmentProgressInfo.getClass();
                // Case 8 adds the file's hashCode, as a float, to the progress. For example, hash
                // 100 and progress 0.5 give 100.5. Hashes above 2^24 cannot all be represented
                // exactly as a float.
                float hashCode = attachmentProgressInfo.getFile().hashCode();
                return Float.valueOf(attachmentProgressInfo.getProgress() + hashCode);
            case 9:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 10:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 11:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 12:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 13: {
                Void ignored = (Void) obj;
                return Unit.INSTANCE;
            }
            case 14:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 15: {
                Void ignored = (Void) obj;
                return Unit.INSTANCE;
            }
            case 16:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 17:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 18:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 19:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 20:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 21:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 22:
                ChatSearchState chatSearchState = (ChatSearchState) obj;
                // Case 22 wraps the state in a StrongModeObservable with a delay of 500 for a
                // TypingEvent and 0 for any other state. Typing input therefore waits before going
                // on, while other states pass straight through.
                return new StrongModeObservable(chatSearchState).withDelay(!(chatSearchState instanceof TypingEvent) ? 0L : 500L);
            case 23: {
                Void ignored = (Void) obj;
                return Unit.INSTANCE;
            }
            case 24:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 25: {
                Void ignored = (Void) obj;
                return Unit.INSTANCE;
            }
            case 26:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 27:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            case 28: {
                Void ignored = (Void) obj;
                return Unit.INSTANCE;
            }
            // Any index without its own case, including negatives and values above 28, is treated
            // as a Throwable handler.
            default:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
        }
    }
}
