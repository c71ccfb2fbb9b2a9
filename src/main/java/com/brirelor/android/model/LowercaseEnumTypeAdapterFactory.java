/*
 * Hands every enum type the adapter that writes lowercase or annotated names.
 */
package com.brirelor.android.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Locale;

public class LowercaseEnumTypeAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Null tells Gson this factory does not handle the type.
        if (!rawType.isEnum()) {
            return null;
        }
        return (TypeAdapter<T>) new LowercaseEnumTypeAdapter(rawType);
    }

    static String toLowercase(Object o) {
        return o.toString().toLowerCase(Locale.US);
    }
}
