/*
 * Converts between JSON values and Long. read consumes the peek code 9 with nextNull and returns
 * null; any other token is read as a long, and a NumberFormatException is wrapped in
 * JsonSyntaxFailure. write emits null for null and any other Number as its longValue, so 2.7 is
 * written as 2.
 */
package unnamed;

public class LongTypeAdapter extends JsonValueAdapter {
    @Override // unnamed.JsonValueAdapter
    public final Object read(JsonReaderWrapper jsonReaderWrapper) {
        if (jsonReaderWrapper.peek() != 9) {
            try {
                return jsonReaderWrapper.nextLong();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxFailure(9, e);
            }
        }
        jsonReaderWrapper.nextNull();
        return null;
    }

    @Override // unnamed.JsonValueAdapter
    public final void write(JsonWriter2 jsonWriter2, Object obj) {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter2.nullValue();
        } else {
            jsonWriter2.value(number.longValue());
        }
    }
}
