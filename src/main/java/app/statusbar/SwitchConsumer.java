/*
 * Consumer that dispatches on the action code fixed at construction. It casts the argument to the
 * type that action expects, such as Context, ClassLoader, ViewGroup or String, so a mismatched
 * argument throws ClassCastException. Actions 5 to 8 and the default all call into
 * ControlCenterHooks.
 */
package app.statusbar;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import java.util.WeakHashMap;
import java.util.function.Consumer;

public final class SwitchConsumer implements Consumer {

    public final int action;


    public SwitchConsumer(int i) {
        this.action = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object resultObj) {
        switch (this.action) {
            case 0: {
                Boolean result = (Boolean) resultObj;
                // Reading the static field makes sure its class is initialized
                int[] backupStbQs = com.xtjm.fusionstatusbar.MainActivity.IDS;
                break;
            }
            case 1: {
                Context context = (Context) resultObj;
                ContextHelper.initConfigObserver(context);
                break;
            }
            case 2: {
                Context context = (Context) resultObj;
                WeakHashMap viewStates = NotificationSurfaceHooks.viewStates;
                break;
            }
            case 3: {
                Boolean result = (Boolean) resultObj;
                break;
            }
            case 4: {
                Context context = (Context) resultObj;
                Handler handler = SystemMenuHook.mainHandler;
                break;
            }
            case 5:
                ControlCenterHooks.ensureResources((Context) resultObj);
                break;
            case 6:
                // Registers the given class loader, passing null as the first argument.
                ControlCenterHooks.registerLoader(null, (ClassLoader) resultObj);
                break;
            case 7: {
                // Runs resource setup, status bar setup and layout in sequence, then requests
                // layout and refreshes the clocks. Any Throwable is caught, logged at level 5 and
                // published as a degraded status_bar state stamped with config.updatedAt, so a
                // failed refresh is reported instead of being thrown to the caller.
                ViewGroup viewGroup = (ViewGroup) resultObj;
                if (viewGroup != null) {
                    try {
                        ControlCenterHooks.ensureResources(viewGroup.getContext());
                        ControlCenterHooks.setupStatusBar(viewGroup);
                        ControlCenterHooks.layoutStatusBar(viewGroup);
                        viewGroup.requestLayout();
                        ControlCenterHooks.refreshClocks();
                    } catch (Throwable e) {
                        ControlCenterHooks.log(5, "status layout refresh failed", e);
                        ControlCenterHooks.failureReporter.publish(ControlCenterHooks.config.updatedAt, "status_bar", "degraded", "status_bar_layout_failed");
                    }
                } else {
                    return;
                }
                break;
            }
            // Logs resultObj at level 4 with no throwable (the other version's ActionConsumer 5).
            case 8:
                // The argument must be a String or null.
                ControlCenterHooks.log(4, (String) resultObj, null);
                break;
            // Every action outside 0..8 resets the layout, and null groups are ignored.
            default: {
                // Unlike action 7, this path neither ensures resources nor catches failures; it
                // calls refreshLayouts with true.
                ViewGroup viewGroup2 = (ViewGroup) resultObj;
                if (viewGroup2 != null) {
                    ControlCenterHooks.refreshLayouts(viewGroup2, true);
                    viewGroup2.requestLayout();
                    ControlCenterHooks.refreshClocks();
                    break;
                }
                break;
            }
        }
    }
}
