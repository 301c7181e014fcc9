/*
 * Mutable holder for two reflected methods plus an ArgHolder array that starts empty rather than
 * null.
 */
package app.statusbar;

import app.util.ArgHolder;

import java.lang.reflect.Method;

public final class MethodHolder {
	public Method primaryMethod;
	public Method secondaryMethod;
	public ArgHolder[] callbacks = new ArgHolder[0];

}
