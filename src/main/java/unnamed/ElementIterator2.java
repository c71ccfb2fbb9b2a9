/*
 * Walks JSON values with one shared cursor: kind 0 yields each position of a JsonString, kind 1
 * yields each character as a one-character JsonString, and other kinds yield the elements of a
 * JsonArrayBuilder. The cursor advances only when next returns an element, and the target's length
 * or size is read again on every call.
 */
package unnamed;

import java.util.Iterator;

public final class ElementIterator2 implements Iterator {
    public final int kind;
    public final Object target;
    public int index;

    public ElementIterator2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.index < ((JsonString) this.target).value.length();
            case 1:
                return this.index < ((JsonString) this.target).value.length();
            default:
                return this.index < ((JsonArrayBuilder) this.target).size();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                int i = this.index;
                if (i < ((JsonString) this.target).value.length()) {
                    this.index = i + 1;
                    // Yields the position, not the character: for the value ab this gives 0 and
                    // then 1.
                    return new JsonString(String.valueOf(i));
                }
                ResponseDispatcher.throwNoSuchElement();
                return null;
            case 1:
                int i2 = this.index;
                if (i2 < ((JsonString) this.target).value.length()) {
                    this.index = i2 + 1;
                    // For the value ab this gives a and then b.
                    return new JsonString(String.valueOf(((JsonString) this.target).value.charAt(i2)));
                }
                ResponseDispatcher.throwNoSuchElement();
                return null;
            default:
                if (!hasNext()) {
                    // The capacity is the digit count of index plus 21, the length of the text Out
                    // of bounds index: with its trailing space, so index 7 gives 22.
                    StringBuilder sb = new StringBuilder(String.valueOf(this.index).length() + 21);
                    ErrorThrowingAdapter.throwNoSuchElement(StringBuilders.build(this.index, "Out of bounds index: ", sb));
                    return null;
                }
                JsonArrayBuilder jsonArrayBuilder = (JsonArrayBuilder) this.target;
                int i3 = this.index;
                this.index = i3 + 1;
                return jsonArrayBuilder.get(i3);
        }
    }
}
