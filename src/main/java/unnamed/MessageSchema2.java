/*
 * Contract for per-type message operations: creating an instance, merging from another message, a
 * reader or a byte range with parse registers, writing, sizing, freezing, initialization checks,
 * and value-based equality and hashing.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema2 {
    ProtoMessageBase newInstance();

    void makeImmutable(Object obj);

    void writeTo(Object obj, MessageWriter writer) throws IOException;

    void mergeFrom(Object obj, Object obj2);

    int getSerializedSize(SizedMessage message);

    boolean isInitialized(Object obj);

    void mergeFrom(Object obj, MessageReader reader, ExtensionLookup extensionLookup) throws IOException;

    void mergeFrom(Object obj, byte[] bArr, int i, int i2, ParseRegisters registers) throws ProtoParseException;

    int hashCode(ProtoMessageBase protoMessageBase);

    boolean equals(ProtoMessageBase protoMessageBase, ProtoMessageBase protoMessageBase2);
}
