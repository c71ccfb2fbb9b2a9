/*
 * A JSON type adapter that maps objects field by field through a BoundFieldsHolder. Subclasses
 * decide how an instance is created, how one field is read into it and what finished value is
 * returned. read builds the instance, feeds each known property name to readField, skips the rest
 * and passes the instance through finishInstance. write emits every bound field in the order of
 * fields.all. Field access failures are logged and rethrown as RuntimeException.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ReflectiveAdapter extends TypeAdapter {

    public final BoundFieldsHolder fields;

    public ReflectiveAdapter(BoundFieldsHolder fields) {
        this.fields = fields;
    }

    public abstract Object createInstance();

    public abstract void readField(Object obj, JsonReaderWrapper reader, BoundField field) throws IllegalAccessException;

    public abstract Object finishInstance(Object obj);

    @Override
    public final Object read(JsonReaderWrapper reader) {
        // When the next token kind is 9, nextNull consumes it and createInstance is never called.
        if (reader.peek() == 9) { //返回null
            reader.nextNull();
            return null;
        } else {
            Object obj = this.createInstance();
            Map byName = this.fields.byName; //用BoundField的name作为key存放
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    Object name = reader.nextName();
                    // A name that appears twice calls readField twice; names absent from the JSON
                    // leave whatever createInstance set.
                    BoundField field = (BoundField) byName.get(name); //BoundField对象对应的是声明的字段对象
                    if (field == null) {
                        reader.skipValue(); //跳过未知的字段
                    } else {
                        this.readField(obj, reader, field); //设置字段的值
                    }
                }
            } catch (IllegalStateException e) {
                // Reader state errors become JsonSyntaxFailure, with the original kept as the
                // cause.
                throw new JsonSyntaxFailure(9, e);
            } catch (IllegalAccessException e) {
                RecordHelper recordHelper = ReflectionHelper.recordHelper;
                DebugLog.report("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                // An access failure is reported to the caller instead of yielding a partial result.
                throw new RuntimeException("Unexpected IllegalAccessException while reading fields", e);
            }
            reader.endObject();
            // finishInstance receives the same object that createInstance returned, after the
            // closing brace is consumed.
            return this.finishInstance(obj);
        }
    }

    @Override
    public final void write(JsonWriter2 writer, Object obj) {
        if (obj == null) {
            // A null object is written as a JSON null, not as an empty object.
            writer.nullValue();
        } else {
            writer.beginObject();
            try {
                BoundField field;
                Iterator<BoundField> it = ((List<BoundField>) this.fields.all).iterator();
                // Output order follows the fields.all list, not the byName map used for reading.
                while (it.hasNext()) {
                    field = it.next(); //拿到BoundField
                    field.write(writer, obj);
                }
            } catch (IllegalAccessException e) {
                RecordHelper recordHelper = ReflectionHelper.recordHelper;
                DebugLog.report("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                // An access failure is reported to the caller instead of silently ending the write.
                throw new RuntimeException("Unexpected IllegalAccessException while writing fields", e);
            }
            writer.endObject();
        }
    }

}
