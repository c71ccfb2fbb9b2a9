package com.brirelor.android.model;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Gson's LOWER_CASE_WITH_UNDERSCORES ("someFieldName" -> "some_field_name") with the lower-casing
 * done in a fixed locale, so names do not change with the device language (a Turkish locale
 * would turn "I" into a dotless i).
 */
public class FixedLowerCaseWithUnderscoresFieldNamingPolicy implements FieldNamingStrategy {
    @Override
    public String translateName(Field f) {
        final String name = f.getName();
        final StringBuilder translation = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            final char character = name.charAt(i);
            if (Character.isUpperCase(character) && translation.length() != 0) {
                translation.append('_');
            }
            translation.append(character);
        }
        return translation.toString().toLowerCase(Locale.ENGLISH);
    }
}
