/*
 * Matches the list's bottom padding to the input box's current height, keeps the other three
 * paddings, and scrolls the list to make up for the change.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import zendesk.classic.messaging.ui.InputBox;

public final class InputBoxPaddingUpdater implements Runnable {
    public final MessagingScreen holder;
    public final int targetOffset;
    public final int currentOffset;

    public InputBoxPaddingUpdater(final MessagingScreen holder, final int targetOffset, final int currentOffset) {
        this.holder = holder;
        this.targetOffset = targetOffset;
        this.currentOffset = currentOffset;
    }

    @Override
    public final void run() {
        final ListBinding binding = (ListBinding) holder.listBinding;
        final int left = ((RecyclerView)binding.list).getPaddingLeft();
        final int right = ((RecyclerView)binding.list).getPaddingRight();
        final int top = ((RecyclerView)binding.list).getPaddingTop();
        final int height = ((InputBox)holder.inputBox).getHeight();
        // Pads and scrolls only when the height differs from the current bottom padding; with
        // targetOffset 300 and currentOffset 120 the list scrolls by 180 pixels, and a repeat run
        // at the same height does nothing.
        if (height != ((RecyclerView)binding.list).getPaddingBottom()) {
            ((RecyclerView)binding.list).setPadding(left, top, right, height);
            ((RecyclerView)binding.list).scrollBy(0, targetOffset - currentOffset);
        }
    }
}
