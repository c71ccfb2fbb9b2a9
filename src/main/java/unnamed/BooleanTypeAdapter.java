/*
 * Reads and writes Boolean values through the y53 reader and n63 writer. A null token is consumed
 * and read as null, and any other token is read with g0. On write, the value always goes out
 * through V as text.
 */
package unnamed;

public class BooleanTypeAdapter extends gm6 {
	@Override
	public final Object c(y53 in) {
		// Token 9 is a JSON null
		if (in.l0() == 9) {
			in.Y();
			return null;
		}

		return in.g0();
	}

	@Override
	public final void e(n63 out, Object value) {
		// A null Boolean is written as the text "null"; otherwise true or false is written as the
		// text "true" or "false".
		Boolean bool = (Boolean) value;
		if (bool == null) {
			value = "null";
		} else {
			value = bool.toString();
		}

		out.V((String) value);
	}
}
