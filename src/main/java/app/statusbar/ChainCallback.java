package app.statusbar;

import io.github.libxposed.api.XposedInterface;

/**
 * Runs the hooked method itself: the call that runWithScaledAnimConfig wraps.
 */
public final class ChainCallback implements NativeCall {
    public final XposedInterface.Chain chain;

    public ChainCallback(XposedInterface.Chain chain) {
        this.chain = chain;
    }

    @Override
    public final Object call() {
        return this.chain.proceed();
    }
}
