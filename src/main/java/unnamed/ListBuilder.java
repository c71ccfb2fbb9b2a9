/*
 * Wraps an ItemList message held in the inherited instance field. Getters read straight from that
 * message, and each setter or adder here calls ensureMutable before writing to it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListBuilder extends ProtoBuilder {
   public final List getItemsList() {
      // Returns a read-only view, so callers must use addItems or addItemsFrom to change the list.
      return Collections.unmodifiableList(((ItemList)this.instance).getItemsList());
   }

   public final int getItemsCount() {
      return ((ItemList)this.instance).getItemsCount();
   }

   public final ListItem getItems(int index) {
      return ((ItemList)this.instance).getItems(index);
   }

   public final void addItems(ListItem inner) {
      // Every write in this class is preceded by this call; the reads skip it.
      this.ensureMutable();
      ((ItemList)this.instance).addItems(inner);
   }

   /**
    * Builds the DSL object into a ListItem first, then adds it the same way addItems does.
    */
   public final void addItemsFrom(ListItemDsl protoDsl) {
      this.ensureMutable();
      ((ItemList)this.instance).addItems((ListItem)protoDsl.build());
   }

   public final void setCount(int value) {
      this.ensureMutable();
      ((ItemList)this.instance).setCount(value);
   }

   public final String getTitle() {
      return ((ItemList)this.instance).getTitle();
   }

   public final void setTitle(String value) {
      this.ensureMutable();
      ((ItemList)this.instance).setTitle(value);
   }

   public final long getCreatedAt() {
      return ((ItemList)this.instance).getCreatedAt();
   }

   public final long getUpdatedAt() {
      return ((ItemList)this.instance).getUpdatedAt();
   }

   public final void setCreatedAt(long value) {
      this.ensureMutable();
      ((ItemList)this.instance).setCreatedAt(value);
   }

   public final boolean hasLabel() {
      return ((ItemList)this.instance).hasLabel();
   }

   public final void setUpdatedAt(long value) {
      this.ensureMutable();
      ((ItemList)this.instance).setUpdatedAt(value);
   }

   public final boolean hasFlag() {
      return ((ItemList)this.instance).hasFlag();
   }

   public final long getDuration() {
      return ((ItemList)this.instance).getDuration();
   }

   public ListBuilder(ProtoMessageBase builder) {
      super(builder);
   }
}
