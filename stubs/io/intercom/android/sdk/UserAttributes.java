// Stand-in for the Intercom SDK (io.intercom.android:intercom-sdk-base, not served here).
package io.intercom.android.sdk;

import java.util.HashMap;
import java.util.Map;

public class UserAttributes {
    private final String name;
    private final Map<String, Object> customAttributes;

    UserAttributes(String name, Map<String, Object> customAttributes) {
        this.name = name;
        this.customAttributes = customAttributes;
    }

    public static class Builder {
        private String name;
        private final Map<String, Object> customAttributes = new HashMap<>();

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withCustomAttribute(String key, Object value) {
            customAttributes.put(key, value);
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(name, new HashMap<>(customAttributes));
        }
    }
}
