/*
 * Immutable value describing one stack frame, made of a program counter, a symbol, a file, an
 * offset and an importance rank, with value-based toString, equals and hashCode. symbol is
 * dereferenced in equals and hashCode, so it must be non-null there. file may be null and is
 * compared and hashed null-safely.
 */
package unnamed;

public final class StackFrame extends Frame {
  public final long pc;
  public final String symbol;
  public final String file;
  public final long offset;
  public final int importance;

  public StackFrame(
      final long pc,
      final String symbol,
      final String file,
      final long offset,
      final int importance) {
    this.pc = pc;
    this.symbol = symbol;
    this.file = file;
    this.offset = offset;
    this.importance = importance;
  }

  @Override
  public String toString() {
    // Produces, for example, Frame{pc=4096, symbol=main, file=null, offset=16, importance=2}; a
    // null file prints as null.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Frame{");
    stringBuilder.append("pc=");
    stringBuilder.append(pc);
    stringBuilder.append(", ");
    stringBuilder.append("symbol=");
    stringBuilder.append(symbol);
    stringBuilder.append(", ");
    stringBuilder.append("file=");
    stringBuilder.append(file);
    stringBuilder.append(", ");
    stringBuilder.append("offset=");
    stringBuilder.append(offset);
    stringBuilder.append(", ");
    stringBuilder.append("importance=");
    stringBuilder.append(importance);
    stringBuilder.append("}");
    return stringBuilder.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Frame) {
      StackFrame that = (StackFrame) o;
      return (this.pc == that.pc)
          && (this.symbol.equals(that.symbol))
          && ((this.file == null ? that.file == null : this.file.equals(that.file)))
          && (this.offset == that.offset)
          && (this.importance == that.importance);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs each field in the same order that equals compares them, so
    // equal frames hash alike.
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit pc into an int by XORing its high and low halves; for example, pc
    // 0x100000002 gives 1 ^ 2 = 3.
    h$ ^= (int) ((pc >>> 32) ^ pc);
    h$ *= 1000003;
    h$ ^= symbol.hashCode();
    h$ *= 1000003;
    h$ ^= (file == null) ? 0 : file.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((offset >>> 32) ^ offset);
    h$ *= 1000003;
    h$ ^= importance;
    return h$;
  }

}
