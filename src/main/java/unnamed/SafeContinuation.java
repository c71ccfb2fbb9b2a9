/*
 * A continuation wrapper that lets a suspending call either return its result directly or suspend,
 * whichever happens first. The result field is a small state machine changed only by Unsafe
 * compare-and-swap. If resumeWith runs first, UNDECIDED becomes the stored result. If getOrThrow
 * runs first, UNDECIDED becomes COROUTINE_SUSPENDED, and a later resumeWith then moves it to
 * RESUMED and forwards the result to the delegate.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.CoroutineContext;

import sun.misc.Unsafe;

public final class SafeContinuation implements Continuation, CoroutineFrame {
    public static final AtomicReferenceFieldUpdater RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
    /**
     * The memory offset of the result field, used by every Unsafe call below. If the field cannot
     * be found, the static block rethrows and class loading fails.
     */
    public static final long RESULT_OFFSET;

    public final Continuation delegate;
    private volatile Object result;

    static {
        try {
            RESULT_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(SafeContinuation.class.getDeclaredField("result"));
        } catch (Throwable thr) {
            throw rethrow(thr);
        }
    }

    public SafeContinuation(Continuation delegate) {
        this.delegate = delegate;
        // Every instance starts undecided, which both methods rely on to tell which one ran first.
        result = CoroutineSingletons.UNDECIDED;
    }

    // Returns the result if already resumed, otherwise marks the continuation as suspended.
    public final Object getOrThrow() {
        try {
            Object result = this.result;
            if (result == CoroutineSingletons.UNDECIDED) {
                Unsafe unsafe;
                long offset;
                do {
                    unsafe = UnsafeHolder.UNSAFE;
                    offset = RESULT_OFFSET;

                    // On success this call wins the race, and the result will reach the delegate
                    // later through resumeWith. If the swap fails because resumeWith stored a
                    // value in the meantime, the loop ends and that value is read again below.
                    if (unsafe.compareAndSwapObject(this, offset, CoroutineSingletons.UNDECIDED, CoroutineSingletons.COROUTINE_SUSPENDED)) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                } while (unsafe.getObjectVolatile(this, offset) == CoroutineSingletons.UNDECIDED);

                result = this.result;
            }

            // RESUMED means the value has already been handed to the delegate, so this caller
            // still reports suspension.
            if (result == CoroutineSingletons.RESUMED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            } else if (result instanceof Failure) {
                // A stored Failure is unwrapped, and its exception is thrown to the caller instead
                // of being returned.
                Throwable cause = ((Failure) result).exception;
                throw cause;
            } else {
                return result;
            }
        } catch (Throwable thr) {
            throw rethrow(thr);
        }
    }

    @Override
    public final CoroutineFrame getCallerFrame() {
        // The delegate is exposed as the caller frame only when it is a frame itself; otherwise
        // null ends the frame chain.
        Continuation it = this.delegate;
        if (it instanceof CoroutineFrame) {
            return (CoroutineFrame) it;
        }

        return null;
    }

    // Stores the result while undecided, or forwards it to the delegate once the caller has suspended.
    @Override
    public final void resumeWith(Object result_) {
        // Retries from a fresh read whenever a swap fails because getOrThrow changed the state
        // between the read and the swap.
        while (true) {
            Object cur = this.result;

            if (cur == CoroutineSingletons.UNDECIDED) {
                Unsafe unsafe;
                long offset;

                do {
                    unsafe = UnsafeHolder.UNSAFE;
                    offset = RESULT_OFFSET;

                    // The result arrived before getOrThrow, so it is kept for getOrThrow to return
                    // and the delegate is not called.
                    if (unsafe.compareAndSwapObject(this, offset, CoroutineSingletons.UNDECIDED, result_)) {
                        return;
                    }
                } while (unsafe.getObjectVolatile(this, offset) == CoroutineSingletons.UNDECIDED);
            } else {
                // Any state other than UNDECIDED or COROUTINE_SUSPENDED means a result was already
                // stored or forwarded, so a second resume is refused.
                if (cur != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    ErrorUtils.illegalState("Already resumed");
                    return;
                }

                Unsafe unsafe;
                long offset;

                do {
                    unsafe = UnsafeHolder.UNSAFE;
                    offset = RESULT_OFFSET;

                    // Only the thread whose swap moves SUSPENDED to RESUMED calls the delegate, so
                    // the delegate is resumed at most once.
                    if (unsafe.compareAndSwapObject(this, offset, CoroutineSingletons.COROUTINE_SUSPENDED, CoroutineSingletons.RESUMED)) {
                        this.delegate.resumeWith(result_);
                        return;
                    }
                } while (unsafe.getObjectVolatile(this, offset) == CoroutineSingletons.COROUTINE_SUSPENDED);
            }
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }

    private static final ResultEmptyHolder emptyResult = new ResultEmptyHolder(null);

    /**
     * Throws thr as an unchecked generic type, which lets callers write throw rethrow(thr) for any
     * Throwable without wrapping it or declaring it; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
