/*
 * Converts the three date classes to and from JSON strings using the DateFormat that each class
 * defines. Reading parses the text to epoch milliseconds and stores them in a fresh instance made
 * by reflection. Writing turns the stored milliseconds back into a Date and formats it with the
 * same pattern. The DateFormat objects are taken from static fields and shared by all adapters for
 * the same class.
 */
package com.brirelor.android.model;

import android.support.v4.util.ArrayMap;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.brirelor.android.model.date.BaseDate;
import com.brirelor.android.model.date.WDate;
import com.brirelor.android.model.date.WDateTime;
import com.brirelor.android.model.date.WTime;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Map;

class DateTimeTypeAdapter<T extends BaseDate> extends TypeAdapter<T> {

    /**
     * Links each supported class to its format; lookups use the exact class.
     */
    private static final Map<Class<? extends BaseDate>, DateFormat> FORMATS = new ArrayMap<>();
    static {
        FORMATS.put(WDateTime.class, WDateTime.DATE_FORMAT);
        FORMATS.put(WDate.class, WDate.DATE_FORMAT);
        FORMATS.put(WTime.class, WTime.DATE_FORMAT);
    }

    private final Class<T> clazz;
    private final DateFormat dateFormat;

    public DateTimeTypeAdapter(Class<T> clazz) {
        this.clazz = clazz;
        // Null for any class not in the map, which the constructor does not check.
        this.dateFormat = FORMATS.get(clazz);
    }

    /**
     * The class needs an accessible no-argument constructor; if creation fails the exceptions are
     * swallowed and null is returned.
     */
    private T wrap(long createdAtMillis) {
        T data = null;

        try {
            data = clazz.newInstance();
            data.set(createdAtMillis);
        } catch (InstantiationException | IllegalAccessException ignored) {}

        return data;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // The stored milliseconds go through a Date so the class's own pattern decides the
            // text.
            out.value(dateFormat.format(new Date(value.toMillis())));
        }
    }

    @Override
    public T read(JsonReader in) throws IOException {
        T data = null;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
        } else {
            String createdAt = in.nextString();
            try {
                // A text the format cannot parse becomes a JsonSyntaxException carrying that text.
                long createdAtMillis = dateFormat.parse(createdAt).getTime();
                data = wrap(createdAtMillis);
            } catch (ParseException ex) {
                throw new JsonSyntaxException(createdAt, ex);
            }
        }
        return data;
    }
}
