/*
 * Queued scroll request that scrolls the owner's scroller to index, with value as a float offset
 * plus 0.99. If the owner has no layout yet, it adds a fresh copy of itself to
 * owner.pendingActions to retry later.
 */
package unnamed;

public final class DeferredScrollTask implements QueuedAction {
   public DeferredScrollTask(ScrollHost owner, int index, int value) {
      this.owner = owner;
      this.index = index;
      this.value = value;
   }

   @Override
   public final void run() {
      LayoutState target = this.owner.layout;
      int i = this.index;
      int v = this.value;
      // retry later when no layout is attached yet
      if (target == null) {
         this.owner.pendingActions.add(new DeferredScrollTask(this.owner, i, v));
      } else {
         // The 0.99 is added to the offset, so a value of 5 is passed as 5.99.
         this.owner.scroller.scrollTo(i, (float)v + 0.99F);
      }
   }

   public final ScrollHost owner;
   public final int index;
   public final int value;
}
