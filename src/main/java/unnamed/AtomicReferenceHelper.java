/*
 * Performs atomic field operations on queue and waiter nodes through five reflective field
 * updaters supplied at construction. The three cas methods retry a compare-and-set while the field
 * still holds the expected value, so they return false only once it holds something else. The two
 * read methods swap in a TOMBSTONE node and return the previous one. The two setters use lazySet,
 * which gives ordered but unfenced writes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicReferenceHelper extends CoroutineViewUtils
{
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;

    public AtomicReferenceHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater stateUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.stateUpdater = stateUpdater;
    }

    @Override
    public final boolean casFirstNode(NodeQueue nodeQueue, QueueNode oldNode, QueueNode newNode)
    {
        while (true)
        {
            // listenersUpdater backs the first-node field, so casFirstNode and readFirst act on
            // the same field.
            AtomicReferenceFieldUpdater updater = listenersUpdater;
            if (updater.compareAndSet(nodeQueue, oldNode, newNode))
            {
                return true;
            }
            // The loop retries only while the field still equals oldNode; any other value ends it
            // with false.
            if (updater.get(nodeQueue) != oldNode)
            {
                return false;
            }
        }
    }

    @Override
    public final boolean casValue(NodeQueue nodeQueue, Object oldValue, Object newValue)
    {
        while (true)
        {
            AtomicReferenceFieldUpdater updater = stateUpdater;
            if (updater.compareAndSet(nodeQueue, oldValue, newValue))
            {
                return true;
            }
            if (updater.get(nodeQueue) != oldValue)
            {
                return false;
            }
        }
    }

    @Override
    public final boolean casNextNode(NodeQueue nodeQueue, WaiterNode oldNode, WaiterNode newNode)
    {
        while (true)
        {
            AtomicReferenceFieldUpdater updater = waitersUpdater;
            if (updater.compareAndSet(nodeQueue, oldNode, newNode))
            {
                return true;
            }
            if (updater.get(nodeQueue) != oldNode)
            {
                return false;
            }
        }
    }

    @Override
    public final QueueNode readFirst(NodeQueue nodeQueue)
    {
        // Leaves TOMBSTONE in place, so a later casFirstNode that expects any other node fails.
        return (QueueNode) listenersUpdater.getAndSet(nodeQueue, QueueNode.TOMBSTONE);
    }

    @Override
    public final void setWaiter(WaiterNode waiterNode, Thread thread)
    {
        // lazySet orders this store after earlier writes but does not force it to be seen at once
        // by other threads.
        threadUpdater.lazySet(waiterNode, thread);
    }

    @Override
    public final WaiterNode readNext(NodeQueue nodeQueue)
    {
        // Same swap as readFirst, but on the waiter field; the old waiter chain goes back to the
        // caller.
        return (WaiterNode) waitersUpdater.getAndSet(nodeQueue, WaiterNode.TOMBSTONE);
    }

    @Override
    public final void linkNodes(WaiterNode node, WaiterNode next)
    {
        nextUpdater.lazySet(node, next);
    }
}
