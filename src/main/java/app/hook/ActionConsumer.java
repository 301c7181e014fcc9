/*
 * Routes one callback argument to hook-bridge work chosen by a fixed action code: applying the
 * module theme, logging a message, binding a context, installing hooks from a class loader, or
 * restyling and relaying out a view group. Each branch casts the argument to the type it expects,
 * so an argument of another type throws ClassCastException.
 */
package app.hook;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import java.util.WeakHashMap;
import java.util.function.Consumer;

public final class ActionConsumer implements Consumer {
    /**
     * Picks the branch in accept: codes 0 to 8 have their own case, and any other value falls to
     * the default group update.
     */
    public final int action;
    public ActionConsumer(int action) { this.action = action; }
    @Override public void accept(Object arg) {
            switch (action) {

        case 0:
        {
            Boolean enabled = (Boolean) arg;
            int flag = StatusBarPrefs.flag;
        }
        return;

        case 1:
        {
            Context moduleCtx = (Context) arg;
    
            ModuleTheme.applyTheme(moduleCtx);
    
        }
        return;

        case 2:
        {
            Context moduleCtx = (Context) arg;
            WeakHashMap entries = WeakRegistry.entries;
        }
        return;

        case 3:
        {
            Boolean added = (Boolean) arg;
            return;
    
        }

        case 4:
        {
            Context ctx = (Context) arg;
            Handler handler = HandlerHolder.handler;
        }
        return;

        // Logs the argument as a message at level 4, with no throwable attached.
        case 5: HookBridge.log(4, (String) arg, null); return;

        case 6: 
            HookBridge.bindContext((android.content.Context) arg);
            return;
    
        case 7: 
            {
                ClassLoader cl = (ClassLoader) arg;
    
                // Hooks are installed against the given class loader, so they resolve classes from
                // that loader.
                HookBridge.installHooks(cl);
            }
            return;
    
        case 8: 
            {
                ViewGroup group = (ViewGroup) arg;
    
                // A null group is skipped silently, here and in the default branch.
                if (group != null) {
                    // The group's context is bound before the group is prepared and styled. Any
                    // failure is logged at level 5 and reported as a degraded status bar instead
                    // of reaching the caller.
                    try {
                        HookBridge.bindContext(group.getContext());
                        HookBridge.prepareGroup(group);
                        HookBridge.applyGroupStyle(group);
                        // Layout is requested only after styling so that the new style is
                        // measured. The log is flushed last.
                        group.requestLayout();
                        HookBridge.flushLog();
                    } catch (Throwable e) {
                        HookBridge.log(5, "status layout refresh failed", e);
                        HookBridge.reportDegraded("status_bar", "degraded", "status_bar_layout_failed");
                    }
                }
                return;
            }
    
        default: 
            {
                ViewGroup group = (ViewGroup) arg;
    
                if (group != null) {
                    // Unlike action 8, this path has no catch, so failures propagate to the
                    // caller.
                    HookBridge.updateGroup(group);
                    group.requestLayout();
                    HookBridge.flushLog();
                }
                return;
            }
    }
    }
}
