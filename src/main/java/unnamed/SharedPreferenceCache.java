/*
 * Caches one object stored as a serialized string under a single SharedPreferences key. The value
 * is loaded lazily on the first get and written through on put and clear. The public operations
 * clear, get and put synchronize on the SharedPreferences instance, so caches sharing that
 * instance are serialized with each other too. The AnalyticsTracker does the serializing and
 * deserializing. load and put report failures to Crashlytics instead of throwing them, but clear
 * does not catch anything.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function1;

public final class SharedPreferenceCache
{
	public final SharedPreferences preferences;
	public final String key;
	public final AnalyticsTracker serializer;
	public final Class valueType;
	/**
	 * Volatile so a value set under the lock is visible to other threads. Null means nothing has
	 * been loaded or nothing is stored.
	 */
	public volatile Object cachedValue;

	public SharedPreferenceCache( SharedPreferences sharedPrefs, String storageKey, AnalyticsTracker config, Class objectType )
	{
		sharedPrefs.getClass();
		preferences = sharedPrefs;
		key = storageKey;
		serializer = config;
		valueType = objectType;
	}

	public final void clear()
	{
		synchronized ( preferences ) {
			cachedValue = null;
			persist( null, null );
		}
	}

	public final CachedResult get()
	{
		synchronized ( preferences )
		{
			// A null cache triggers a load on every get, so a missing or unparsable value is read
			// again each time.
			if ( cachedValue == null ) {
				load();
			}

			Object obj = cachedValue;

			return new CachedResult( obj );
		}
	}

	public final void load()
	{
		String storageValue = preferences.getString( key, ( String )null );

		// A missing or empty string leaves cachedValue unchanged, so get then returns a
		// CachedResult holding null.
		if ( storageValue != null && storageValue.length() != 0 )
		{
			try
			{
				cachedValue = serializer.deserialize( storageValue, valueType );
			}
			catch ( Exception exception )
			{
				exception.printStackTrace();

				RuntimeException runtimeException = new RuntimeException(HashUtils2.concat("Can't parse stored ", key, " value: ", storageValue), exception);

				FirebaseCrashlytics.getInstance().recordException( runtimeException );
			}
		}
	}

	public final CachedResult put( Object value, UnitLambda onSerialized )
	{
		synchronized ( preferences )
		{
			// The cache is set before persisting. If serialization throws, memory holds the new
			// value while storage keeps the old string until the next successful write.
			this.cachedValue = value;

			try
			{
				persist( onSerialized, value );
			}
			catch ( Exception exception )
			{
				exception.printStackTrace();

				RuntimeException runtimeException = new RuntimeException("Can't serialize " + key + " object: " + value, exception);

				FirebaseCrashlytics.getInstance().recordException( runtimeException );
			}

			return new CachedResult( value );

		}
	}

	public final void persist( Function1 function, Object value )
	{
		AnalyticsTracker util = serializer;
		JsonPrimitive json = util.serialize( value );

		// The callback sees the serialized JSON only when serialization produced a non-null value.
		if ( json != null && function != null )
		{
			function.invoke( json );
		}

		String serialized;
		// A null JSON stores a null string, which putString treats as removing the key.
		if ( json != null )
		{
			serialized = json.toString();
		}
		else
		{
			serialized = null;
		}

		SharedPreferences.Editor editor = preferences.edit();
		editor.putString( key, serialized );
		// apply updates the in-memory preferences at once and writes to disk asynchronously.
		editor.apply();
	}
}
