/*
 * Reads a system property once, when the class is initialised, and defaults to false when it is
 * unset; parseBoolean gives true only for "true" in any letter case.
 */
package unnamed;

public abstract class EngineDispatcherConfig {
    public static final boolean useEngineDispatcher = Boolean.parseBoolean(System.getProperty("io.ktor.client.statement.useEngineDispatcher",
            "false"));
}
