package unnamed

/**
 * Something that stands for a Java class.
 */
interface JavaClassHolder {
    val java: Class<*>
}
