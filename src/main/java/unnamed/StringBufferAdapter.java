package unnamed;

/** A type adapter for {@code StringBuffer}. */
public class StringBufferAdapter extends TypeAdapter {

  @Override
  public final Object read(JsonReaderWrapper jsonReader) {
    // 9 is the reader's token for a JSON null.
    if (jsonReader.peek() == 9) {
      // The null token must be consumed, or the reader stays positioned on it.
      jsonReader.nextNull();
      return null;
    }

    return new StringBuffer(jsonReader.nextString());
  }

  @Override
  public final void write(JsonWriter2 jsonWriter, Object object) {
    StringBuffer stringBuffer = (StringBuffer) object;
    String value;

    // A null buffer passes null on to the writer instead of throwing.
    if(stringBuffer == null)
      value = null;
    else
      value = stringBuffer.toString();

    jsonWriter.value(value);
  }

  public StringBufferAdapter() {
  }
}
