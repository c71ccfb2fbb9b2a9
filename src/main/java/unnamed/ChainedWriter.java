/*
 * Abstract writer holding a parent link; subclasses write byte arrays to a ByteOutput, and
 * DEFAULT_INSTANCE is a parentless WriterNode.
 */
package unnamed;

public abstract class ChainedWriter {
    public static final WriterNode DEFAULT_INSTANCE = new WriterNode(null, 0, 0);
    public final ChainedWriter parent;

    public ChainedWriter(ChainedWriter chainedWriter) {
        this.parent = chainedWriter;
    }

    public abstract void write(ByteOutput output, byte[] bArr);
}
