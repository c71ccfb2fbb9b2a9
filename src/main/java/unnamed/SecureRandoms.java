/*
 * Shares one static SecureRandom instance across the process.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class SecureRandoms {
    public static final SecureRandom RANDOM = new SecureRandom();
}
