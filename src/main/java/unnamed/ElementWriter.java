package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Declares hooks for writing a kotlinx.serialization structure: a per-descriptor check on whether
 * to encode elements, writing element i with its serializer, and closing the structure.
 */
public interface ElementWriter {

    public abstract void encodeElement(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object obj);

    public abstract void endStructure(SerialDescriptor serialDescriptor);

    public abstract boolean shouldEncodeElement(SerialDescriptor serialDescriptor);
}
