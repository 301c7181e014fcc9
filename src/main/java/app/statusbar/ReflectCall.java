package app.statusbar;

import java.lang.reflect.Method;

/**
 * Holds a target object, a method and the arguments for a reflective call.
 */
public final class ReflectCall {
	public final Object target;
	public final Method method;
	public final Object[] args;

	public ReflectCall(Object target, Method method, Object[] args) {
		this.target = target;
		this.method = method;
		// The array is stored as passed, with no copy.
		this.args = args;
	}
}
