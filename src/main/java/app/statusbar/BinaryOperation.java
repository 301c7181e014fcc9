/*
 * Combines two values by kind: kind 0 sums two Integers, and any other kind XORs two Booleans.
 */
package app.statusbar;

import java.util.function.BiFunction;

public final class BinaryOperation implements BiFunction {

	private final int kind;

	public BinaryOperation(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(Object a, Object b) {
		if (kind == 0) {
			return Integer.sum((Integer) a, (Integer) b);
		}
		return ((Boolean) a) != ((Boolean) b);
	}
}
