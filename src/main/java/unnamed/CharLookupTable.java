/*
 * Holds one character with its child nodes, and on construction scans the children for each code
 * from 0 to 255 to find the single child with that character. A code that appears in no child, or
 * in two or more, maps to null, and characters above 255 get no slot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CharLookupTable {
   public final char character;
   public final List nodes;
   public final ArrayList nodeList;

   public CharLookupTable(char character, List nodes, ArrayList nodeList) {
      this.character = character;
      this.nodes = nodes;
      this.nodeList = nodeList;
      CharLookupTable[] table = new CharLookupTable[256];
      for (int code = 0; code < 256; code++) {
         ArrayList children = this.nodeList;
         int size = children.size();
         Object match = null;
         boolean found = false;
         int index = 0;
         Object candidate = null;
         // Keeps the single child for this character, or null when none or several match.
         while (true) {
            if (index >= size) {
               if (found) {
                  match = candidate;
               }
               break;
            }
            Object child = children.get(index);
            index++;
            // Two children with 'a' end the scan at the second one and leave code 97 null.
            if (((CharLookupTable) child).character != code) {
               continue;
            }
            if (found) {
               break;
            }
            found = true;
            candidate = child;
         }
         table[code] = (CharLookupTable) match;
      }
   }
}
