package unnamed;

/**
 * Holds two strings in final fields; equals and hashCode are Object's.
 */
public final class StringPair {
     public final String first;
     public final String second;

     public StringPair(String first, String second) {
          this.first = first;
          this.second = second;
     }
}
