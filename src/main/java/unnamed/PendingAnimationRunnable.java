/*
 * Runs one queued batch of list item animations for a ListItemAnimator, chosen by kind: 0 replays
 * pending moves and any other kind replays pending additions. Each batch starts every entry in
 * list order, then empties the list and removes it from the owner's matching collection of
 * batches, so a batch runs only once.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingAnimationRunnable implements Runnable {
    public final int kind;
    public final ListItemAnimator owner;
    public final ArrayList list; // pending moves or pending additions

    public PendingAnimationRunnable(ListItemAnimator owner, ArrayList pendingList, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.list = pendingList;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int index;
        int size;
        ArrayList list = this.list;
        switch (kind) {
            // pending additions
            default: {
                for (index = 0, size = list.size(); index < size; index++) {
                    Object localObject = list.get(index);
                    this.owner.animateAddImpl((androidx.recyclerview.widget.g) localObject);
                }
                // Clearing waits until the loop ends, because the size was read once before it.
                list.clear();
                this.owner.mAdditionsList.remove(list);
                return;
            }

            // pending moves
            case 0: {
                for (index = 0, size = list.size(); index < size; index++) {
                    // Each MoveInfo carries the holder and its from and to coordinates, which are
                    // passed as they are to animateMoveImpl.
                    MoveInfo moveInfo = (MoveInfo) list.get(index);
                    ListItemAnimator animator = this.owner;
                    androidx.recyclerview.widget.g holder = moveInfo.holder;
                    animator.animateMoveImpl(holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY);
                }

                list.clear();
                this.owner.mMovesList.remove(list);
                return;
            }
        }
    }
}
