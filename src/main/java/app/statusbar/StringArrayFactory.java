/*
 * Creates an empty String array of the requested length on each call.
 */
package app.statusbar;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction {

	public StringArrayFactory() {
	}

	@Override
	public final Object apply(int size) {
		return new String[size];
	}
}
