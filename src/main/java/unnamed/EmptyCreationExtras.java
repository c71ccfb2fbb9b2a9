/*
 * One shared ExtrasBase instance with no members of its own, made at class load.
 */
package unnamed;

public final class EmptyCreationExtras extends ExtrasBase {
   public static final EmptyCreationExtras INSTANCE;

   static {
      INSTANCE = new EmptyCreationExtras();
   }
}
