/*
 * Maps API action values between JSON strings and ApiAction constants for Gson, reading through
 * ApiAction.Companion.fromValue and writing each constant's getValue string.
 */
package com.brirelor.wakiex.data.model.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.brirelor.wakiex.data.model.ApiAction;

import java.io.IOException;

public final class ApiActionTypeAdapter extends TypeAdapter<ApiAction> {
    @Override
    public ApiAction read(JsonReader reader) throws IOException {
        ApiAction result = ApiAction.Companion.fromValue(reader != null ? reader.nextString() : null);
        // A null result from fromValue falls back to UNKNOWN, so read never returns null.
        return result != null ? result : ApiAction.UNKNOWN;
    }

    @Override
    public void write(JsonWriter writer, ApiAction apiAction) throws IOException {
        if (writer != null)
            writer.value(apiAction != null ? apiAction.getValue() : null);
    }
}
