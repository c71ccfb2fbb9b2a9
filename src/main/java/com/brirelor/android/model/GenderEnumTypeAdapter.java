/*
 * Maps Gender to a JSON number and back, passing JSON null through as null.
 */
package com.brirelor.android.model;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.brirelor.android.model.community.Gender;

import java.io.IOException;

/**
 * Writes a {@link Gender} as its ordinal number and reads it back from that number.
 */
class GenderEnumTypeAdapter extends TypeAdapter<Gender> {

    @Override
    public void write(JsonWriter out, Gender value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.ordinal());
        }
    }

    @Override
    public Gender read(JsonReader in) throws IOException {
        Gender result;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            result = null;
        } else {
            // nextInt throws for a value that is not an integer, before the lookup runs.
            int number = in.nextInt();
            try {
                // Any number Gender.valueOf rejects becomes a JsonSyntaxException carrying that
                // number as text.
                result = Gender.valueOf(number);
            } catch(IllegalArgumentException e) {
                throw new JsonSyntaxException(String.valueOf(number), e);
            }
        }
        return result;
    }
}
