/*
 * Lazy iterator that splits input on a single separator character, taken from the match field of
 * iterator.target. It can skip empty tokens and stop splitting once a limit is reached. hasNext
 * computes the next token at most once and caches it in nextToken; next returns the cached token
 * and resets the state, so the next hasNext computes again. searchStart is the index where the
 * next search begins, or -1 once input is used up. State 2 means compute on demand, 4 means
 * computing, 1 means a token is ready and 3 means finished.
 */
package unnamed;

import java.util.Iterator;

public final class StringSplitIterator implements Iterator {

   public String nextToken;

   public StringSplitIterator(final MultiRoleHandler iterator, final TaskBuilder options, final String input) {
      this.iterator = iterator;
      this.state = 2;
      this.searchStart = 0;
      // Collaborator values are copied from the options object once, at construction.
      this.offsets = (CharPredicate) options.trimmer;
      this.ignoreEmpty = options.omitEmpty;
      this.limit = options.limit;
      this.input = input;
   }

   @Override
   public final boolean hasNext() {
      int state = this.state;
      // Reaching hasNext while already computing (state 4) fails through Checks.failState.
      if (state != 4) {
         int ordinal = StringUtils.ordinalOf(state);
         if (ordinal != 0) {
            if (ordinal != 2) {
               this.state = 4;
               int start = this.searchStart;
               String token;
               while (true) {
                  int end = this.searchStart;
                  // A searchStart of -1 means all input has been consumed, so iteration ends with
                  // state 3.
                  if (end == -1) {
                     this.state = 3;
                     token = null;
                     break;
                  }
                  SingleCharPredicate separator = (SingleCharPredicate) this.iterator.target;
                  String input = this.input;
                  int length = input.length();
                  // end must lie between 0 and the input length; a trailing separator leaves end
                  // equal to length, which is allowed.
                  Bounds.checkPosition(end, length);
                  // find the next separator character
                  while (true) {
                     if (end >= length) {
                        end = -1;
                        break;
                     }
                     if (input.charAt(end) == separator.match) {
                        break;
                     }
                     end++;
                  }
                  // With no separator left, the token runs to the end of input and the iterator is
                  // marked exhausted. For example, "a," with separator ',' yields "a" and then an
                  // empty final token.
                  if (end == -1) {
                     end = input.length();
                     this.searchStart = -1;
                  } else {
                     this.searchStart = end + 1;
                  }
                  int next = this.searchStart;
                  // If the search did not advance past start, it moves one character ahead, giving
                  // up after the end of input, so the loop cannot spin.
                  if (next == start) {
                     next++;
                     this.searchStart = next;
                     if (next > input.length()) {
                        this.searchStart = -1;
                     }
                     continue;
                  }
                  CharPredicate offsets = this.offsets;
                  if (start < end) {
                     input.charAt(start);
                     offsets.getClass();
                  }
                  if (end > start) {
                     input.charAt(end - 1);
                     offsets.getClass();
                  }
                  // Empty tokens are skipped when ignoreEmpty is set, e.g. "a,,b" yields "a" and
                  // "b".
                  if (this.ignoreEmpty && start == end) {
                     start = this.searchStart;
                     continue;
                  }
                  int limit = this.limit;
                  // When only one token remains allowed, it takes the rest of the input. With
                  // limit 2, "a,b,c" yields "a" and then "b,c".
                  if (limit == 1) {
                     end = input.length();
                     this.searchStart = -1;
                     if (end > start) {
                        input.charAt(end - 1);
                        offsets.getClass();
                     }
                  } else {
                     this.limit = limit - 1;
                  }
                  token = input.subSequence(start, end).toString();
                  break;
               }
               this.nextToken = token;
               if (this.state != 3) {
                  this.state = 1;
                  return true;
               }
               return false;
            }
            return false;
         }
         return true;
      }
      Checks.failState();
      return false;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         // Back to state 2, so the following hasNext computes a new token; nextToken is cleared so
         // the returned string is not held.
         this.state = 2;
         String token = this.nextToken;

         this.nextToken = null;
         return token;
      }
      // With no token left, next throws through ResponseDispatcher.throwNoSuchElement.
      ResponseDispatcher.throwNoSuchElement();
      return null;
   }

   public final CharPredicate offsets;
   public final boolean ignoreEmpty;
   public final String input;
   public final MultiRoleHandler iterator;
   public int limit;
   public int searchStart;
   public int state;
}
