/*
 * Static setup that fills a 20-slot MessageDigest array, then hex-formats the digits of a random
 * number.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Random;

public abstract class HashUtils {

    public static final char[] HEX_CHARS = {};

    public static final MessageDigest[] DIGESTERS = new MessageDigest[20];

    static {

        boolean digestersReady = true;
        for (int i = 0; i < DIGESTERS.length; i++) {
            try {
                DIGESTERS[i] = MessageDigest.getInstance("");
            } catch (Exception e) {
                DebugLog.logException("Could not intialize Digester ", e);
                digestersReady = false;
                break;
            }
        }

        // Only reached once every digester has been created
        if (digestersReady) {
            Random r = new Random(System.nanoTime());
            // Math.abs of nextInt() % 1000 lies in 0..999; e.g. 437 gives the three bytes of
            // "437", which need six chars.
            byte[] hash = Integer.toString(Math.abs(r.nextInt() % 1000)).getBytes();
            char[] chars = new char[hash.length * 2];

            int pos = 0;
            for (byte b : hash) {
                // Each byte yields two chars, its high nibble then its low nibble, used as indexes
                // into HEX_CHARS.
                chars[pos++] = HEX_CHARS[(b >> 4) & 0xF];
                chars[pos++] = HEX_CHARS[b & 0xF];
            }

            new String(chars);
        }
    }
}
