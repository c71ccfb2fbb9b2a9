/*
 * Listener for one item in a ResultCollector, where index is the item's slot. On success it may
 * lower the collector's current index to this slot and cancel the items between. It then publishes
 * this item's value if the item is now current, and reports a stored error once the completed
 * count reaches the expected count. Errors, and terminal results that are not successes, go to
 * ResultCollector.dispatchItem; onStart forwards the error of slot 0 to the collector.
 */
package unnamed;

public final class ResultObserver implements ResultListener {

    public final ResultCollector owner;
    public final int index;

    public ResultObserver(ResultCollector owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onResult(contentView requester) {
        if (requester.isSuccess()) {
            ResultCollector owner = this.owner;
            int resIndex = index;
            boolean isTerminal = requester.isTerminal();
            update:
            {
                int currentIndex;
                int newIndex;
                synchronized (owner) {
                    currentIndex = owner.currentIndex;
                    // Stale callbacks change nothing: the item must still occupy its slot, and a
                    // slot that is already current needs no change.
                    if (requester != owner.itemAt(resIndex) || resIndex == owner.currentIndex) {
                        break update;
                    }
                    // This slot becomes current when nothing is current yet, or when a terminal
                    // result arrives at a lower index. For example, with current index 3, a
                    // terminal success at 1 makes 1 current and cancels items 3 and 2.
                    if (owner.current() == null || isTerminal && resIndex < owner.currentIndex) {
                        owner.currentIndex = resIndex;
                        newIndex = resIndex;
                    } else {
                        newIndex = currentIndex;
                    }
                }
                // Cancel the items from the old current index down to just above the new one.
                for (; currentIndex > newIndex; currentIndex--) {
                    // Cancellation happens after the synchronized block, so items are cancelled
                    // without holding the collector's lock.
                    contentView it = owner.peekItem(currentIndex);
                    if (it != null) {
                        it.cancel();
                    }
                }
            }
            if (requester == owner.current()) {
                // onlyOnce is true only for a terminal result in slot 0.
                boolean onlyOnce = resIndex == 0 && requester.isTerminal();
                owner.setCurrent(null, onlyOnce, requester.value);
            }

            // Every success is counted, including stale ones that left the block early.
            if (owner.completedCount.incrementAndGet() == owner.expectedCount) {
                Throwable error = owner.error;
                if (error != null) {
                    owner.fail(error, owner.errorMode);
                }
            }
        } else if (requester.isTerminal()) {
            ResultCollector.dispatchItem(owner, index, requester);
        }
    }

    @Override
    public final void onStart(contentView request) {
        if (index == 0) {
            ResultCollector collector = owner;
            collector.notifyError(request.getError());
        }
    }

    @Override
    public final void onError(contentView requester) {
        ResultCollector.dispatchItem(owner, index, requester);
    }

}
