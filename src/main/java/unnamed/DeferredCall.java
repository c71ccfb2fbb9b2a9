/*
 * A Runnable that defers one pair of calls on an EventProcessor: prepare on the item, then process
 * with the stored timestamp and flag. Both switch branches make the same two calls, so mode does
 * not change the outcome. The references and values are fixed at construction, and run uses them
 * as they were captured.
 */
package unnamed;

public final class DeferredCall implements Runnable {
    public final int mode;
    public final EventItem item;
    public final long timestamp;
    public final boolean flag;
    public final EventProcessor owner;

    public DeferredCall(EventProcessor owner, EventItem item, long timestamp, boolean flag, int mode) {
        this.mode = mode;
        this.item = item;
        this.timestamp = timestamp;
        this.flag = flag;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            default: {
                EventProcessor codeGen = owner;
                EventItem fragment = item;
                long timeStamp = timestamp;
                boolean save = flag;

                // prepare runs before process for the same item. Keep this order if either branch
                // is edited.
                codeGen.prepare(fragment);
                codeGen.process(fragment, timeStamp, save);
                return;
            }
            case 0: {
                EventProcessor codeGen = owner;
                EventItem fragment = item;
                long timeStamp = timestamp;
                boolean save = flag;

                codeGen.prepare(fragment);
                codeGen.process(fragment, timeStamp, save);
                return;
            }
        }
    }
}
