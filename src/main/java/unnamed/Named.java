/*
 * Exposes a title and a name for an item.
 */
package unnamed;

public interface Named {
   String getTitle();

   String getName();
}
