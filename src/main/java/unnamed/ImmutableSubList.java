/*
 * Presents a range of another w67 as its own list. Indices are shifted by offset and checked
 * against length, and the backing-array queries go to the source, so the view shares the source's
 * array.
 */
package unnamed;

public final class ImmutableSubList extends w67 {
  public final transient int length;

  public final transient int offset;

  public final w67 source;

  // End position of this view within the shared backing array
  @Override
  public final int c() {
    return source.d() + this.offset + this.length;
  }

  // Start position of this view within the shared backing array
  @Override
  public final int d() {
    return source.d() + this.offset;
  }

  @Override
  public final Object[] e() {
    return source.e();
  }

  @Override
  public final Object get(int i) {
    ow0.c(i, this.length);
    return this.source.get(i + this.offset);
  }

  @Override
  public final w67 subList(int fromIndex, int toIndex) {
    // Nested sublists are taken from the source with shifted bounds, so views never stack. A view
    // at offset 3 asked for 1..4 asks the source for 4..7.
    ow0.d(fromIndex, toIndex, this.length);
    int offset = this.offset;
    return this.source.subList(fromIndex + offset, toIndex + offset);
  }

  @Override
  public final int size() {
    return this.length;
  }

  public ImmutableSubList(w67 source, int offset, int length) {
    super(0);
    this.source = source;
    this.offset = offset;
    this.length = length;
  }
}
