/*
 * Serializable pair of strings that turns into a NamedPair during Java deserialization.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedPair implements Serializable {
   public SerializedPair(String first, String second) {
      this.first = first;
      this.second = second;
   }

   /**
    * Java serialization calls readResolve after reading, so readers receive a NamedPair holding
    * the same two strings.
    */
   private final Object readResolve() {
      return new NamedPair(this.first, this.second);
   }

   public final String first;
   public final String second;
}
