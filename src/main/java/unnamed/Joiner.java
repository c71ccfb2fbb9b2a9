/*
 * Appends the elements of an iterator to a StringBuilder, with the stored separator between
 * elements. CharSequence elements are appended directly and other elements through toString(). An
 * empty iterator appends nothing, and for example a, b, c with ", " gives "a, b, c".
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public final class Joiner
{
    public String separator;

    public Joiner(String separator, boolean skipNulls) {
        this.separator = separator;
    }

    public void appendTo(StringBuilder stringBuilder, Iterator iterator) {
        try {
            if (iterator.hasNext()) {
                Object next = iterator.next();
                // getClass() dereferences the element, so a null element throws
                // NullPointerException instead of appending "null".
                next.getClass();
                if (!(next instanceof CharSequence)) {
                    ((Appendable) stringBuilder).append(next.toString());
                } else {
                    ((Appendable) stringBuilder).append((CharSequence) next);
                }
                while (iterator.hasNext()) {
                    ((Appendable) stringBuilder).append(this.separator);
                    Object part = iterator.next();
                    part.getClass();

                    if (!(part instanceof CharSequence)) {
                        ((Appendable) stringBuilder).append(part.toString());
                    } else {
                        ((Appendable) stringBuilder).append((CharSequence) part);
                    }
                }
            }
        } catch (IOException e) {
            // Reached only through the Appendable signature; StringBuilder's append does not throw
            // IOException.
            ErrorThrowingAdapter.throwAssertion(e);
        }
    }

    public Joiner() {
    }
}
