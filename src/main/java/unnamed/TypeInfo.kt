/*
 * Pairs a Kotlin classifier with an optional Java type. Equality and hashing use the Java type
 * when one is present and fall back to the classifier only when both lack one.
 */
package unnamed

class TypeInfo(
	val kotlinType: TypeClassifier,
	val javaType: TypeReference?
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TypeInfo) return false
		return if (javaType == null) {
			if (other.javaType == null) kotlinType == other.kotlinType else javaType == other.javaType
		} else {
			javaType == other.javaType
		}
	}

	override fun hashCode(): Int {
		return javaType?.hashCode() ?: kotlinType.hashCode()
	}

	override fun toString(): String = "TypeInfo(${javaType ?: kotlinType})"
}
