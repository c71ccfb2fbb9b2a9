/*
 * Serves as an unbounded bit set made of chained 64-bit words: bits holds indexes 0 to 63, and
 * next points to the following GrowableBitSet, which ensureNext adds. Each bit method subtracts 64
 * per hop down the chain, and insert and remove shift bits across word boundaries. The other
 * constructors reuse bits and next as plain holders, tagged by kind; onError expects the kind 3
 * layout.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class GrowableBitSet implements ResultCallback {
    public final int kind;
    /**
     * Bit-set word for indexes 0 to 63; a value or timestamp for the other kinds.
     */
    public long bits;
    /**
     * Next word in bit-set mode; otherwise whatever object the constructor stored.
     */
    public Object next;

    public GrowableBitSet(ItemField field) {
        this.kind = 4;
        Guards.checkNotNull(field);
        this.next = field;
    }

    public GrowableBitSet(long value, Integer tag) {
        this.kind = 0;
        this.bits = value;
        this.next = tag;
    }

    public GrowableBitSet() {
        this.kind = 1;
        this.bits = 0L;
    }

    public GrowableBitSet(AppComponent2 interactor, long timestamp) {
        kind = 3;
        next = interactor;
        bits = timestamp;
    }

    public GrowableBitSet(List list) {
        kind = 2;
        list.getClass();
        next = list;
        bits = System.currentTimeMillis();
    }

    /**
     * Clearing beyond the end of the chain does nothing, since missing words hold only zeros.
     */
    public void clearBit(int index) {
        if (index >= 64) {
            GrowableBitSet nextSet = (GrowableBitSet)this.next;
            if (nextSet != null) {
                nextSet.clearBit(index - 64);
            }
        } else {
            this.bits &= ~(1L << index);
        }

    }

    /**
     * Counts set bits strictly below index. For example, bits 0b1011 with index 2 are masked with
     * 0b11 and give 2, while index 70 adds this word's full count to the next word's count below
     * 6.
     */
    public int countBitsBefore(int index) {
        GrowableBitSet nextSet = (GrowableBitSet)this.next;
        if (nextSet == null) {
            if (index >= 64) {
                return Long.bitCount(this.bits);
            } else {
                long lowMask = (1L << index) - 1L;
                return Long.bitCount(this.bits & lowMask);
            }
        } else {
            int count;
            if (index < 64) {
                count = Long.bitCount(this.bits & (1L << index) - 1L);
            } else {
                count = nextSet.countBitsBefore(index - 64);
                count = Long.bitCount(this.bits) + count;
            }

            return count;
        }
    }

    public void ensureNext() {
        if ((GrowableBitSet)this.next == null) {
            this.next = new GrowableBitSet();
        }

    }

    /**
     * Reading past the end allocates empty successor words, so a read can lengthen the chain.
     */
    public boolean getBit(int index) {
        boolean set = false;
        if (index >= 64) {
            this.ensureNext();
            set = ((GrowableBitSet)this.next).getBit(index - 64);
        } else if ((this.bits & 1L << index) != 0L) {
            set = true;
        }

        return set;
    }

    public void insertBit(int index, boolean value) {
        if (index >= 64) {
            this.ensureNext();
            ((GrowableBitSet)this.next).insertBit(index - 64, value);
        } else {
            boolean carry;
            long current = this.bits;
            if ((Long.MIN_VALUE & current) != 0L) {
                carry = true;
            } else {
                carry = false;
            }

            long lowMask = (1L << index) - 1L;
            // Keeps the bits below index and shifts the rest up one; for example, bits 0b101 with
            // index 1 become 0b1001 before index 1 is set or cleared.
            this.bits = current & lowMask | (current & ~lowMask) << 1;
            if (value) {
                this.setBit(index);
            } else {
                this.clearBit(index);
            }

            // The bit shifted out of the top moves into the next word
            if (carry) {
                this.ensureNext();
            } else if ((GrowableBitSet)this.next == null) {
                return;
            }

            ((GrowableBitSet)this.next).insertBit(0, carry);
        }
    }

    public boolean removeBit(int index) {
        boolean wasSet;
        if (index >= 64) {
            this.ensureNext();
            wasSet = ((GrowableBitSet)this.next).removeBit(index - 64);
        } else {
            long mask = 1L << index;
            wasSet = true;
            if ((this.bits & mask) == 0L) {
                wasSet = false;
            }

            long cleared = this.bits & ~mask;
            this.bits = cleared;
            long lowMask = mask - 1L;
            // The removed bit was cleared first, so the bit rotated into position 63 is always 0;
            // for example, bits 0b1101 with index 2 become 0b101.
            this.bits = cleared & lowMask | Long.rotateRight(~lowMask & cleared, 1);
            GrowableBitSet nextSet = (GrowableBitSet)this.next;
            if (nextSet != null) {
                // The lowest bit of the next word moves into the top bit
                if (nextSet.getBit(0)) {
                    this.setBit(63);
                }

                ((GrowableBitSet)this.next).removeBit(0);
            }
        }

        return wasSet;
    }

    public void clearAll() {
        this.bits = 0L;
        GrowableBitSet nextSet = (GrowableBitSet)this.next;
        if (nextSet != null) {
            nextSet.clearAll();
        }

    }

    public void setBit(int index) {
        if (index >= 64) {
            this.ensureNext();
            ((GrowableBitSet)this.next).setBit(index - 64);
        } else {
            this.bits = 1L << index | this.bits;
        }

    }

    /**
     * Expects next to be an AppComponent2 whose memoryTimestamp is an AtomicLong; the exception is
     * ignored, and the stored timestamp is written.
     */
    @Override
    public void onError(Exception e) {
        AppComponent2 interactor = (AppComponent2) this.next;
        long timestamp = this.bits;
        ((AtomicLong) interactor.memoryTimestamp).set(timestamp);
    }

    /**
     * Kind 1 prints the words from the far end of the chain first, joined by "xx", as unpadded
     * binary; for example, a lone word of 5 prints "101".
     */
    @Override
    public String toString() {
        switch(this.kind) {
            case 1:
                return (GrowableBitSet)this.next == null ? Long.toBinaryString(this.bits) : this.next.toString() + "xx" + Long.toBinaryString(this.bits);
            default:
                return super.toString();
        }
    }
}
