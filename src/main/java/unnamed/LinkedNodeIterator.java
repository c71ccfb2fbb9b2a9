/*
 * Walks a LinkedNodeList from its head along next links while tolerating removals. As a
 * NodeRemovalListener, it moves its cursor back to the previous node when the current node is
 * removed, so the following next call steps on from that previous node.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends NodeRemovalListener implements Iterator {
    public LinkedNode current;
    public final LinkedNodeList list;
    /**
     * True while no node has been returned yet, or after the cursor fell back past the head, so
     * next starts again at list.head.
     */
    public boolean first = true;

    public LinkedNodeIterator(LinkedNodeList list) {
        this.list = list;
    }

    @Override // unnamed.NodeRemovalListener
    public final void onNodeRemoved(LinkedNode node) {
        LinkedNode removed = this.current;
        if (node == removed) {
            this.current = removed.previous;
            this.first = this.current == null;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // Before the first step, there is a next element when the list has a head; after it, there
        // is one only when the current node has a successor.
        if (this.first) {
            if (this.list.head != null) {
                return true;
            }
        } else {
            LinkedNode node = this.current;
            if (node != null && node.next != null) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.first) {
            this.first = false;
            this.current = this.list.head;
        } else {
            this.current = this.current == null ? null : this.current.next;
        }
        return this.current;
    }
}
