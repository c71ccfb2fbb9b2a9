package unnamed;

/**
 * Keeps nulls away from delegate when reading and when writing.
 */
public final class NullSafeTypeAdapter extends gm6 {
	public final gm6 delegate;

	public NullSafeTypeAdapter(gm6 delegate) {
		this.delegate = delegate;
	}

	@Override
	public final Object c(y53 in) {
		// Token 9 is a JSON null: consume it and yield null
		if (in.l0() == 9) {
			in.Y();
			return null;
		}
		return delegate.c(in);
	}

	@Override
	public final void e(n63 out, Object value) {
		if (value == null) {
			// A null value is written with out.x() and never reaches the delegate.
			out.x();
		} else {
			delegate.e(out, value);
		}
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("NullSafeTypeAdapter[");
		builder.append(delegate);
		builder.append("]");
		return builder.toString();
	}
}
