/*
 * Defines el4, an Error whose message defaults to "An operation is not implemented."
 */
package unnamed

public class el4(message: String = "An operation is not implemented.") : Error(message)
