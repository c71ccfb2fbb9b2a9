/*
 * Performs atomic and plain field updates on WaiterNode and Waiter objects through
 * sun.misc.Unsafe, using field offsets resolved once in the static initializer. Each
 * compare-and-swap method targets one WaiterNode field offset. createNode and getHead build on
 * them to swap a field to a sentinel and return what was there before. linkNodes and assignThread
 * are plain stores into Waiter fields.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicUpdater extends NativeLoader {
    public static final Unsafe UNSAFE;
    public static final long dataOffset;
    public static final long listenersOffset;
    public static final long nextOffset;
    public static final long threadOffset;
    public static final long waiterHeadOffset;

    static {
        long waiterHead = 0L;
        long listeners = 0L;
        long data = 0L;
        long thread = 0L;
        long next = 0L;
        Unsafe resolved = null;
        // Offsets stay zero and UNSAFE stays null if the helpers below return instead of throwing.
        init:
        {
            Unsafe unsafe;
            try {
                // getUnsafe throws SecurityException for callers outside the boot class path, so
                // the privileged action is tried as a fallback.
                unsafe = Unsafe.getUnsafe();
            } catch (SecurityException unused) {
                try {
                    unsafe = (Unsafe) AccessController.doPrivileged(new UnsafeAction());
                } catch (PrivilegedActionException e) {
                    DebugLog.log("Could not initialize intrinsics", e.getCause());
                    // The labeled break skips all offset lookups.
                    break init;
                }
            }
            try {
                waiterHead = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("i"));
                listeners = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("e"));
                data = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("d"));
                thread = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("a"));
                next = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("b"));
                // UNSAFE is set only after all five offsets have been resolved.
                resolved = unsafe;
            } catch (NoSuchFieldException e2) {
                CrashShieldTask.wrapRuntime(e2);
            }
        }
        waiterHeadOffset = waiterHead;
        listenersOffset = listeners;
        dataOffset = data;
        threadOffset = thread;
        nextOffset = next;
        UNSAFE = resolved;
    }

    @Override
    public final Waiter createNode(WaiterNode waiterNode) {
        Waiter terminal = Waiter.TERMINAL;
        Waiter waiter;
        do {
            waiter = waiterNode.i;
            if (terminal == waiter) {
                break;
            }
        } while (!compareAndSwapNode(waiterNode, waiter, terminal));
        return waiter;
    }

    @Override
    public final void linkNodes(Waiter waiter, Waiter waiter2) {
        // putObject is a plain store with no ordering guarantee of its own, unlike the
        // compare-and-swap methods.
        UNSAFE.putObject(waiter, nextOffset, waiter2);
    }

    @Override
    public final void assignThread(Waiter waiter, Thread thread) {
        UNSAFE.putObject(waiter, threadOffset, thread);
    }

    @Override
    public final boolean compareAndSwapEdge(WaiterNode waiterNode, TaskNode taskNode, TaskNode taskNode2) {
        return UnsafeUtils.compareAndSwap(UNSAFE, waiterNode, listenersOffset, taskNode, taskNode2);
    }

    @Override
    public final boolean compareAndSwapValue(WaiterNode waiterNode, Object obj, Object obj2) {
        return UnsafeUtils.compareAndSwap(UNSAFE, waiterNode, dataOffset, obj, obj2);
    }

    @Override
    public final boolean compareAndSwapNode(WaiterNode waiterNode, Waiter waiter, Waiter waiter2) {
        return UnsafeUtils.compareAndSwap(UNSAFE, waiterNode, waiterHeadOffset, waiter, waiter2);
    }

    @Override
    public final TaskNode getHead(WaiterNode waiterNode) {
        TaskNode empty = TaskNode.EMPTY;
        TaskNode taskNode;
        do {
            taskNode = waiterNode.e;
            if (empty == taskNode) {
                break;
            }
        } while (!compareAndSwapEdge(waiterNode, taskNode, empty));
        return taskNode;
    }
}
