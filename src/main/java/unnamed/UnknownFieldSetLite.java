/*
 * Set of protocol-buffer fields kept as two parallel arrays: tags, where each tag packs the field
 * number above a three-bit wire type, and values. Only the first count slots are in use. addField
 * appends when the set is mutable and grows both arrays through ensureCapacity. getSerializedSize
 * sums the encoded size of each field by wire type and memoizes the total, and writeTo emits the
 * fields in insertion order through the writer's CodedOutput. equals and hashCode compare only the
 * used slots.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSetLite {
    /**
     * Shared empty set; it is immutable, so addField on it goes to ErrorUtils.throwUnsupported.
     */
    public static final UnknownFieldSetLite EMPTY;
    /**
     * Number of slots in use; entries past it in tags and values are spare capacity.
     */
    public int count;
    public boolean mutable;
    /**
     * -1 means not yet computed, and getSerializedSize fills it in on its first call.
     */
    public int memoizedSize = -1;
    public int[] tags;
    /**
     * The value at the same index: Long for wire types 0 and 1, ByteStringValue for 2, a nested
     * UnknownFieldSetLite for 3, and Integer for 5.
     */
    public Object[] values;

    static {
        EMPTY = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
    }

    public UnknownFieldSetLite(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFieldSetLite newInstance() {
        // Starts with room for eight fields before ensureCapacity has to grow the arrays.
        return new UnknownFieldSetLite(0, new int[8], new Object[8], true);
    }

    public final int getSerializedSize() {
        int memoizedSize = this.memoizedSize;
        if (memoizedSize == -1) {
            int size = 0;

            for (int index = 0; index < this.count; index++) {
                int tag = this.tags[index];
                // Example: tag 26 gives field number 3 and wire type 2.
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                int tagSize;
                int valueSize;
                if (wireType != 0) {
                    int fieldSize;
                    if (wireType == 1) {
                        ((Long) this.values[index]).getClass();
                        // Fixed 64-bit field: the tag's varint size plus eight bytes, whatever the
                        // value.
                        fieldSize = CodedOutput.computeUInt32SizeNoTag(fieldNumber << 3) + 8;
                        size = fieldSize + size;
                        continue;
                    }

                    if (wireType == 2) {
                        ByteStringValue bytes = (ByteStringValue) this.values[index];
                        int bytesTagSize = CodedOutput.computeUInt32SizeNoTag(fieldNumber << 3);
                        int length = bytes.size();
                        // The byte length and running total go to SizeMath.addLengthDelimitedSize,
                        // whose return value becomes the new total.
                        size = SizeMath.addLengthDelimitedSize(length, length, bytesTagSize, size);
                        continue;
                    }

                    if (wireType != 3) {
                        if (wireType != 5) {
                            // Any wire type other than 0, 1, 2, 3 and 5 makes the size computation
                            // throw.
                            throw new IllegalStateException(new ProtoException());
                        }

                        ((Integer) this.values[index]).getClass();
                        // Fixed 32-bit field: the tag size plus four bytes.
                        fieldSize = CodedOutput.computeUInt32SizeNoTag(fieldNumber << 3) + 4;
                        size = fieldSize + size;
                        continue;
                    }

                    // A group is framed by a start tag and an end tag
                    int groupTagSize = CodedOutput.computeUInt32SizeNoTag(fieldNumber << 3);
                    tagSize = groupTagSize + groupTagSize;
                    // The nested set computes and memoizes its own size recursively.
                    valueSize = ((UnknownFieldSetLite) this.values[index]).getSerializedSize();
                } else {
                    long longValue = (Long) this.values[index];
                    tagSize = CodedOutput.computeUInt32SizeNoTag(fieldNumber << 3);
                    // Varint field: the tag size plus the varint length of the value.
                    valueSize = CodedOutput.computeUInt64SizeNoTag(longValue);
                }

                size = valueSize + tagSize + size;
            }

            this.memoizedSize = size;
            return size;
        }

        return memoizedSize;
    }

    public final void addField(int tag, Object value) {
        if (this.mutable) {
            // Capacity is grown before the write, so index count is always within both arrays.
            ensureCapacity(this.count + 1);
            int[] tags = this.tags;
            int count = this.count;
            tags[count] = tag;
            this.values[count] = value;
            this.count = count + 1;
        } else {
            // Immutable sets, such as EMPTY, reject additions.
            ErrorUtils.throwUnsupported();
        }
    }

    public final void writeTo(TaskCallback writer) throws FileBase {
        // Fields are written in the order they were added, so the output order follows the
        // addField calls.
        if (this.count != 0) {
            for (int index = 0; index < this.count; index++) {
                int tag = this.tags[index];
                Object value = this.values[index];
                int wireType = tag & 7;
                int fieldNumber = tag >>> 3;
                if (wireType != 0) {
                    if (wireType != 1) {
                        if (wireType != 2) {
                            // Wire type 3 is written as a start-group tag, then the nested set,
                            // then an end tag with wire type 4.
                            if (wireType != 3) {
                                if (wireType != 5) {
                                    // An unsupported wire type stops the write with an unchecked
                                    // exception, after any earlier fields have already been
                                    // written.
                                    ErrorUtils.throwUnchecked(new ProtoException());
                                    return;
                                }
                                int intValue = (Integer) value;
                                ((CodedOutput) writer.output).writeFixed32(fieldNumber, intValue);
                            } else {
                                ((CodedOutput) writer.output).writeTag(fieldNumber, 3);
                                ((UnknownFieldSetLite) value).writeTo(writer);
                                ((CodedOutput) writer.output).writeTag(fieldNumber, 4);
                            }
                        } else {
                            ByteStringValue bytes = (ByteStringValue) value;
                            ((CodedOutput) writer.output).writeBytes(fieldNumber, bytes);
                        }
                    } else {
                        long longValue = (Long) value;
                        ((CodedOutput) writer.output).writeFixed64(fieldNumber, longValue);
                    }
                } else {
                    long longValue = (Long) value;
                    ((CodedOutput) writer.output).writeUInt64(fieldNumber, longValue);
                }
            }
        }
    }

    public final void ensureCapacity(int minCapacity) {
        int[] tags = this.tags;
        if (minCapacity > tags.length) {
            int count = this.count;
            // Grows by half: with count 8 and a need of 9, capacity becomes 12, and any result
            // below 8 is raised to 8.
            int grown = count / 2 + count;
            if (grown >= minCapacity) {
                minCapacity = grown;
            }

            if (minCapacity < 8) {
                minCapacity = 8;
            }

            // Both arrays get the same new length so their indices stay paired.
            this.tags = Arrays.copyOf(tags, minCapacity);
            this.values = Arrays.copyOf(this.values, minCapacity);
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Equal when the counts match and the first count tags and values match pairwise; spare
        // capacity is ignored.
        if (this != other) {
            if (other != null && other instanceof UnknownFieldSetLite) {
                UnknownFieldSetLite that = (UnknownFieldSetLite) other;
                int count = this.count;
                if (count == that.count) {
                    int[] tags = this.tags;
                    int[] otherTags = that.tags;

                    for (int i = 0; i < count; i++) {
                        if (tags[i] != otherTags[i]) {
                            return false;
                        }
                    }

                    Object[] values = this.values;
                    Object[] otherValues = that.values;
                    int valueCount = this.count;

                    for (int i = 0; i < valueCount; i++) {
                        if (!values[i].equals(otherValues[i])) {
                            return false;
                        }
                    }

                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int count = this.count;
        // Mixes the count, tags and values in that order with multiplier 31 over the used slots
        // only, matching equals. Example: an empty set gives (527*31+17)*31+17 = 506991.
        int result = count + 527;
        int[] tags = this.tags;
        int valueIndex = 0;
        int valuesHash = 17;
        int tagsHash = 17;

        for (int i = 0; i < count; i++) {
            tagsHash = tagsHash * 31 + tags[i];
        }

        int combined = (result * 31 + tagsHash) * 31;
        Object[] values = this.values;
        int valueCount = this.count;

        for (; valueIndex < valueCount; valueIndex++) {
            valuesHash = valuesHash * 31 + values[valueIndex].hashCode();
        }

        return combined + valuesHash;
    }
}
