/*
 * Collects unrelated static helpers beside an abstract contract whose subclasses supply
 * reflection-based field, constructor and accessor lookup and record creation and update. The
 * parameter helpers route each key to an Android Bundle, a ParamStore under IAPParameters, or
 * both, depending on which key set it belongs to in ParamStore.KEY_SETS. The saved-state helpers
 * need attachSavedStateProvider to run on an owner before createSavedStateHandle2, which caches
 * one SavedStateHandle per key in a SavedStateHandlesVM. The four collectMatches methods pick a
 * table of codec keys and suppliers by ModelVersion and keep each non-null TrackerItem that
 * LogWriter2 builds. The remaining helpers do hex encoding, byte comparison, stream header parsing
 * and a binary search over an offset table.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public abstract class Logger3 {
	public static TaskCallback defaultFactory;
	public static String[] cachedNames;
	public static final char[] EMPTY_CHARS = {};
	/**
	 * Lowercase digit table that toHex indexes by nibble value 0 to 15.
	 */
	public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	/**
	 * Lookup key for the saved-state registry owner in the CreationExtras map read by
	 * createSavedStateHandle2.
	 */
	public static final NavigationHelper registryOwnerKey = new NavigationHelper(13);
	/**
	 * Lookup key for the view-model store owner in the same CreationExtras map.
	 */
	public static final ActivityNavigator storeOwnerKey = new ActivityNavigator(13);
	/**
	 * Lookup key for the optional default-arguments Bundle in the same CreationExtras map.
	 */
	public static final DefaultArgsKey defaultArgsKey = new DefaultArgsKey(13);

	public abstract String getVersionName();
	public abstract void setEnabled(boolean enabled);
	public static void skipFully(SkippableStream skippableStream, long count) {
        // A negative count is rejected up front; a count of zero skips the loop and consumes
        // nothing.
        GeneralUtils.assertTrue(count >= 0);
        while (count > 0) {
            long skip = skippableStream.skip(count);
            // skip may return zero without being at the end, so one byte is read to tell a stalled
            // stream from end of input.
            if (skip <= 0) {
                if (skippableStream.read() == -1) {
                    // At end of input the method returns quietly and leaves the rest of the count
                    // unskipped, with no error.
                    return;
                } else {
                    // The byte just read counts as one skipped. For example, count 5: skip returns
                    // 3, leaving 2; skip then returns 0 and read yields a byte, leaving 1.
                    skip = 1;
                }
            }
            count -= skip;
        }
    }
	public abstract boolean isSupported(Class cls);
	public abstract String[] getFieldNames(Class cls);
	public abstract Constructor findConstructor(Class cls);
	public abstract Map getAttributes(RecordType record, int index);
	public abstract Method findAccessorMethod(Class cls, Field field);
	public abstract void attachTo(RecordType record);
	public abstract RecordType createRecord(RecordSource recordSource, RecordContext recordContext);
	public abstract void updateRecord(RecordType record, Environment3 environment);
	/**
	 * Maps inputs 0 to 4 onto 1 to 5, so 3 becomes 4, and every other input, negative ones
	 * included, onto 0.
	 */
	public static int mapLegacyCode(int x) {
        int code = x;
        int index = code;
        int code2;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            code2 = 0;
                        } else {
                            code2 = 5;
                        }
                    } else {
                        code2 = 4;
                    }
                } else {
                    code2 = 3;
                }
            } else {
                code2 = 2;
            }
        } else {
            code2 = 1;
        }
        return code2;
    }
    /**
     * Returns 2 when the key is in the first set of the IAPParameters pair, 3 when only in the
     * second set, and 1 otherwise. The first set is checked first, so a key in both sets yields 2.
     * A missing pair or null set counts as not containing the key.
     */
    public static int classifyParameter(String str) {
        Pair pair = (Pair) ParamStore.KEY_SETS.get(ParamGroup.IAPParameters);
        Set set = null;
        Set set2 = pair != null ? (Set) pair.d : null;
        Pair pair2 = (Pair) ParamStore.KEY_SETS.get(ParamGroup.IAPParameters);
        if (pair2 != null) {
            set = (Set) pair2.e;
        }
        int x = set2 != null && set2.contains(str) ? 2 : set != null && set.contains(str) ? 3 : 1;
        return x;
    }
    public static void putParameter(String str, String str2, Bundle bundle, ParamStore paramStore) {
        // The result of classifyParameter is turned into an ordinal: 0 stores only in the Bundle,
        // 1 only in the ParamStore, and 2 in both. Any other ordinal stores nothing.
        int ordinal = StringUtils.ordinalOf(classifyParameter(str));
        int kind = ordinal;
        if (ordinal == 0) {
            bundle.putCharSequence(str, str2);
        } else if (kind == 1) {
            paramStore.put(ParamGroup.IAPParameters, str, str2);
        } else if (kind == 2) {
            paramStore.put(ParamGroup.IAPParameters, str, str2);
            bundle.putCharSequence(str, str2);
        }
    }

    /**
     * Same routing as putParameter, but a null Bundle or ParamStore is created only when the
     * chosen branch needs it. The returned Pair holds whichever containers are now in use, so the
     * caller must take both from it. An ordinal outside 0 to 2 returns the inputs unchanged, nulls
     * included.
     */
    public static Pair putParameterAndReturn(String str, String str2, Bundle bundle, ParamStore paramStore) {
        Bundle bundle2 = bundle;
        ParamStore paramStore2 = paramStore;
        int ordinal = StringUtils.ordinalOf(classifyParameter(str));
        int kind = ordinal;
        if (ordinal == 0) {
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            bundle2.putCharSequence(str, str2);
        } else if (kind == 1) {
            if (paramStore2 == null) {
                paramStore2 = new ParamStore();
            }
            paramStore2.put(ParamGroup.IAPParameters, str, str2);
        } else if (kind == 2) {
            if (paramStore2 == null) {
                paramStore2 = new ParamStore();
            }
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            paramStore2.put(ParamGroup.IAPParameters, str, str2);
            bundle2.putCharSequence(str, str2);
        }
        Pair pair = new Pair(bundle2, paramStore2);
        return pair;
    }
    public static Object getParameter(String str, Bundle bundle, ParamStore paramStore) {
        ParamStore paramStore2 = paramStore;
        // A value in the ParamStore's IAPParameters map wins. The Bundle is used only when the
        // store is null, lacks that group, holds a null map or has no entry for the key.
        Object obj = (paramStore2 == null || !paramStore2.values.containsKey(ParamGroup.IAPParameters)) ? null : ((Map) paramStore2.values.get(ParamGroup.IAPParameters)) != null ? ((Map) paramStore2.values.get(ParamGroup.IAPParameters)).get(str) : null;
        // The Bundle is read as a CharSequence, matching how the put methods write it.
        Object obj2 = bundle != null ? bundle.getCharSequence(str) : null;
        if (obj == null) {
            return obj2;
        }
        return obj;
    }
    public static String toHex(byte[] bytes) {
        int length = bytes.length;
        // Each byte becomes two characters, so the builder is sized to twice the input length.
        StringBuilder sb = new StringBuilder(length + length);
        for (byte value : bytes) {
            // Masking with 240 before the unsigned shift drops the sign bits that a negative byte
            // gets when widened to int. Without it, byte -1 would give a huge index; with it, -1
            // gives 15, so it encodes as "ff", and 0x3A encodes as "3a".
            sb.append(HEX_DIGITS[(value & 240) >>> 4]);
            sb.append(HEX_DIGITS[value & 15]);
        }
        String sb2 = sb.toString();
        return sb2;
    }
    /**
     * True only when lengths match and each char, cut to its low 8 bits, equals the byte at the
     * same index. Two empty inputs match, because the range 0 to -1 is empty.
     */
    public static boolean matchesBytes(String str, byte[] bytes) {
        if (bytes.length == str.length()) {
            IntProgression indices = new IntRange(0, bytes.length - 1, 1);
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                Iterator it = indices.iterator();
                int current;
                do {
                    if (!((HasNextIterator) it).hasNext) {
                        return true;
                    }
                    current = ((IntIterator) it).nextInt();
                } while ((byte) str.charAt(current) == bytes[current]);
                return false;
            }
            return true;
        }
        return false;
    }
    public static void logDebug(String str, String str2, Object obj) {
        // Level 3 is Log.DEBUG; the tag is prefixed with "TRuntime.", and the message is formatted
        // only when that tag is loggable at this level.
        if (Log.isLoggable("TRuntime." + str, 3)) {
            Log.d("TRuntime." + str, String.format(str2, obj));
        }
    }
	public static void logError(String str, String str2, Exception exception) {
	    // Level 6 is Log.ERROR, under the same prefixed tag as logDebug.
	    if (Log.isLoggable("TRuntime." + str, 6)) {
	        Log.e("TRuntime." + str, str2, exception);
	    }
	}
	public static final void attachSavedStateProvider(ActivityHost2 activityHost) {
	    // Registration is allowed only while the lifecycle is still INITIALIZED or CREATED; any
	    // later state reaches the failed-requirement call.
	    LifecycleState state = ((LifecycleRegistry) activityHost.getLifecycle()).state;
	    if ((state == LifecycleState.INITIALIZED) || (state == LifecycleState.CREATED)) {
	        // Only the first call registers, so repeated calls on one owner never add a second
	        // provider or observer.
	        if (activityHost.getSavedStateRegistry().getHandlesProvider() == null) {
	            SavedStateProvider savedStateProvider = new SavedStateProvider(activityHost.getSavedStateRegistry(), (ProfileSource) activityHost);
	            activityHost.getSavedStateRegistry().registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", savedStateProvider);
	            // The observer is given the same provider just registered, tying its work to the
	            // owner's lifecycle.
	            activityHost.getLifecycle().addObserver(new LifecycleObserver2(3, savedStateProvider));
	        }
	        return;
	    }
	    ArgumentChecks.fail("Failed requirement.");
	}
	
	public static final SavedStateHandle createSavedStateHandle2(CreationExtras creationExtras) {
	    // Both owners and the view-model key must be present in the extras; each missing one
	    // reaches its own failure message.
	    LinkedHashMap extras = creationExtras.map;
	    ActivityHost2 owner = (ActivityHost2) extras.get(registryOwnerKey);
	    Bundle defaultBundle = null;
	    if (owner == null) {
	        ArgumentChecks.fail("CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`");
	        return null;
	    }
	    ProfileSource storeOwner = (ProfileSource) extras.get(storeOwnerKey);
	    if (storeOwner == null) {
	        ArgumentChecks.fail("CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`");
	        return null;
	    }
	    Bundle defaultArgs = (Bundle) extras.get(defaultArgsKey);
	    // This value, read under CallbackHub.POOL, keys the per-view-model handle cache. It is
	    // checked last, after both owners, so its message appears only when they are present.
	    String key = (String) extras.get(CallbackHub.POOL);
	    if (key != null) {
	        SavedStateRegistry registeredProvider = owner.getSavedStateRegistry().getHandlesProvider();
	        // A null or other provider type means attachSavedStateProvider was not run on this
	        // owner.
	        SavedStateProvider savedStateProvider = registeredProvider instanceof SavedStateProvider ? (SavedStateProvider) registeredProvider : null;
	        if (savedStateProvider == null) {
	            StateChecks.fail("enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call");
	            return null;
	        }
	        LinkedHashMap linkedHashMap = getSavedStateHandlesVM(storeOwner).handles;
	        SavedStateHandle savedStateHandle2 = (SavedStateHandle) linkedHashMap.get(key);
	        
	        // A handle already cached for this key is returned as is, so restored state and
	        // default args are applied only once per key.
	        if (savedStateHandle2 != null) {
	            return savedStateHandle2;
	        }
	        // Restoring first fills restoredState, which is read just after.
	        savedStateProvider.performRestore();
	        Bundle bundle = savedStateProvider.restoredState;
	        // The restored bundle for this key is consumed: removed so later lookups get nothing,
	        // and restoredState is cleared once empty. A key that maps to a null Bundle still
	        // yields an empty Bundle here.
	        if (bundle != null && bundle.containsKey(key)) {
	            defaultBundle = bundle.getBundle(key);
	            if (defaultBundle == null) {
	                defaultBundle = BundleUtils.bundleOf(new Pair[0]);
	            }
	            bundle.remove(key);
	            if (bundle.isEmpty()) {
	                savedStateProvider.restoredState = null;
	            }
	        }
	        // Restored state takes precedence over the default args from the extras, even when it
	        // is empty.
	        if (defaultBundle != null) {
	            defaultArgs = defaultBundle;
	        }
	        // With neither source, an empty handle is cached under the key.
	        if (defaultArgs == null) {
	            SavedStateHandle handleHolder = new SavedStateHandle();
	            linkedHashMap.put(key,handleHolder);
	            return handleHolder;
	            
	        } else {
	            ClassLoader classLoader = SavedStateHandle.class.getClassLoader();
	            // getClass forces a NullPointerException here if the class loader is null.
	            classLoader.getClass();
	            // The class loader is set before values are read, so values stored as parcelables
	            // unpack with the loader of SavedStateHandle's class.
	            defaultArgs.setClassLoader(classLoader);
	            MapBuilder builder = new MapBuilder(defaultArgs.size());
	            // Every entry of the bundle is copied into a map that seeds the new handle, which
	            // is then cached under the key.
	            for (String str : defaultArgs.keySet()) {
	                Object obj = defaultArgs.get(str);
	                builder.put(str, obj);
	            }
	            
	            SavedStateHandle savedStateHandle = new SavedStateHandle(builder.build());
	            linkedHashMap.put(key,savedStateHandle);
	            return savedStateHandle;
	        }
	    }
	    ArgumentChecks.fail("CreationExtras must have a value by `VIEW_MODEL_KEY`");
	    return null;
	}
	public static final SavedStateHandlesVM getSavedStateHandlesVM(ProfileSource profileSource) {
	    ViewModelOptions initializer = new ViewModelOptions();
	    BaseCreationExtras creationExtras;
	    // The owner's own default creation extras are used when it provides them; otherwise an
	    // empty extras instance is passed.
	    if (profileSource instanceof DefaultExtrasOwner) {
	    	creationExtras = ((DefaultExtrasOwner) profileSource).getDefaultViewModelCreationExtras();
	    } else {
	        creationExtras = EmptyCreationExtras.INSTANCE;
	    }
	    creationExtras.getClass();
	    ViewModelStore store = profileSource.getViewModelStore();
	    store.getClass();
	    // The handles view-model is requested from the owner's store under a fixed key string, so
	    // each caller for the same store asks for the same instance.
	    return (SavedStateHandlesVM) new ResolvedPath(store,initializer, creationExtras).get(ClassReference.getKotlinClass(SavedStateHandlesVM.class), "androidx.lifecycle.internal.SavedStateHandlesVM");
	}
	
	
	public static ArrayList collectMatchesForStateA(SettingsHolder settingsHolder, ModelVersion modelVersion, OptimizationLevel optimizationLevel) {
		Iterable iterable;
        ModelVersion modelVersion2 = modelVersion;
        ModelVersion highThreshold = ModelVersion.V_5;
        // Versions at or above V_5 are rejected; enum compareTo follows declaration order.
        if (modelVersion2.compareTo(highThreshold) >= 0) {
            ArgumentChecks.fail("Failed requirement.");
            return null;
        }
        int[] switchMap = WhenMappings.$SwitchMap$unnamed$ModelVersion;
        // When the switch map gives 1, the caller's optimization level is replaced by UNIQUE for
        // every item.
        OptimizationLevel optimizationLevel2 = switchMap[modelVersion2.ordinal()] == 1 ? OptimizationLevel.UNIQUE : optimizationLevel;
        switch (switchMap[modelVersion2.ordinal()]) {
        	// Each pair links a codec key to a supplier built from the settings holder and a
        	// selector number. The second table drops India, Papa and Quebec and adds Whiskey,
        	// Xray and Yankee.
        	case 1:
           		iterable = ListUtils.listOf(new Pair[]{new Pair(PrimaryAlphaCodec.KEY, new vkLog3(settingsHolder, 10)), new Pair(PrimaryBravoCodec.KEY,new vkLog3(settingsHolder, 21)),new Pair(PrimaryCharlieCodec.KEY,new vkLog2(settingsHolder, 2)),
           		new Pair(PrimaryDeltaCodec.KEY,new vkLog2(settingsHolder, 8)),new Pair(PrimaryEchoCodec.KEY,new vkLog2(settingsHolder, 9)),new Pair(PrimaryFoxtrotCodec.KEY, new vkLog2(settingsHolder, 10)),
           		new Pair(PrimaryGolfCodec.KEY, new vkLog2(settingsHolder, 11)),new Pair(PrimaryHotelCodec.KEY,new vkLog2(settingsHolder, 12)),new Pair(PrimaryIndiaCodec.KEY,new vkLog2(settingsHolder, 13)),
           		new Pair(PrimaryJulietCodec.KEY,new vkLog3(settingsHolder, 0)), new Pair(PrimaryKiloCodec.KEY,new vkLog3(settingsHolder, 1)),new Pair(PrimaryLimaCodec.KEY,new vkLog3(settingsHolder, 2)),
           		new Pair(PrimaryMikeCodec.KEY,new vkLog3(settingsHolder, 3)), new Pair(PrimaryNovemberCodec.KEY,new vkLog3(settingsHolder, 4)),new Pair(PrimaryOscarCodec.KEY,new vkLog3(settingsHolder, 5)),
           		new Pair(PrimaryPapaCodec.KEY,new vkLog3(settingsHolder, 6)), new Pair(PrimaryQuebecCodec.KEY,new vkLog3(settingsHolder, 7)),new Pair(PrimaryRomeoCodec.KEY,new vkLog3(settingsHolder, 8)),
           		new Pair(PrimarySierraCodec.KEY,new vkLog3(settingsHolder, 9)), new Pair(PrimaryTangoCodec.KEY,new vkLog3(settingsHolder, 11)),new Pair(PrimaryUniformCodec.KEY,new vkLog3(settingsHolder, 12)),
           		new Pair(PrimaryVictorCodec.KEY,new vkLog3(settingsHolder, 13))});
        	break;
        	default:
        		iterable = ListUtils.listOf(new Pair[]{new Pair(PrimaryAlphaCodec.KEY,new vkLog3(settingsHolder, 14)),new Pair< >(PrimaryBravoCodec.KEY,new vkLog3(settingsHolder, 15)), 
        	  	new Pair< >(PrimaryCharlieCodec.KEY,new vkLog3(settingsHolder, 16)), new Pair< >(PrimaryDeltaCodec.KEY,new vkLog3(settingsHolder, 17)),new Pair(PrimaryEchoCodec.KEY,new vkLog3(settingsHolder, 18)),
        	  	new Pair< >(PrimaryFoxtrotCodec.KEY,new vkLog3(settingsHolder, 19)), new Pair< >(PrimaryGolfCodec.KEY,new vkLog3(settingsHolder, 20)),new Pair(PrimaryHotelCodec.KEY,new vkLog3(settingsHolder, 22)),
        	  	new Pair< >(PrimaryJulietCodec.KEY, new vkLog3(settingsHolder, 23)), new Pair< >(PrimaryKiloCodec.KEY, new vkLog3(settingsHolder, 24)),new Pair(PrimaryLimaCodec.KEY,new vkLog3(settingsHolder, 25)),
        	  	new Pair< >(PrimaryMikeCodec.KEY,new vkLog3(settingsHolder, 26)), new Pair< >(PrimaryNovemberCodec.KEY,new vkLog3(settingsHolder, 27)),new Pair(PrimaryOscarCodec.KEY,new vkLog3(settingsHolder, 28)),
        	  	new Pair< >(PrimaryRomeoCodec.KEY,new vkLog3(settingsHolder, 29)), new Pair< >(PrimarySierraCodec.KEY,new vkLog2(settingsHolder, 0)),new Pair(PrimaryTangoCodec.KEY,new vkLog2(settingsHolder, 1)),
        	  	new Pair< >(PrimaryUniformCodec.KEY,new vkLog2(settingsHolder, 3)), new Pair< >(PrimaryVictorCodec.KEY,new vkLog2(settingsHolder, 4)),new Pair(PrimaryWhiskeyCodec.KEY,new vkLog2(settingsHolder, 5)),
        	  	new Pair< >(PrimaryXrayCodec.KEY,new vkLog2(settingsHolder, 6)), new Pair< >(PrimaryYankeeCodec.KEY,new vkLog2(settingsHolder, 7))});
        	break;
        }
        ArrayList<TrackerItem> arrayList2 = new ArrayList<>();
        // Items keep table order; a null from createItem is skipped, so the result may be shorter
        // than the table, even empty.
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Pair next = (Pair) it.next();
            // The pair's first value is the codec key and its second the supplier, matching how
            // the tables are built.
            TrackerItem item = LogWriter2.createItem(modelVersion2, optimizationLevel2, (CodecConfig) next.d, (Function0) next.e);
            if (item != null) {
                arrayList2.add(item);
            }
        }
        return arrayList2;
    }
     /**
      * Same flow as collectMatchesForStateA, but the caller's optimization level is always used
      * unchanged.
      */
     public static ArrayList collectMatchesForStateB(SettingsHolder settingsHolder, ModelVersion modelVersion, OptimizationLevel optimizationLevel) {
        Pair[] pairArr;
        Iterable iterable;
        ModelVersion modelVersion2 = modelVersion;
        ModelVersion modelVersion3 = ModelVersion.V_5;
        if (modelVersion2.compareTo(modelVersion3) >= 0) {
            ArgumentChecks.fail("Failed requirement.");
            return null;
        }
        int i = WhenMappings.$SwitchMap$unnamed$ModelVersion[modelVersion2.ordinal()];
        // Three tables: switch-map value 1 gets seven entries, V_2 through V_3 inclusive get
        // thirteen, and all other versions below V_5 get fifteen. The value 1 test runs first, so
        // it wins if it also covers a version in that range.
        if (i == 1) {
        	pairArr = new Pair[7];
        	pairArr[0] = new Pair<>(SecondaryAlphaCodec.KEY, new vkLog2(settingsHolder, 24));
        	pairArr[1] = new Pair<>(SecondaryBravoCodec.KEY, new vkLog4(settingsHolder, 5));
        	pairArr[2] = new Pair<>(SecondaryCharlieCodec.KEY, new vkLog4(settingsHolder, 12));
        	pairArr[3] = new Pair<>(SecondaryDeltaCodec.KEY, new vkLog4(settingsHolder, 13));
        	pairArr[4] = new Pair<>(SecondaryEchoCodec.KEY, new vkLog4(settingsHolder, 14));
        	pairArr[5] = new Pair<>(SecondaryGolfCodec.KEY, new vkLog4(settingsHolder, 15));
        	pairArr[6] = new Pair<>(SecondaryHotelCodec.KEY, new vkLog4(settingsHolder, 16));
        	iterable = ListUtils.listOf(pairArr);
        } else {
        	ModelVersion lower = ModelVersion.V_2;
        	if (modelVersion2.compareTo(ModelVersion.V_3) <= 0 && modelVersion2.compareTo(lower) >= 0) {
        	Pair[] paira = new Pair[13];
            paira[0] = new Pair(SecondaryAlphaCodec.KEY, new vkLog4(settingsHolder, 17));
            paira[1] = new Pair(SecondaryBravoCodec.KEY, new vkLog4(settingsHolder, 18));
            paira[2] = new Pair(SecondaryCharlieCodec.KEY, new vkLog2(settingsHolder, 14));
        	paira[3] = new Pair(SecondaryDeltaCodec.KEY, new vkLog2(settingsHolder, 15));
        	paira[4] = new Pair(SecondaryEchoCodec.KEY, new vkLog2(settingsHolder, 16));
        	paira[5] = new Pair(SecondaryGolfCodec.KEY, new vkLog2(settingsHolder, 17));
        	paira[6] = new Pair(SecondaryHotelCodec.KEY, new vkLog2(settingsHolder, 18));
        	paira[7] = new Pair(SecondaryJulietCodec.KEY, new vkLog2(settingsHolder, 19));
        	paira[8] = new Pair(SecondaryKiloCodec.KEY, new vkLog2(settingsHolder, 20));
        	paira[9] = new Pair(SecondaryLimaCodec.KEY, new vkLog2(settingsHolder, 21));
        	paira[10] = new Pair(SecondaryMikeCodec.KEY, new vkLog2(settingsHolder, 22));
        	paira[11] = new Pair(SecondaryNovemberCodec.KEY, new vkLog2(settingsHolder, 23));
        	paira[12] = new Pair(SecondaryOscarCodec.KEY, new vkLog2(settingsHolder, 25));
        	
           	iterable = ListUtils.listOf(paira);
           } else {
        	   pairArr = new Pair[15];
        	   
        	   pairArr[0] = new Pair<>(SecondaryAlphaCodec.KEY, new vkLog2(settingsHolder, 26));
        	   pairArr[1] = new Pair<>(SecondaryBravoCodec.KEY, new vkLog2(settingsHolder, 27));
        	   pairArr[2] = new Pair<>(SecondaryCharlieCodec.KEY, new vkLog2(settingsHolder, 28));
        	   pairArr[3] = new Pair<>(SecondaryDeltaCodec.KEY, new vkLog2(settingsHolder, 29));
        	   pairArr[4] = new Pair<>(SecondaryEchoCodec.KEY, new vkLog4(settingsHolder, 0));
        	   pairArr[5] = new Pair<>(SecondaryFoxtrotCodec.KEY, new vkLog4(settingsHolder, 1));
        	   pairArr[6] = new Pair<>(SecondaryGolfCodec.KEY, new vkLog4(settingsHolder, 2));
        	   pairArr[7] = new Pair<>(SecondaryHotelCodec.KEY, new vkLog4(settingsHolder, 3));
        	   pairArr[8] = new Pair<>(SecondaryIndiaCodec.KEY, new vkLog4(settingsHolder, 4));
        	   pairArr[9] = new Pair<>(SecondaryKiloCodec.KEY, new vkLog4(settingsHolder, 6));
        	   pairArr[10] = new Pair<>(SecondaryJulietCodec.KEY, new vkLog4(settingsHolder, 7));
        	   pairArr[11] = new Pair<>(SecondaryOscarCodec.KEY, new vkLog4(settingsHolder, 8));
        	   pairArr[12] = new Pair<>(SecondaryLimaCodec.KEY,new vkLog4(settingsHolder, 9));
        	   pairArr[13] = new Pair<>(SecondaryMikeCodec.KEY, new vkLog4(settingsHolder, 10));
        	   pairArr[14] = new Pair<>(SecondaryNovemberCodec.KEY, new vkLog4(settingsHolder, 11));
        	   
               iterable = ListUtils.listOf(pairArr);
           }
        }
        ArrayList<TrackerItem> arrayList = new ArrayList<>();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Pair next = (Pair) it.next();
            TrackerItem item = LogWriter2.createItem(modelVersion2, optimizationLevel, (CodecConfig) next.d, (Function0) next.e);
            if (item != null) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }
  
     /**
      * Same flow as collectMatchesForStateA, with a table of tag codecs.
      */
     public static ArrayList collectMatchesForStateC(SettingsHolder settingsHolder, ModelVersion modelVersion, OptimizationLevel optimizationLevel) {
     	 Pair[] pairArr;
         ModelVersion modelVersion2 = modelVersion;
         ModelVersion modelVersion3 = ModelVersion.V_5;
         // getClass throws a NullPointerException on a null version before the comparison.
         modelVersion2.getClass();
         if (modelVersion2.compareTo(modelVersion3) >= 0) {
             ArgumentChecks.fail("Failed requirement.");
             return null;
         }
         Iterable iterable2;
         int[] switchMap = WhenMappings.$SwitchMap$unnamed$ModelVersion;
         // As in collectMatchesForStateA, switch-map value 1 forces UNIQUE, and the parameter
         // itself is overwritten, so the items below see UNIQUE.
         if (switchMap[modelVersion2.ordinal()] == 1) {
             optimizationLevel = OptimizationLevel.UNIQUE;
         }
         int i = switchMap[modelVersion2.ordinal()];
         if (i != 1) {
        	 pairArr = new Pair[2];
        	 pairArr[0] = new Pair<>(TagAlphaCodec.KEY, new vkLog4(settingsHolder, 20));
        	 pairArr[1] = new Pair<>(TagBravoCodec.KEY, new vkLog4(settingsHolder, 21));
        	 
             iterable2 = ListUtils.listOf(pairArr);
         } else {
             // With switch-map value 1, the list is built from the single TagAlpha pair with
             // selector 19, in place of the two-entry table.
             iterable2 = kotlin.collections.a.b(new Pair<>(TagAlphaCodec.KEY, new vkLog4(settingsHolder, 19)));
         }
         ArrayList<TrackerItem> arrayList2 = new ArrayList<>();
         Iterator it = iterable2.iterator();
         while (it.hasNext()) {
             Pair next = (Pair) it.next();
             TrackerItem item = LogWriter2.createItem(modelVersion2, optimizationLevel, (CodecConfig) next.d, (Function0) next.e);
             if (item != null) {
                 arrayList2.add(item);
             }
         }
         return arrayList2;
     }
     /**
      * Same flow again, keeping the caller's optimization level. With switch-map value 1 it uses
      * only the DEFAULT_CONFIG key; otherwise it uses six Extra codecs.
      */
     public static ArrayList collectMatchesForStateD(SettingsHolder settingsHolder, ModelVersion modelVersion, OptimizationLevel optimizationLevel) {
         ModelVersion modelVersion2 = ModelVersion.V_5;
         modelVersion.getClass();
         if (modelVersion.compareTo(modelVersion2) >= 0) {
             ArgumentChecks.fail("Failed requirement.");
             return null;
         }
         Pair[] pairArr;
     	 Iterable iterable2;
         int i = WhenMappings.$SwitchMap$unnamed$ModelVersion[modelVersion.ordinal()];
         if (i != 1) {
        	 pairArr = new Pair[6];
        	 
        	 pairArr[0] = new Pair<>(ExtraAlphaCodec.KEY, new vkLog4(settingsHolder, 23));
        	 pairArr[1] = new Pair<>(ExtraBravoCodec.KEY, new vkLog4(settingsHolder, 24));
        	 pairArr[2] = new Pair<>(ExtraCharlieCodec.KEY, new vkLog4(settingsHolder, 25));
        	 pairArr[3] = new Pair<>(ExtraDeltaCodec.KEY, new vkLog4(settingsHolder, 26));
        	 pairArr[4] = new Pair<>(ExtraEchoCodec.KEY, new vkLog4(settingsHolder, 27));
        	 pairArr[5] = new Pair<>(ExtraFoxtrotCodec.KEY, new vkLog4(settingsHolder, 28));
        	 
             iterable2 = ListUtils.listOf(pairArr);
         } else {
             iterable2 = kotlin.collections.a.b(new Pair<>(DefaultVersionedKey.DEFAULT_CONFIG, new vkLog4(settingsHolder, 22)));
         }
         ArrayList<TrackerItem> arrayList2 = new ArrayList<>();
         Iterator it = iterable2.iterator();
         while (it.hasNext()) {
             Pair next = (Pair) it.next();
             TrackerItem item = LogWriter2.createItem(modelVersion, optimizationLevel, (CodecConfig) next.d, (Function0) next.e);
             if (item != null) {
                 arrayList2.add(item);
             }
         }
         return arrayList2;
     }
 // Reads the 16-bit width and height that follow the 0x9D 0x01 0x2A start code.
 public static Pair readHeaderDimensions(InputStream inputStream) {
     try {
         Pair pair;
         // Seven bytes are skipped before the three-byte start code is tested.
         inputStream.skip(7);
         int first = inputStream.read() & 255;
         int second = inputStream.read() & 255;
         int third = inputStream.read() & 255;
         // Any other byte triple returns null; end of input reads as -1, which masks to 255 and
         // also fails the test.
         if (first == 157 && second == 1 && third == 42) {
             // Each value is little-endian, low byte first; Java evaluates left to right, so bytes
             // 0x80 then 0x02 give 640. The full 16 bits are kept.
             Integer width = (inputStream.read() & 255) | ((inputStream.read() & 255) << 8);
             int heightLow = inputStream.read() & 255;
             Integer height = ((inputStream.read() & 255) << 8) | heightLow;
             pair = new Pair(width, height);
         } else {
             pair = null;
         }
         return pair;
     } catch (Throwable thrown) {
         // Checked I/O exceptions pass through sneakyThrow, so the method declares none.
         throw sneakyThrow(thrown);
     }
 }
 // Reads the 14-bit width and height packed after the 0x2F signature byte.
 public static Pair readCompressedDimensions(InputStream inputStream) {
     try {
         // Four bytes are consumed before the signature byte is tested.
         skipHeader(inputStream);
         if ((inputStream.read() & 255) != 47) {
             Pair pair = null;
             return pair;
         } else {
             int widthLow = inputStream.read() & 255;
             int mixed = inputStream.read();
             int heightMid = inputStream.read() & 255;
             int heightHigh = inputStream.read();
             // Width comes from widthLow plus the low 6 bits of mixed; height comes from the top 2
             // bits of mixed, all of heightMid and the low 4 bits of heightHigh; both are stored
             // minus one. Example: 0x3F, 0xC1, 0x3B, 0x00 give width 0x13F + 1 = 320 and height
             // (59 << 2 | 3) + 1 = 240.
             return new Pair(Integer.valueOf((widthLow | ((mixed & 63) << 8)) + 1), Integer.valueOf((((heightHigh & 15) << 10) | (heightMid << 2) | ((mixed & 192) >> 6)) + 1));
         }
     } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
     }
 }
 
 /**
  * The four bytes are read and discarded, even at end of input.
  */
 public static void skipHeader(InputStream inputStream) {
     try {
         inputStream.read();
         inputStream.read();
         inputStream.read();
         inputStream.read();
     } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
     }
 }

 // Binary search over the table offsets; returns the match or the insertion point for position + 1.
 public static final int findOffsetIndex(OffsetTable table, int position) {
     // offsets must be sorted ascending, and the search spans entries.length indices, so offsets
     // needs at least that many values.
     int[] offsets = table.offsets;
     int target = position + 1;
     int length = table.entries.length;
     int high = length - 1;
     int low = 0;
     int index;
     while (true) {
         if (low > high) {
             index = -low - 1;
             break;
         }
         // + binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift keeps the
         // midpoint right even if the sum overflows.
         index = low + high >>> 1;
         int value = offsets[index];
         if (value < target) {
             low = index + 1;
             continue;
         }
         if (value <= target) {
             // An exact match ends the search with a non-negative index.
             break;
         }
         high = index - 1;
     }
     if (index >= 0) {
         return index;
     }
     // A miss leaves index = -low - 1, and ~index gives back low, the first index whose offset
     // exceeds the target. Example: offsets [0, 10, 20], position 14, target 15 gives 2; position
     // 9 matches at 1; no entries gives 0.
     return ~index;
 }

 // Rethrows checked exceptions without declaring them.
 @SuppressWarnings("unchecked")
 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
     // At each call site T is inferred as RuntimeException, and the cast is unchecked, so the
     // original checked throwable is thrown unchanged. The declared return type lets callers write
     // throw, so the catch block ends as Java requires.
     throw (T) thrown;
 }
}
