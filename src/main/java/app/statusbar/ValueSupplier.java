package app.statusbar;

import android.view.View;

import java.util.WeakHashMap;
import java.util.function.Supplier;

// 按 kind 提供对应的共享值或新实例。
public final class ValueSupplier implements Supplier {
	private final int kind;

	public ValueSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object get() {
		return switch (kind) {
			case 0 -> {
				// Reading the static field only loads ViewUtils; the result is always FALSE.
				// Case 8 does the same for ThemeApplier.
				java.util.Map cache = ViewUtils.watchers;
				yield Boolean.FALSE;
			}
			case 1 -> ContextHelper.config;
			case 2 -> ContextHelper.config;
			case 3 -> ControlCenterHooks.config;
			case 4 -> new HookTarget2();
			case 5 -> new MethodCache();
			case 6 -> new MethodCacheEntry();
			case 7 -> SystemMenuHook.settings;
			case 8 -> {
				WeakHashMap states = ThemeApplier.viewStates;
				yield Boolean.FALSE;
			}
			case 9 -> ControlCenterHooks.state;
			case 10 -> (View) ControlCenterHooks.layoutRoot.get();
			default -> ControlCenterHooks.state.config;
		};
	}
}
