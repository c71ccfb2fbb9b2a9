/*
 * Encodes an mr model into an rm4 context as three keyed fields. The a and b fields are written
 * through the context's a method under "name" and "code", and c is written through its g method
 * under "address".
 */
package unnamed;

import java.io.IOException;

public final class ErrorEncoder implements qm4 {
	/**
	 * One shared encoder; it holds no per-call state, and the three keys are built once.
	 */
	public static final ErrorEncoder INSTANCE = new ErrorEncoder();
	public static final e32 nameKey = e32.a("name");
	public static final e32 codeKey = e32.a("code");
	public static final e32 addressKey = e32.a("address");

	@Override
	public final void a(Object value, Object context) throws IOException {
		w61 model = (w61) value;
		rm4 encoderContext = (rm4) context;
		String text = ((mr) model).a;
		encoderContext.a(nameKey, text);
		text = ((mr) model).b;
		encoderContext.a(codeKey, text);
		// The address goes through g rather than a, unlike the two string fields.
		encoderContext.g(addressKey, ((mr) model).c);
	}
}
