/*
 * Modifier element that carries an interaction source, an optional indication factory and an
 * enabled flag. e creates a PressableNode from these values, and f pushes a newer element's values
 * into an existing node. f compares each input with the node's current state and cancels any
 * active press when the source changes or the element becomes disabled. It then decides whether
 * the node's indication instance must be torn down and rebuilt. equals and hashCode cover the same
 * three fields that f compares.
 */
package app.press;

import m.p0_2;

import y1.w0_2;

final class PressableElement extends w0_2 {

    public final p.k_2 interactionSource;
    public final p0_2 indicationFactory;
    public final boolean enabled;

    public PressableElement(p.k_2 interactionSource, p0_2 indicationFactory, boolean enabled) {
        this.interactionSource = interactionSource;
        this.indicationFactory = indicationFactory;
        this.enabled = enabled;
    }

    /**
     * Compose 会调用这个创建 Node 来做实际的绘制/触摸处理
     */
    @Override
    public final z0.p_2 e() {
        return new PressableNode(interactionSource, indicationFactory, enabled);
    }

    @Override
    public final void f(z0.p_2 p_) {
        PressableNode node = (PressableNode) p_;
        x4.i_2.e(node, "node");
        p.k_2 currentSource = node.activeInteractionSource;
        p.k_2 interactionSource = this.interactionSource;
        boolean sameSource = x4.i_2.a(currentSource, interactionSource);
        int reset = 1;
        boolean pending = false;
        int changed;
        if (!sameSource) {
            // The press must be cancelled before the fields are swapped. cancelPressInteraction
            // emits its release on node.interactionSource, which still holds the old source at
            // this point.
            node.cancelPressInteraction();
            node.activeInteractionSource = interactionSource;
            node.interactionSource = interactionSource;
            changed = 1;
        } else {
            changed = 0;
        }
        p0_2 currentFactory = node.indicationFactory;
        p0_2 indicationFactory = this.indicationFactory;
        if (!x4.i_2.a(currentFactory, indicationFactory)) {
            node.indicationFactory = indicationFactory;
            changed = 1;
        }
        boolean wasEnabled = node.enabled;
        boolean enabled = this.enabled;
        if (wasEnabled != enabled) {
            // A press is cancelled only when going from enabled to disabled. Re-enabling leaves
            // pressedInteraction as it is.
            if (!enabled) {
                node.cancelPressInteraction();
            }
            y1.k_2.l(node);
            node.enabled = enabled;
        }
        boolean wasPending = node.pendingIndication;
        p.k_2 activeSource = node.activeInteractionSource;
        // Recomputes pendingIndication, which means no supplied source but a factory present. If
        // the flag flips to false while no instance exists, reset is forced to 1. For example, a
        // node with no source and a factory is pending; when it gets a factory-less element,
        // pending becomes false and reset stays 1.
        if (wasPending != (activeSource == null && node.indicationFactory != null)) {
            if (activeSource == null && node.indicationFactory != null) {
                pending = true;
            }
            node.pendingIndication = pending;
            if (pending || node.indicationInstance != null) {
                reset = changed;
            }
        } else {
            reset = changed;
        }
        // Recreate the indication instance when its inputs changed
        if (reset != 0) {
            y1.i_2 instance = node.indicationInstance;
            // The rebuild is skipped only when no instance exists and the node is still pending.
            // In that case the instance waits for startIndication, which runs on the next pointer
            // event.
            if (instance != null || !node.pendingIndication) {
                if (instance != null) {
                    // The old instance goes to K0 before the field is cleared, so startIndication
                    // can build its replacement.
                    node.K0(instance);
                }
                node.indicationInstance = null;
                node.startIndication();
            }
        }
    }

    /**
     * Element 的相等性决定了 Compose 是否重建或更新 Node。
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PressableElement)) return false;

        PressableElement that = (PressableElement) other;

        if (!x4.i_2.a(interactionSource, that.interactionSource)) return false;
        if (!x4.i_2.a(indicationFactory, that.indicationFactory)) return false;
        if (enabled != that.enabled) return false;

        return true;
    }

    /**
     * 返回一个基于属性的哈希码
     */
    @Override
    public final int hashCode() {
        int result = (interactionSource != null ? interactionSource.hashCode() : 0) * 31;
        return a1.a_2.i((result + (indicationFactory != null ? indicationFactory.hashCode() : 0)) * 31, 961, enabled);
    }

    /**
     * 返回调试信息字符串
     */
    @Override
    public final String toString() {
        return "PressableElement(interactionSource=" + interactionSource +
               ", indicationNodeFactory=" + indicationFactory +
               ", enabled=" + enabled +
               ", role=" + null +
               ", delay=" + null +
               ")";
    }
}
