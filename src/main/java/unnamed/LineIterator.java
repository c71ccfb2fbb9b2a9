package unnamed;

import java.util.Iterator;

/**
 * Iterates over the lines of a string, splitting on "\n", "\r" and "\r\n".
 */
public final class LineIterator implements Iterator, ReadOnlyMarker {
    /** 0 = next line not searched yet, 1 = next line found, 2 = no more lines. */
    public int hasNextState;

    /** Start of the next unread line. */
    public int position;

    /** End (exclusive) of the line found by {@link #hasNext()}. */
    public int lineEnd;

    /** Length of the delimiter after the found line, or -1 if the line ends the string. */
    public int separatorLength;

    public final String string;

    public LineIterator(String string) {
        this.string = string;
    }

    @Override
    public final boolean hasNext() {
        // The cached result lets repeated hasNext() calls skip a rescan.
        int state = hasNextState;
        if (state != 0) {
            return state == 1;
        }
        // Length 2 fits "\r\n". It becomes 1 for a lone delimiter and -1 when the string ends
        // first.
        int delimiterLength = 2;
        // A negative length means the previous line ended the string. An empty string therefore
        // yields one empty line, and a trailing delimiter yields a final empty line.
        if (separatorLength < 0) {
            hasNextState = 2;
            return false;
        }
        String text = string;
        int end = text.length();
        int currentOffset = position;
        int textLength = text.length();
        while (true) {
            if (currentOffset >= textLength) {
                delimiterLength = -1;
                break;
            }
            char it = text.charAt(currentOffset);
            if (it != '\n' && it != '\r') {
                currentOffset++;
                continue;
            }
            int nextOffset;
            // A lone '\r' or '\n' is a one-char delimiter; "\r\n" keeps the length 2.
            if (it != '\r' || (nextOffset = currentOffset + 1) >= text.length() || text.charAt(nextOffset) != '\n') {
                delimiterLength = 1;
            }
            end = currentOffset;
            break;
        }
        hasNextState = 1;
        separatorLength = delimiterLength;
        lineEnd = end;
        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Resetting the state makes the next hasNext() scan from the new position.
            hasNextState = 0;
            int lineEnd = this.lineEnd;
            int start = position;
            // Skips past the delimiter. After the last line the position is never read again.
            position = separatorLength + lineEnd;
            return string.subSequence(start, lineEnd).toString();
        }
        Iterators.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
