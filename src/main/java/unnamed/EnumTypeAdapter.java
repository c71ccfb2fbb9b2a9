/*
 * Converts enum constants to and from JSON strings through three maps built once by reflection.
 * Each constant's wire name is its SerializedName value, or its name() when unannotated. Alternate
 * names and toString() values are accepted only when reading. Writing always emits the primary
 * name.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

public final class EnumTypeAdapter extends TypeAdapter {
    public static final EnumTypeAdapterFactory FACTORY = new EnumTypeAdapterFactory();

    public final HashMap constantToName;
    public final HashMap nameToConstant;
    public final HashMap toStringToConstant;

    public EnumTypeAdapter(Class<?> clazz) {
        String name;
        String toStringValue;
        try {
            Field[] rawFields = clazz.getDeclaredFields();
            int count = 0;
            // Compacts the enum-constant fields to the front of the same array, reusing it to
            // avoid a second scan. The copyOf call then trims it to count.
            for (Field field : rawFields) {
                if (field.isEnumConstant()) {
                    rawFields[count++] = field;
                }
            }
            Field[] fields = Arrays.copyOf(rawFields, count);
            // Sizes the maps so that count entries stay under the default 0.75 load factor. For
            // example, 4 constants give ceil(5.33) = 6.
            int capacity = (int) Math.ceil((float) count / 0.75f);
            this.nameToConstant = new HashMap<>(capacity);
            this.toStringToConstant = new HashMap<>(capacity);
            this.constantToName = new HashMap<>(capacity);
            AccessibleObject.setAccessible(fields, true);
            for (Field field : fields) {
                Enum constant = (Enum) field.get(null);
                name = constant.name();
                toStringValue = constant.toString();
                SerializedName annotation = field.getAnnotation(SerializedName.class);
                if (annotation != null) {
                    name = annotation.value();
                    // Alternates go only into nameToConstant, so they are understood on read but
                    // never written.
                    for (String alternative : annotation.alternate()) {
                        this.nameToConstant.put(alternative, constant);
                    }
                }
                // Put after the alternates, so the primary name wins if an alternate repeats it.
                this.nameToConstant.put(name, constant);
                this.toStringToConstant.put(toStringValue, constant);
                this.constantToName.put(constant, name);
            }
        } catch (IllegalAccessException e) {
            ErrorThrowingAdapter.throwAssertion(e);
            throw null;
        }
    }

    @Override
    public final Object read(JsonReaderWrapper reader) {
        // When the reader reports token 9, the value is consumed with nextNull and null is
        // returned.
        if (reader.peekToken() == 9) {
            reader.nextNull();
            return null;
        } else {
            String key = reader.nextString();
            Enum value = (Enum) this.nameToConstant.get(key);
            // An exact wire-name match wins. Otherwise a key equal to a constant's toString() is
            // accepted; an unknown key yields null.
            return value == null ? (Enum) this.toStringToConstant.get(key) : value;
        }
    }

    @Override
    public final void write(JsonWriter2 writer, Object object) {
        Enum value = (Enum) object;
        // A null enum writes a null value rather than a string.
        writer.value(value == null ? null : (String) this.constantToName.get(value));
    }

}
