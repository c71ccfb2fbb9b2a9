package unnamed;

import java.io.IOException;

public final class ThrowingSource extends rb2 {
	public final gn4 owner;

	public ThrowingSource(gn4 owner, i60 delegate) {
		super(delegate);
		this.owner = owner;
	}

	// Records an I/O failure on the owner before passing it on
	@Override
	public final long read(p50 sink, long byteCount) {
		try {
			return super.read(sink, byteCount);
		} catch (Exception e) {
			if (e instanceof IOException) {
				// Only IOExceptions are recorded on owner.i. Every exception is rethrown
				// unchanged.
				owner.i = (IOException) e;
			}
			throw rethrow(e);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased, so the original throwable propagates as is.
		throw (T) thrown;
	}
}
