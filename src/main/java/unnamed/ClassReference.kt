/*
 * Wraps a Java Class as a JavaClassHolder whose equality, hashing and text depend only on that
 * wrapped class.
 */
package unnamed

class ClassReference(val javaClass: Class<*>) : JavaClassHolder {
	override val java: Class<*>
		get() = javaClass

	override fun equals(other: Any?): Boolean = other is ClassReference && javaClass == other.javaClass
	override fun hashCode(): Int = javaClass.hashCode()

	override fun toString(): String = "$javaClass (Kotlin reflection is not available)"
}
