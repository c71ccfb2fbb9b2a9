/*
 * Holds the result of a list diff: the runs of matched items (diagonals) plus one status array per
 * list, and replays them as list update events. The constructor adds empty sentinel diagonals at
 * both ends, marks every item on a diagonal, and then pairs unmatched old and new items that are
 * the same item as moves. dispatchUpdatesTo walks the diagonals from last to first and emits
 * removals, insertions, moves and changes through a batching callback. While it does so, a deque
 * of pending moves holds each move whose other end has not been reached yet.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class DiffResult {

   public final boolean detectMoves;
   public final int oldListSize;
   public final int newListSize;
   public final ArrayList snakes;
   /**
    * Each entry packs the matched position in the other list shifted left by 4, with flag bits in
    * the low 4 bits; 0 means unmatched. Example: old item 3 matched to unchanged new item 5 stores
    * 5 << 4 | 1 = 81.
    */
   public final int[] oldItemStatuses;
   public final int[] newItemStatuses;
   public final DiffCallback callback;

   public DiffResult(DiffCallback callback, ArrayList snakes, int[] oldItemStatuses, int[] newItemStatuses) {
      this.snakes = snakes;
      this.oldItemStatuses = oldItemStatuses;
      this.newItemStatuses = newItemStatuses;
      // The arrays come from the caller and are cleared here; each must be at least as long as its
      // list, or the marking loops index past the end.
      Arrays.fill(this.oldItemStatuses, 0);
      Arrays.fill(this.newItemStatuses, 0);
      this.callback = callback;
      this.oldListSize = callback.getOldListSize();
      this.newListSize = callback.getNewListSize();
      // Always true, so the move search below always runs.
      this.detectMoves = true;
      Diagonal first = this.snakes.isEmpty() ? null : (Diagonal) this.snakes.get(0);
      if (first == null || first.x != 0 || first.y != 0) {
         this.snakes.add(0, new Diagonal(0, 0, 0));
      }

      this.snakes.add(new Diagonal(this.oldListSize, this.newListSize, 0));

      // Items on a diagonal are flagged 1 when unchanged and 2 when their contents changed
      Iterator diagonals = this.snakes.iterator();
      while (diagonals.hasNext()) {
         Diagonal diagonal = (Diagonal) diagonals.next();
         for (int i = 0; i < diagonal.size; ++i) {
            int oldPos = diagonal.x + i;
            int newPos = diagonal.y + i;
            int flag = this.callback.areContentsTheSame(oldPos, newPos) ? 1 : 2;
            this.oldItemStatuses[oldPos] = newPos << 4 | flag;
            this.newItemStatuses[newPos] = oldPos << 4 | flag;
         }
      }

      if (this.detectMoves) {
         int oldPos = 0;
         Iterator snakeIterator = this.snakes.iterator();
         while (snakeIterator.hasNext()) {
            Diagonal snake = (Diagonal) snakeIterator.next();

            // Visits only the old positions in the gap before this snake that are still unmarked.
            for (; oldPos < snake.x; ++oldPos) {
               if (this.oldItemStatuses[oldPos] == 0) {
                  Iterator candidates = this.snakes.iterator();
                  int pos = 0;

                  // Moved items are flagged 8 when unchanged and 4 when their contents changed
                  search:
                  while (candidates.hasNext()) {
                     Diagonal candidate = (Diagonal) candidates.next();

                     // Candidate new positions come only from gaps between diagonals and must
                     // still be unmarked; the first item that areItemsTheSame accepts ends the
                     // search. An old item with no match keeps status 0 and is later emitted as a
                     // removal.
                     for (; pos < candidate.y; ++pos) {
                        if (this.newItemStatuses[pos] == 0 && this.callback.areItemsTheSame(oldPos, pos)) {
                           int flag;
                           if (this.callback.areContentsTheSame(oldPos, pos)) {
                              flag = 8;
                           } else {
                              flag = 4;
                           }

                           this.oldItemStatuses[oldPos] = pos << 4 | flag;
                           this.newItemStatuses[pos] = flag | oldPos << 4;
                           break search;
                        }
                     }

                     // Jumps past the candidate's own run, so positions already matched on a
                     // diagonal are not rechecked.
                     pos = candidate.size + candidate.y;
                  }
               }
            }

            // Moves the scan to just past this snake's items, so the next gap starts there.
            oldPos = snake.size + snake.x;
         }
      }
   }

   /**
    * Removes and returns the first pending move whose position equals pos and whose removal flag
    * equals the given boolean, or returns null. Only the entries after the match have currentPos
    * shifted, by -1 when the flag is true and by +1 when it is false. When nothing matches, the
    * iterator is already exhausted and no entry is shifted.
    */
   public static PendingMove findAndRemoveMatchingItem(ArrayDeque deque, int pos, boolean addition) {
      Iterator it = deque.iterator();

      PendingMove result;
      while(true) {
         if(!it.hasNext()) {
            result = null;
            break;
         }

         result = (PendingMove)it.next();
         if(result.posInOwnerList == pos && result.removal == addition) {
            it.remove();
            break;
         }
      }

      while(it.hasNext()) {
         PendingMove remaining = (PendingMove)it.next();
         if(addition) {
            --remaining.currentPos;
         } else {
            ++remaining.currentPos;
         }
      }

      return result;
   }

   public final void dispatchUpdatesTo(UpdateCallback adapterListUpdateCallback) {
      // Events pass through a BatchingUpdateCallback, which is reused when one is given; the
      // dispatchLastEvent call at the end emits whatever it still holds.
      BatchingUpdateCallback updateCallback = adapterListUpdateCallback instanceof BatchingUpdateCallback ? (BatchingUpdateCallback)adapterListUpdateCallback : new BatchingUpdateCallback(adapterListUpdateCallback);
      ArrayDeque postponedUpdates = new ArrayDeque();
      ArrayList snakes = this.snakes;
      int currentListSize = this.oldListSize;
      int posNew = this.newListSize;
      int posOld = currentListSize;

      // Walking from the last diagonal backwards means an event at a position never shifts the
      // positions still to be processed, which all lie before it; currentListSize follows the
      // list's size as events are applied.
      for (int index = snakes.size() - 1; index >= 0; --index) {
         Diagonal diagonal = (Diagonal) snakes.get(index);
         int endX = diagonal.x + diagonal.size;
         int endY = diagonal.y + diagonal.size;

         while (posOld > endX) {
            --posOld;
            int status = this.oldItemStatuses[posOld];
            // Masking with 12 picks out the move flags 4 and 8; any other status here is a plain
            // removal.
            if ((status & 12) != 0) {
               int newPos = status >> 4;
               PendingMove update = findAndRemoveMatchingItem(postponedUpdates, newPos, false);
               if (update != null) {
                  // Pending positions count from the end of the current list: with currentListSize
                  // 10 and currentPos 2, the target is 10 - 2 - 1 = 7.
                  int updatedNewPos = currentListSize - update.currentPos - 1;
                  updateCallback.onMoved(posOld, updatedNewPos);
                  if ((status & 4) != 0) {
                     updateCallback.onChanged(updatedNewPos, 1, this.callback.getChangePayload(posOld, newPos));
                  }
               } else {
                  // The new end of this move has not been reached yet, so it is postponed with its
                  // distance from the end of the list.
                  postponedUpdates.add(new PendingMove(posOld, currentListSize - posOld - 1, true));
               }
            } else {
               updateCallback.onRemoved(posOld, 1);
               --currentListSize;
            }
         }

         while (posNew > endY) {
            --posNew;
            int status = this.newItemStatuses[posNew];
            if ((status & 12) != 0) {
               int oldPos = status >> 4;
               PendingMove update = findAndRemoveMatchingItem(postponedUpdates, oldPos, true);
               if (update == null) {
                  // Postponed until the old end of the move is reached; unmatched new items are
                  // inserted at posOld, which is where the current list lines up with this gap.
                  postponedUpdates.add(new PendingMove(posNew, currentListSize - posOld, false));
               } else {
                  updateCallback.onMoved(currentListSize - update.currentPos - 1, posOld);
                  if ((status & 4) != 0) {
                     updateCallback.onChanged(posOld, 1, this.callback.getChangePayload(oldPos, posNew));
                  }
               }
            } else {
               updateCallback.onInserted(posOld, 1);
               ++currentListSize;
            }
         }

         int diagonalNewPos = diagonal.y;
         int diagonalOldPos = diagonal.x;
         for (int i = 0; i < diagonal.size; ++i) {
            // Only flag 2 exactly (unchanged position, changed contents) emits a change here;
            // moved items report their changes when the move is emitted.
            if ((this.oldItemStatuses[diagonalOldPos] & 15) == 2) {
               updateCallback.onChanged(diagonalOldPos, 1, this.callback.getChangePayload(diagonalOldPos, diagonalNewPos));
            }

            ++diagonalOldPos;
            ++diagonalNewPos;
         }

         // The next, earlier diagonal's gaps end where this diagonal starts.
         posNew = diagonal.y;
         posOld = diagonal.x;
      }

      updateCallback.dispatchLastEvent();
   }
}
