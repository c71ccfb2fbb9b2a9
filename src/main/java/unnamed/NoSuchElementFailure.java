package unnamed;

import java.util.NoSuchElementException;

/**
 * Carries only a message, with no cause or extra state.
 */
public final class NoSuchElementFailure extends NoSuchElementException {
	public NoSuchElementFailure(String message) {
		super(message);
	}
}
