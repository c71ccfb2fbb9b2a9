/*
 * Static arrays of integer attribute ids, grouped in sets of one, three and four entries.
 */
package unnamed;

public abstract class ThemeAttrIds {

   public static final int[] tripleAttrs = new int[] {2130968701, 2130969067, 2130969656};
   public static final int[] singleAttr = new int[] {2130969555};
   public static final int[] quadAttrs = new int[] {2130969888, 2130969889, 2130969890, 2130969891};
   public static final int[] otherSingleAttr = new int[] {2130969069};
}
