/*
 * Serializes enum constants as strings, by default the lowercase of toString, unless a
 * SerializedName annotation gives the name. The constructor builds two maps once, name to constant
 * and constant to name, and both read and write only look them up.
 */
package com.brirelor.android.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class LowercaseEnumTypeAdapter<T extends Enum<T>> extends TypeAdapter<T> {
    private final Map<String, T> nameToConst = new HashMap<>();
    private final Map<T, String> constToName = new HashMap<>();

    public LowercaseEnumTypeAdapter(Class<T> classOfT) {
        try {
            for (T constant : classOfT.getEnumConstants()) {
                // For example, a constant whose toString is "TOPIC_COMMENT" is written as
                // "topic_comment".
                String name = LowercaseEnumTypeAdapterFactory.toLowercase(constant);
                // Every enum constant is a public field named after name(), so getField finds it
                // and the AssertionError is not expected.
                SerializedName annotation = classOfT.getField(constant.name())
                        .getAnnotation(SerializedName.class);
                if (annotation != null) {
                    name = annotation.value();
                }
                // If two constants end up with the same name, the later one wins when reading.
                nameToConst.put(name, constant);
                constToName.put(constant, name);
            }
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(constToName.get(value));
        }
    }

    public T read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // A string matching no name reads as null rather than failing.
        return nameToConst.get(in.nextString());
    }
}
