/*
 * Orders two longs as -1, 0 or 1 through a single shared instance.
 */
package com.brirelor.wakiex.domain.foundation;

public final class Primitives {

	public static final Primitives INSTANCE = new Primitives();

	private Primitives() {

	}

	public final int compare(long first, long second) {
		return first < second ? -1 : first == second ? 0 : 1;
	}

}
