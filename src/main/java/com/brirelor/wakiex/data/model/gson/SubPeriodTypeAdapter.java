/*
 * Converts SubPeriod values to and from JSON strings for Gson: reading hands the token to
 * SubPeriod.Companion.fromString, and writing emits the constant's name().
 */
package com.brirelor.wakiex.data.model.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.brirelor.wakiex.domain.model.pay.SubPeriod;

import java.io.IOException;

public final class SubPeriodTypeAdapter extends TypeAdapter<SubPeriod> {
    @Override
    public SubPeriod read(JsonReader reader) throws IOException {
        // Whatever fromString returns, null included, is passed through unchanged, with no
        // fallback value as in the ApiAction adapter.
        return SubPeriod.Companion.fromString(reader != null ? reader.nextString() : null);
    }

    @Override
    public void write(JsonWriter writer, SubPeriod subPeriod) throws IOException {
        if (writer != null)
            writer.value(subPeriod != null ? subPeriod.name() : null);
    }
}
