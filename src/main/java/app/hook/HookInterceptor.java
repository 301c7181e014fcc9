/*
 * An Xposed hooker whose kind selects which hooked call it wraps, with target holding the
 * collaborator for that kind. The kinds cover: a blur setter whose arguments are rewritten;
 * gesture-line state changes that trigger a layout refresh; a custom back appearance drawn after a
 * clipped original draw; a view registry that invokes a setter on registered views; a clipboard
 * setting write; a security-item query answered true; and a class loader released after the
 * original call. Each branch returns either chain.proceed's result or a value that replaces it.
 */
package app.hook;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.view.View;

import app.gesture.GestureLineHook;
import io.github.libxposed.api.XposedInterface;

import java.util.Optional;
import java.util.WeakHashMap;

public final class HookInterceptor implements XposedInterface.Hooker {
  public final int kind;
  public final Object target;

  public HookInterceptor(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * This constructor ignores settings and always produces kind 0 with the gesture hook as target.
   */
  public HookInterceptor(GestureLineHook hook, HookSettings settings) {
    kind = 0;
    target = hook;
  }

  @Override
  public final Object intercept(XposedInterface.Chain chain) {
    switch (kind) {
      default:
        BlurHook hook = (BlurHook) target;
        View view = (View) chain.getThisObject();
        // Arguments are rewritten in two stages: first BlurUtils2.prepareArgs, using the current
        // settings level and the resolved view, then BlurHelper.interceptBlurSetter.
        Object[] params = BlurUtils2.prepareArgs(view, hook.params, chain.getArgs().toArray(),
            HookBridge.settings.level, HookBridge.resolve(view));
        params = BlurHelper.interceptBlurSetter(view, hook.params, params);
        // The suppressed flag is true only while proceed runs. The finally block restores its
        // earlier value, so nested or throwing calls leave the flag as they found it.
        boolean oldValue = (Boolean) BlurUtils2.suppressed.get();
        BlurUtils2.suppressed.set(true);
        try {
          return chain.proceed(params);
        } finally {
          BlurUtils2.suppressed.set(oldValue);
        }
      case 0:
        GestureLineHook gestureHook = (GestureLineHook) target;
        int state = (int) chain.getArg(0);
        // The 2 bit of the second argument becomes the new running state. Only state 0 with a
        // different value counts as a change; for example, arguments 0 and 3 set running to true.
        boolean before = ((int) chain.getArg(1) & 2) != 0;
        boolean changed = state == 0 && gestureHook.running != before;
        if (changed) {
          gestureHook.running = before;
        }
        // The refresh runs after the original call, and only on a change while settings are
        // enabled.
        Object result = chain.proceed();
        if (changed && HookBridge.settings.enabled) {
          gestureHook.refreshLayout();
        }
        return result;
      case 1:
        BackAppearanceHook backHook = (BackAppearanceHook) target;
        Object thiz = chain.getThisObject();
        if (!(thiz instanceof View)) {
          return chain.proceed();
        }
        View backView = (View) thiz;
        Object arg = chain.getArgs().isEmpty() ? null : chain.getArgs().get(0);
        if (!(arg instanceof Canvas)) {
          return chain.proceed();
        }
        Canvas canvas = (Canvas) arg;
        ViewAppearance appearance;
        // appearances is locked while the ViewAppearance for this view is looked up or created.
        synchronized (backHook.appearances) {
          appearance = (ViewAppearance) backHook.appearances.computeIfAbsent(backView, new ValueFactory(18));
        }
        ColorScheme resolved;
        try {
          // Settings load once per view. A RuntimeException during loading or lookup is logged at
          // most once per view, and the original draw proceeds.
          if (!appearance.initialized) {
            backHook.consumer.getClass();
            ThemeHelper.loadSettings(backView.getContext());
            appearance.initialized = true;
          }
          backHook.host.getClass();
          resolved = ThemeHelper.colorScheme;
        } catch (RuntimeException e) {
          if (!appearance.logged) {
            appearance.logged = true;
            AppLog.logErrorWith("FusionStatusBar", "launcher back appearance settings unavailable", e);
          }
          return chain.proceed();
        }
        // Custom drawing is skipped when there is no scheme, when the radius is 0, or when an
        // earlier draw failed for this view.
        if (resolved == null || resolved.radius == 0 || appearance.failed) {
          return chain.proceed();
        }
        // computeIfAbsent stores empty Optionals too, so a view class without a provider is not
        // looked up again.
        Optional<AppearanceProvider> provider = (Optional<AppearanceProvider>) BackAppearanceHook.providers.computeIfAbsent(backView.getClass(), new ValueFactory(19));
        if (provider.isEmpty()) {
          return chain.proceed();
        }
        AppearanceParams params2 = provider.get().resolve(backView);
        if (params2 == null) {
          return chain.proceed();
        }
        Object handled;
        // The save and restoreToCount pair undoes the empty clip even if proceed throws.
        int save = canvas.save();
        try {
          // Let the original draw run with everything clipped away; the custom appearance is drawn below.
          canvas.clipRect(0, 0, 0, 0);
          handled = chain.proceed();
        } finally {
          canvas.restoreToCount(save);
        }
        // Parameters are resolved again after the original draw and used if non-null; otherwise
        // the values from before the draw apply.
        AppearanceParams latestParams = provider.get().resolve(backView);
        try {
          AppearanceParams drawParams = latestParams != null ? latestParams : params2;
          // The night flag is true only when the uiMode night bits equal UI_MODE_NIGHT_YES.
          appearance.drawer.draw(canvas, resolved.radius, resolved.offsetX, resolved.offsetY, drawParams.alpha, drawParams.color, drawParams.width, drawParams.height, drawParams.cornerX, drawParams.cornerY, drawParams.strength, backView.getResources().getDisplayMetrics().density, (backView.getResources().getConfiguration().uiMode & 0x30) == Configuration.UI_MODE_NIGHT_YES);
        } catch (RuntimeException | LinkageError e) {
          // A failure marks the view so later draws skip customization. The original call's result
          // is still returned.
          appearance.failed = true;
          if (!appearance.logged) {
            appearance.logged = true;
            AppLog.logErrorWith("FusionStatusBar", "launcher custom back appearance draw failed", e);
          }
        }
        return handled;
      case 2:
        ViewTagRegistry tagRegistry = (ViewTagRegistry) target;
        try {
          // Reads a view from the hooked object through tagField. If registeredViews contains that
          // view, setter is invoked with true. Any reflective, runtime or linkage error is
          // reported, and the original call still proceeds.
          Object targetView = tagRegistry.tagField.get(chain.getThisObject());
          if (targetView instanceof View) {
            WeakHashMap registeredViews = ViewTagRegistry.registeredViews;
            boolean registered;
            synchronized (registeredViews) {
              registered = registeredViews.containsKey(targetView);
            }
            if (registered) {
              tagRegistry.setter.invoke(targetView, true);
            }
          }
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
          ViewTagRegistry.report(e);
        }
        return chain.proceed();
      case 3:
        int[] options = (int[]) target;
        // The enabled state is sampled before and after the call; a difference between the two
        // samples triggers a broadcast.
        HookSettings currentSettings = new HookSettings(0);
        boolean enabled = currentSettings.getAsBoolean();
        Object resultValue;
        if (!enabled) {
          resultValue = chain.proceed();
        } else {
          Object[] args = chain.getArgs().toArray();
          int id = (int) args[5];
          // Only writes of this setting whose args[5] equals options[0], options[1] or options[2]
          // are rewritten, forcing value "1" and id options[0].
          if (("mi_screen_shots_write_clipboard_enable".equals(args[0])
              && (id == options[0] || id == options[1] || id == options[2]))) {
            args[1] = "1";
            args[5] = options[0];
            resultValue = chain.proceed(args);
          } else {
            resultValue = chain.proceed();
            // For other calls, a TRUE result for id options[3] broadcasts only if settings are
            // still enabled.
            if (id == options[3] && Boolean.TRUE.equals(resultValue) && currentSettings.getAsBoolean())
              ConfigBroadcaster.broadcast();
          }
        }
        if (enabled != currentSettings.getAsBoolean()) {
          ConfigBroadcaster.broadcast();
        }
        return resultValue;
      case 4:
        FeatureFlags[] controlCenterItems = (FeatureFlags[]) target;
        MiscConfig miscConfig = SecurityConfigHolder.getConfig();
        boolean miscMatched = false;
        // Returns TRUE without running the original when any listed item is in the security config
        // and the first argument is non-blank. Otherwise the original runs.
        for (FeatureFlags item : controlCenterItems) {
          if (miscConfig.securityCenterItems.contains(item)) {
            miscMatched = true;
            break;
          }
        }
        String value = (String) chain.getArgs().get(0);
        return miscMatched && value != null && !value.isBlank() ? Boolean.TRUE : chain.proceed();
      case 5:
        ClassLoader loader = (ClassLoader) target;
        Object hookResult = chain.proceed();
        // The loader is released after the original call returns; if proceed throws, the release
        // is not reached.
        HookLifecycle.release(loader);
        return hookResult;
    }
  }
}
