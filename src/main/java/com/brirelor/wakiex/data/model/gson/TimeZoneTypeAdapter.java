/*
 * Stores a TimeZone in JSON as a signed offset string and rebuilds it by prefixing GMT, so
 * "+05:30" reads back as GMT+05:30; JSON null maps to a null zone in both directions.
 */
package com.brirelor.wakiex.data.model.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeZoneTypeAdapter extends TypeAdapter<TimeZone> {
    @Override
    public TimeZone read(JsonReader reader) throws IOException {
        if (reader != null && reader.peek() != JsonToken.NULL) {
            return TimeZone.getTimeZone("GMT" + reader.nextString());
        }

        if (reader != null) {
            // The null token must still be consumed, or the reader would stay on it for the next
            // value.
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, TimeZone zone) throws IOException {
        if (writer != null) {
            writer.value(zone != null ? formatOffset(zone) : null);
        }
    }

    private static String formatOffset(TimeZone zone) {
        // getRawOffset leaves out daylight saving; e.g. -19800000 ms gives -330 minutes, sign '-',
        // and 330 then splits into 05 and 30 for "-05:30".
        int minutes = zone.getRawOffset() / 60000;
        char sign = minutes < 0 ? '-' : '+';
        minutes = Math.abs(minutes);
        return String.format(Locale.US, "%c%02d:%02d", sign, minutes / 60, minutes % 60);
    }
}
