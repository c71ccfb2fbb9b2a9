/*
 * Declares a final BaseSettings subclass that adds no members of its own.
 */
package unnamed;

public final class DefaultSettings extends BaseSettings {
}
