/*
 * Gives a DateTimeTypeAdapter for exactly the three supported date classes.
 */
package com.brirelor.android.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.brirelor.android.model.date.WDate;
import com.brirelor.android.model.date.WDateTime;
import com.brirelor.android.model.date.WTime;

public class DateTimeTypeAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> cls = type.getRawType();
        TypeAdapter<T> result = null;
        // Classes are compared with ==, so a subclass gets no adapter; for any other type null is
        // returned and Gson asks its next factory.
        if (cls == WDateTime.class) {
            result = (TypeAdapter<T>) new DateTimeTypeAdapter<>(WDateTime.class);
        } else if (cls == WDate.class) {
            result = (TypeAdapter<T>) new DateTimeTypeAdapter<>(WDate.class);
        } else if (cls == WTime.class) {
            result = (TypeAdapter<T>) new DateTimeTypeAdapter<>(WTime.class);
        }
        return result;
    }
}
