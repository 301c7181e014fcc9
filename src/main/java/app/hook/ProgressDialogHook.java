package app.hook;

import io.github.libxposed.api.XposedInterface;

/**
 * Runs with the hooked dialog; the dialog blur style is applied to mTimer and mProgressViewBg only
 * when mNeedShowDialog is true, which defaults to false.
 */
public final class ProgressDialogHook implements Versioned {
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
        if (SystemMenuHooks.getBooleanField(thisObject, "mNeedShowDialog", false)) {
            SystemMenuHooks.setBlur(SystemMenuHooks.getView(thisObject, "mTimer"), SystemMenuHooks.settings.dialog.style, true);
            SystemMenuHooks.setBlur(SystemMenuHooks.getView(thisObject, "mProgressViewBg"), SystemMenuHooks.settings.dialog.style, true);
        }
    }
}
