/*
 * Implements four conversions behind one apply method, picked by a type code, with a shared
 * instance for each code. Code 0 lazily resolves and caches a value through PackageNameResolver,
 * and code 1 returns an empty string. Code 2 copies a FlagConfig into a FlagConfigMessage field by
 * field. Code 3, or any other code, turns one specific StatusException into a fresh ConfigMessage
 * and rethrows all others.
 */
package unnamed;

import android.content.Context;

public final class ValueConverter2 implements ValueFunction {
    public static final ValueConverter2 PACKAGE_NAME_PROVIDER = new ValueConverter2(0);
    public static final ValueConverter2 EMPTY_STRING_PROVIDER = new ValueConverter2(1);
    public static final ValueConverter2 FLAG_LIST_CONVERTER = new ValueConverter2(2);
    public static final ValueConverter2 EXCEPTION_CONVERTER = new ValueConverter2(3);
    /**
     * Codes 0 to 2 pick specific branches, and 3 or any other value takes the exception branch.
     */
    public final int type;

    public ValueConverter2(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object param) {
        int type = this.type;
        FlagConfigMessage knownFlag = null;
        switch (type) {
            case 0: {
                Context context = (Context) param;
                // The cache is checked once outside and once inside the class lock, so concurrent
                // first calls resolve only once. Later calls return the cached value whatever
                // context they pass. A null result leaves the cache empty, so the next call
                // resolves again.
                if (ServerTokenConfig.cachedToken == null) {
                    synchronized (ServerTokenConfig.class) {
                        if (ServerTokenConfig.cachedToken == null) {
                            ServerTokenConfig.cachedToken = PackageNameResolver.resolve(context, "com.google.android.gms.measurement");
                        }
                    }
                }
                return ServerTokenConfig.cachedToken;
            }
            case 1: {
                Context context = (Context) param;
                ConfigValues instance = ConfigMap.INSTANCE;
                // Returns an empty string whatever context is passed.
                return "";
            }
            case 2: {
                FlagConfig flags = (FlagConfig) param;
                ProtoBuilder flagBuilder = FlagConfigMessage.newBuilder();
                // A null FlagConfig yields an empty built message rather than null.
                if (flags == null) {
                    knownFlag = (FlagConfigMessage) flagBuilder.build();
                } else {
                    for (DescriptorPool flagMessage : (Iterable<DescriptorPool>) flags.getFlags()) {
                        ProtoBuilder flagMessageBuilder = FlagMessage.newBuilder();
                        String name = flagMessage.getName();
                        // Each write to a builder's instance is preceded by copyOnWrite, and that
                        // pairing should be kept when adding setters.
                        flagMessageBuilder.copyOnWrite();
                        ((FlagMessage) flagMessageBuilder.instance).setName(name);
                        int valueType = flagMessage.getValueType();
                        // A value type of 0 reaches throw null, which raises a
                        // NullPointerException.
                        if (valueType == 0) {
                            throw null;
                        }
                        // The value type is one-based: 1 long, 2 boolean, 3 double, 4 string, 5
                        // bytes. For example, 3 becomes case 2 and copies getDoubleValue.
                        switch (valueType - 1) {
                            case 0: {
                                long value = flagMessage.getLongValue();
                                flagMessageBuilder.copyOnWrite();
                                ((FlagMessage) flagMessageBuilder.instance).setLongValue(value);
                                break;
                            }
                            case 1: {
                                boolean value = flagMessage.getBooleanValue();
                                flagMessageBuilder.copyOnWrite();
                                ((FlagMessage) flagMessageBuilder.instance).setBooleanValue(value);
                                break;
                            }
                            case 2: {
                                double value = flagMessage.getDoubleValue();
                                flagMessageBuilder.copyOnWrite();
                                ((FlagMessage) flagMessageBuilder.instance).setDoubleValue(value);
                                break;
                            }
                            case 3: {
                                String value = flagMessage.getStringValue();
                                flagMessageBuilder.copyOnWrite();
                                ((FlagMessage) flagMessageBuilder.instance).setStringValue(value);
                                break;
                            }
                            case 4: {
                                ProtoBytes value = flagMessage.getBytesValue();
                                flagMessageBuilder.copyOnWrite();
                                ((FlagMessage) flagMessageBuilder.instance).setBytesValue(value);
                                break;
                            }
                            default:
                                // If throwIllegalState returns, apply returns null and the partly
                                // built message is discarded.
                                ThrowingDispatcher.throwIllegalState("No known flag type");
                                return null;
                        }
                        FlagMessage newFlag = (FlagMessage) flagMessageBuilder.build();
                        flagBuilder.copyOnWrite();
                        ((FlagConfigMessage) flagBuilder.instance).addFlag(newFlag);
                    }
                    // The two text fields and the timestamp are always copied, while the payload
                    // is copied only when hasPayload reports one and is left unset otherwise.
                    String value = flags.getPrimaryText();
                    flagBuilder.copyOnWrite();
                    ((FlagConfigMessage) flagBuilder.instance).setPrimaryText(value);
                    String value2 = flags.getSecondaryText();
                    flagBuilder.copyOnWrite();
                    ((FlagConfigMessage) flagBuilder.instance).setSecondaryText(value2);
                    long value3 = flags.getTimestamp();
                    flagBuilder.copyOnWrite();
                    ((FlagConfigMessage) flagBuilder.instance).setTimestamp(value3);
                    if (flags.hasPayload()) {
                        ProtoBytes value4 = flags.getPayload();
                        flagBuilder.copyOnWrite();
                        ((FlagConfigMessage) flagBuilder.instance).setPayload(value4);
                    }
                    knownFlag = (FlagConfigMessage) flagBuilder.build();
                }
                return knownFlag;
            }
            default: {
                StatusException ex = (StatusException) param;
                // Only status code 29514 is converted, and any other StatusException is rethrown
                // unchanged.
                if (ex.statusCode == 29514) {
                    ProtoBuilder builder = ConfigMessage.newBuilder();
                    ProtoBuilder configBuilder = ConfigEntry.newBuilder();
                    // The replacement message's primary entry carries the current wall-clock time
                    // as its update time.
                    long updateTime = System.currentTimeMillis();
                    configBuilder.copyOnWrite();
                    ((ConfigEntry) configBuilder.instance).setUpdateTime(updateTime);
                    builder.copyOnWrite();
                    ((ConfigMessage) builder.instance).setPrimary((ConfigEntry) configBuilder.build());
                    return (ConfigMessage) builder.build();
                } else {
                    throw ex;
                }
            }
        }
    }
}
