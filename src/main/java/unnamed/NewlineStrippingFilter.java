/*
 * Input filter that turns every newline in inserted text into a space, which keeps the edited text
 * on one line.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class NewlineStrippingFilter implements InputFilter
{
	@Override
	public CharSequence filter( CharSequence source, int start, int end, Spanned dest, int dstart, int dend )
	{
		source.getClass();
		dest.getClass();

		if ( StringsKt.contains( source, "\n", false ) )
		{
			// Works on the whole source, not only the start to end range. For example, "a\nb"
			// becomes "a b".
			return new Regex( "\n" ).replace( source, " " );
		}

		// Returning null tells InputFilter to accept the source unchanged.
		return null;
	}
}
