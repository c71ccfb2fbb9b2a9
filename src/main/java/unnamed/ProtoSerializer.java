/*
 * A value holder that pairs a default message with an extension registry. Its equality, hash code
 * and text form are each computed from both fields. The constructor rejects a null registry.
 */
package unnamed;

public final class ProtoSerializer {
   public final Message defaultValue;
   public final ExtensionRegistry extensionRegistryLite;

   public ProtoSerializer(Message defaultValue, ExtensionRegistry extensionRegistryLite) {
      this.defaultValue = defaultValue;
      if (extensionRegistryLite == null) {
         DebugLog.fail("Null extensionRegistryLite");
         // If fail returns, throw null raises a NullPointerException.
         throw null;
      } else {
         this.extensionRegistryLite = extensionRegistryLite;
      }
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else {
         if (obj instanceof ProtoSerializer) {
            ProtoSerializer other = (ProtoSerializer)obj;
            if (this.defaultValue.equals(other.defaultValue) && this.extensionRegistryLite.equals(other.extensionRegistryLite)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      // Mixes both fields with the multiplier 1000003 as ((d ^ 1000003) * 1000003) ^ r, so pairs
      // that are equal under equals get equal hashes.
      return (this.defaultValue.hashCode() ^ 1000003) * 1000003 ^ this.extensionRegistryLite.hashCode();
   }

   @Override
   public String toString() {
      String defaultText = this.defaultValue.toString();
      int defaultLength = defaultText.length();
      String registryText = this.extensionRegistryLite.toString();
      // The capacity is the two field texts plus 53 characters for the fixed labels and 1 for the
      // closing brace.
      StringBuilder builder = new StringBuilder(defaultLength + 53 + registryText.length() + 1);
      StringFormat.appendAll(builder, "ProtoSerializer{defaultValue=", defaultText, ", extensionRegistryLite=", registryText);
      return builder.append("}").toString();
   }
}
