/*
 * Keeps a primary and a fallback config store, an executor and a set of saved keys, and compiles
 * case-insensitive patterns for reading true and false text. getKeys copies the keys of a store's
 * cached config into a new set, which is empty when nothing is cached.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public final class ConfigSettings {
   public static final Pattern FALSE_PATTERN;
   public static final Pattern TRUE_PATTERN;
   public final HashSet savedKeys = new HashSet();
   public final ConfigFileReader primaryStore;
   public final Executor executor;
   public final ConfigFileReader fallbackStore;

   static {
      Charset.forName("UTF-8");
      // Flag 2 is Pattern.CASE_INSENSITIVE, so TRUE and Yes match as well; FALSE_PATTERN also
      // matches the empty string.
      TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", 2);
      FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", 2);
   }

   public ConfigSettings(Executor executor, ConfigFileReader primaryStore, ConfigFileReader fallbackStore) {
      this.executor = executor;
      this.primaryStore = primaryStore;
      this.fallbackStore = fallbackStore;
   }

   public static HashSet getKeys(ConfigFileReader configFileReader) {
      HashSet keySet = new HashSet();
      ConfigPayload cachedConfig = configFileReader.readCachedConfig();
      if(cachedConfig != null) {
         Iterator<String> keysIter = cachedConfig.values.keys();
         while(keysIter.hasNext()) {
            keySet.add(keysIter.next());
         }
      }
      return keySet;
   }
}
