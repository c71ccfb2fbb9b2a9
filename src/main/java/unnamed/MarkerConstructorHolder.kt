package unnamed

/**
 * Empty class whose internal constructor lets only code in the same module create instances.
 */
class MarkerConstructorHolder internal constructor()
