/*
 * Adds a synthetic-Java-property mode to a callable property reference. Bit 1 of the constructor
 * flags goes to the superclass as a boolean, and bit 2 sets syntheticJavaProperty. In that mode
 * getReflected returns the reference itself, so getReflectionProperty and toString branch on that
 * self-reference.
 */
package unnamed

abstract class SyntheticPropertyReference : CallableReferences, PropertyHandle {

    @JvmField
    val syntheticJavaProperty: Boolean

    constructor() : super() {
        syntheticJavaProperty = false
    }

    /**
     * For example, flags 3 passes true to super and sets the synthetic mode, while flags 2 passes
     * false and still sets the mode.
     */
    constructor(receiver: Any?, owner: Class<*>?, name: String, signatureOwner: String, flags: Int) :
            super(receiver, owner, name, signatureOwner, (flags and 1) == 1) {
        if ((flags and 2) == 2) syntheticJavaProperty = true else syntheticJavaProperty = false
    }

    final override fun getReflected(): CallableHandle {
        if (syntheticJavaProperty) {
            // A synthetic Java property is its own reflected form.
            return this
        }
        return super.getReflected()
    }

    final override fun equals(other: Any?): Boolean {
        // Two references of this type are equal when owner, name, signature and receiver all
        // match. Any other PropertyHandle is compared with this reference's reflected form.
        return if (other !== this) if (other is SyntheticPropertyReference) (getOwner() == other.getOwner() && getName() == other.getName() && getSignature() == other.getSignature() && receiver == other.receiver) else if (other is PropertyHandle) (other == getReflected()) else false else true
    }

    /**
     * The receiver is left out of the hash, which stays consistent because equal references always
     * share owner, name and signature.
     */
    final override fun hashCode(): Int {
        var result = getOwner().hashCode() * 31
        result += getName().hashCode()
        result *= 31
        return result + getSignature().hashCode()
    }

    /**
     * In the non-synthetic case, a reflected form that is the reference itself throws
     * ReflectionUnavailableError. In the synthetic case, failUnsupported is called, and null is
     * returned only if that call returns.
     */
    fun getReflectionProperty(): PropertyHandle? {
        if (!syntheticJavaProperty) {
            val reflected: CallableHandle = getReflected()
            if (reflected !== this) {
                return reflected as PropertyHandle?
            } else {
                throw ReflectionUnavailableError()
            }
        }
        CrashShieldTask.failUnsupported("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980")
        return null
    }

    final override fun toString(): String {
        val reflected: CallableHandle = getReflected()
        if (reflected !== this) {
            return reflected.toString()
        }
        return "property " + getName() + " (Kotlin reflection is not available)"
    }
}
