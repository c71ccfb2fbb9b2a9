package unnamed;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * Text composed of multiple parts, joined in the order given by {@link SortKeyComparator}.
 */
public final class JoinedTextValue extends AbstractKeyProvider {

	/**
	 * Shared descriptor returned by {@link #getMetadata()}.
	 */
	public static final CodecConfig DESCRIPTOR = new CodecConfig(
			ModelVersion.V_1,
			null,
			OptimizationLevel.UNIQUE
	);

	public final List parts;

	public JoinedTextValue(List parts) {
		super();
		// A null list is rejected here, so render never sees null.
		this.parts = Objects.requireNonNull(parts);
	}

	@Override
	public final CodecConfig getMetadata() {
		return DESCRIPTOR;
	}

	@Override
	public final String render() {
		final var joined = new StringBuilder();
		// Each part must be a TextPart or the cast fails; an empty list renders as "".
		for (final Object part : CollectionsKt.N(this.parts, new SortKeyComparator(0))) {
			joined.append(((TextPart) part).text);
		}
		return joined.toString();
	}
}
