/*
 * Protobuf-style message that holds a primary and a secondary config sub-message. A static block
 * creates one shared DEFAULT_INSTANCE and registers it with ProtoMessageBase. The builder, the
 * parser and parseFrom all start from that instance. dynamicMethod is the dispatch point the base
 * class uses to get builders, fresh instances and the parser by numeric code. The getters never
 * return null; they fall back to each sub-message's default instance.
 */
package unnamed;

public final class ConfigMessage extends ProtoMessageBase {
   public static ConfigMessageBuilder newBuilder() {
      return (ConfigMessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   static {
      DEFAULT_INSTANCE = new ConfigMessage();
      ProtoMessageBase.registerDefaultInstance(ConfigMessage.class, ConfigMessage.DEFAULT_INSTANCE);
   }

   public static ConfigMessage parseFrom(byte[] data, ExtensionTable extensionRegistry) throws ProtoParseException {
      return (ConfigMessage)ProtoMessageBase.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Codes are shifted down by one, so method 7 reaches case 6 (the parser) and method 1
      // reaches case 0. Any other code ends in a NullPointerException, since throw null throws
      // one.
      switch(method-1) {
      case 0:
         return (byte) 1;
      case 2:
         Object[] objects = {"", "", ""};
         return new RawInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new ConfigMessage();
      case 4:
         return new ConfigMessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Double-checked locking on the volatile parser field, so concurrent callers end up
         // sharing a single ProtoParserImpl.
         MessageParser result = parser;
         if (result == null) {
            synchronized (ConfigMessage.class) {
               result = parser;
               if (result == null) {
                  result = new ProtoParserImpl(DEFAULT_INSTANCE);
                  parser = result;
               }
            }
         }
         return result;
      default:
         throw null;
      }
   }

   public final void setPrimary(PrimaryConfig value) {
      this.primary = value;
      // Bit 1 of bitField0 records that primary has been set explicitly.
      this.bitField0 |= 1;
   }

   public final PrimaryConfig getPrimary() {
      PrimaryConfig primary = this.primary;
      return primary == null ? PrimaryConfig.getDefaultInstance() : primary;
   }


   private int bitField0;
   private PrimaryConfig primary;
   private SecondaryConfig secondary;
   private static final ConfigMessage DEFAULT_INSTANCE;
   private static volatile MessageParser parser;

   public final SecondaryConfig getSecondary() {
      SecondaryConfig secondary = this.secondary;
      return secondary == null ? SecondaryConfig.getDefaultInstance() : secondary;
   }

}
