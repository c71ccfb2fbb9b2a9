/*
 * Builds text by joining the text of each TextRun, in the order that CollectionsKt.N returns for
 * the runs and a SortKeyComparator built from 29. Every instance reports one shared, fixed
 * CodecConfig as its format.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TextRunList extends AbstractKeyProvider
{
	public static final CodecConfig EMPTY_FORMAT = new CodecConfig( ModelVersion.V_2, null, OptimizationLevel.OPTIMAL );

	public final List runs;

	public TextRunList( List runList )
	{
		runs = runList;
	}

	@Override
	public String toText()
	{
		StringBuilder builder = new StringBuilder();
		Iterator states = CollectionsKt.N( runs, new SortKeyComparator(29) ).iterator();

		while ( states.hasNext() )
		{
			// Runs are joined with no separator, so an empty list gives an empty string.
			builder.append( ( ( TextRun ) states.next() ).text );
		}

		return builder.toString();
	}

	@Override
	public CodecConfig getFormat()
	{
		return EMPTY_FORMAT;
	}
}
