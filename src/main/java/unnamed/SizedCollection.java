/*
 * Abstract collection whose final size() delegates to the subclass's getSize(). The int
 * constructor ignores its argument.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class SizedCollection extends AbstractCollection implements Collection, CollectionMarker {

   public SizedCollection() {
   }

   public abstract int getSize();

   @Override
   public final int size() {
      return getSize();
   }

   public SizedCollection(int marker) {
   }
}
