/*
 * Supplies the numeric Gender adapter for the Gender class only, returning null for every other
 * type.
 */
package com.brirelor.android.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.brirelor.android.model.community.Gender;

/**
 * Gson's default adapter for enums uses names rather their number.
 */
public class GenderTypeAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return type.getRawType() == Gender.class ? (TypeAdapter<T>) new GenderEnumTypeAdapter() : null;
    }
}
