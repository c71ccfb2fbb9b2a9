package unnamed;

/**
 * Registers the shared type adapter for this class and {@link Ids}.
 */
public abstract class ClassBindings {

	public static final int DEFAULT_ID;

	static {
		DEFAULT_ID = 0;
		// Registration runs once, when this class is first initialized.
		final TypeAdapterRegistry registry = new TypeAdapterRegistry();
		registry.register(ClassBindings.class, TypeAdapter.INSTANCE);
		registry.register(Ids.class, TypeAdapter.INSTANCE);
	}
}
