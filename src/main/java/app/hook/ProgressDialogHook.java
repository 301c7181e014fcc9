/*
 * Action run around a hooked call: when the hooked object's mNeedShowDialog flag is set, it blurs
 * its mTimer and mProgressViewBg views with the volume dialog options. proceed hands the call on
 * to the chain.
 */
package app.hook;

import app.statusbar.Action;
import app.statusbar.SystemMenuHook;

import io.github.libxposed.api.XposedInterface;

public final class ProgressDialogHook implements Action {
    public final XposedInterface.Chain chain;

    public ProgressDialogHook(XposedInterface.Chain chain) {
        this.chain = chain;
    }

    public final Object proceed() {
        return this.chain.proceed();
    }

    @Override
    public final void run() {
        Object thisObject = this.chain.getThisObject();
        if (SystemMenuHook.getBooleanField(thisObject, "mNeedShowDialog", false)) {
            SystemMenuHook.applyBlur(SystemMenuHook.getViewField(thisObject, "mTimer"), SystemMenuHook.settings.options.volumeDialog, true);
            SystemMenuHook.applyBlur(SystemMenuHook.getViewField(thisObject, "mProgressViewBg"), SystemMenuHook.settings.options.volumeDialog, true);
        }
    }
}
