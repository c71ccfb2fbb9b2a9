/*
 * Value object pairing a ByteBuffer with a sequence number, compared by both.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class SequencedBuffer {
    public final ByteBuffer data;
    public final int sequence;

    public SequencedBuffer(ByteBuffer data, int sequence) {
        this.data = data;
        this.sequence = sequence;
    }

    /**
     * ByteBuffer equality compares remaining contents, so moving a buffer's position can change
     * whether two items are equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SequencedBuffer) {
                SequencedBuffer that = (SequencedBuffer) other;
                if (data.equals(that.data) && sequence == that.sequence) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines as data hash × 31 + sequence; for example, a data hash of 2 and a sequence of 5
     * give 67.
     */
    @Override
    public final int hashCode() {
        int result = data.hashCode() * 31;
        return Integer.hashCode(sequence) + result;
    }

    @Override
    public final String toString() {
        return StringBuilderUtil.appendIntAndChar(new StringBuilder("DataPacketItem(data=").append(data).append(", sequence="), sequence, ')');
    }
}
