/*
 * A type adapter whose read calls s0 on the reader and always yields null, and whose write calls x
 * on the writer and ignores the value.
 */
package unnamed;

public final class NoOpTypeAdapter extends TypeAdapter
{
    @Override
    public final Object read(JsonReaderWrapper input)
    {
        input.s0();
        return null;
    }

    @Override
    public final void write(JsonWriter2 output, Object input)
    {
        output.x();
    }

    @Override
    public final String toString()
    {
        return "AnonymousOrNonStaticLocalClassAdapter";
    }
}
