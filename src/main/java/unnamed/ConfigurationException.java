/*
 * Unchecked exception that hands its message and cause straight to RuntimeException.
 */
package unnamed;

public final class ConfigurationException extends RuntimeException {

    public ConfigurationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
