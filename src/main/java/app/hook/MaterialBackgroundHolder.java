/*
 * Tracks, for one weakly held view, the RoundClipDrawable installed as its material background,
 * together with blur and edge state. restoreBackground puts the wrapped content back as the
 * background when the clip drawable is still in place. If the background was replaced by something
 * else, it only hands the content's callback back to its original owner. On every path
 * materialDrawable ends up null, so a repeated call does nothing.
 */
package app.hook;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

public final class MaterialBackgroundHolder {
    public final WeakReference<View> viewRef;
    public BlurHelper blurHelper;
    public EdgeState edgeState;
    public RoundClipDrawable materialDrawable;

    public MaterialBackgroundHolder(View view) {
        viewRef = new WeakReference<>(view);
    }

    public final View getView() {
        return viewRef.get();
    }

    public final void restoreBackground(BlurParams params) {
        View view = getView();
        RoundClipDrawable clipDrawable = materialDrawable;
        if (clipDrawable == null) {
            materialDrawable = null;
            return;
        }
        if (view != null && view.getBackground() == clipDrawable) {
            Drawable content = clipDrawable.content;
            view.setBackground(content);
            materialDrawable = null;
            if (content != null && view.getBackground() == content) {
                // The role comes from the view's simple class name: MediaPlayerPanel gives media,
                // and any other class gives device_center.
                String role = view.getClass().getSimpleName().equals("MediaPlayerPanel")
                        ? "media"
                        : "device_center";
                // With null params, the logged requested blur is 0.
                int requestedBlur = params == null ? 0 : params.requestedBlur;
                // A RuntimeException from logging is swallowed so it cannot escape after the
                // background has already been swapped.
                try {
                    HookBridge.log(
                            android.util.Log.INFO,
                            "control-center material drawable restored role="
                                    + role
                                    + " revision="
                                    + HookBridge.config.revision
                                    + " materialId="
                                    + Integer.toHexString(
                                    System.identityHashCode(view)
                            )
                                    + " requestedBlur="
                                    + requestedBlur,
                            null
                    );
                } catch (RuntimeException ignored) {
                }
            }
            return;
        } else if (clipDrawable.content != null
                && clipDrawable.content.getCallback() == clipDrawable) {
            // 背景已被替换时，把内容的回调交还给原来的持有者
            clipDrawable.content.setCallback(clipDrawable.originalCallback);
        }
        materialDrawable = null;
    }
}
