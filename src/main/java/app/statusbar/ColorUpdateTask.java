/*
 * Runs one of three deferred jobs chosen by type, with target and extra cast to the types that job
 * needs. Type 0 recolors a GradientDrawable or ColorDrawable using a DrawableTintState. Type 1
 * runs an IoRunnable and posts a message resource back through the controller's handler. Every
 * other type hands value and extra to a CallbackHolder's listener.
 */
package app.statusbar;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.cyrebex.DispatchTask;
import tasks.ResultTask;
import io.github.yudigaga.fusionstatusbar.R;
import callbacks.CallbackHolder;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public final class ColorUpdateTask implements Runnable {
    /**
     * Selects the branch in run; target and extra must match that branch's casts, or run throws
     * ClassCastException.
     */
    public final int type;
    public final Object target;
    public final int value;
    public final Object extra;

    public ColorUpdateTask(int value, int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                Drawable background = (Drawable) target;
                DrawableTintState tint = (DrawableTintState) extra;
                if (background instanceof GradientDrawable) {
                    GradientDrawable gradient = (GradientDrawable) background;
                    int[] colors;
                    // A value of 1 uses the colors kept in the tint state, and any other value is
                    // resolved against the view. gradientColors being non-null then picks a
                    // multi-stop fill over a solid one.
                    if (value != 1 && tint.gradientColors != null) {
                        // Every stop gets the same resolved color: a three-stop gradient becomes
                        // three equal entries, keeping its stop count but showing one flat color.
                        int translated = ViewUtils.resolveColor((View) tint.viewRef.get(), value);
                        colors = new int[tint.gradientColors.length];
                        Arrays.fill(colors, translated);
                        // Comparing first means setColors runs only when the array actually
                        // differs.
                        if (!Arrays.equals(gradient.getColors(), colors)) {
                            gradient.setColors(colors);
                        }
                    } else if (value != 1) {
                        // Drops any gradient array before the solid color is set, so only the
                        // solid color remains.
                        if (gradient.getColors() != null) {
                            gradient.setColors(null);
                        }
                        ColorStateList translated = ColorStateList.valueOf(ViewUtils.resolveColor((View) tint.viewRef.get(), value));
                        if (!Objects.equals(gradient.getColor(), translated)) {
                            gradient.setColor(translated);
                        }
                    } else if (tint.gradientColors != null) {
                        if (!Arrays.equals(gradient.getColors(), tint.gradientColors)) {
                            // Passes a copy, so the drawable never holds the tint state's own
                            // array.
                            gradient.setColors(tint.gradientColors.clone());
                        }
                    } else {
                        if (gradient.getColors() != null) {
                            gradient.setColors(null);
                        }
                        if (!Objects.equals(gradient.getColor(), tint.solidColorList)) {
                            gradient.setColor(tint.solidColorList);
                        }
                    }
                } else if (background instanceof ColorDrawable) {
                    ColorDrawable colorDrawable = (ColorDrawable) background;
                    // A ColorDrawable has one color, so value 1 takes the default color of the
                    // stored ColorStateList.
                    int translated = value == 1 ? tint.solidColorList.getDefaultColor()
                            : ViewUtils.resolveColor((View) tint.viewRef.get(), value);
                    if (colorDrawable.getColor() != translated) {
                        colorDrawable.setColor(translated);
                    }
                }
                // Backgrounds that are neither gradient nor color drawables are left as they are.
                return;
            }
            case 1: {
                PresetDialogController controller = (PresetDialogController) target;
                IoRunnable task = (IoRunnable) extra;

                int messageRes;
                try {
                    task.run();
                    // On success, value itself is the message resource to report.
                    messageRes = value;
                } catch (IOException | RuntimeException e) {
                    // A null message matches none of the names below and ends as
                    // preset_write_failed; a message of "preset_limit" maps to
                    // R.string.preset_limit.
                    String msg = e.getMessage();
                    if ("duplicate_preset_name".equals(msg)) {
                        messageRes = R.string.preset_duplicate_name;
                    } else if ("invalid_preset_name".equals(msg)) {
                        messageRes = R.string.preset_invalid_name;
                    } else if ("preset_limit".equals(msg)) {
                        messageRes = R.string.preset_limit;
                    } else {
                        messageRes = R.string.preset_write_failed;
                    }
                }

                ResultTask outcome = new ResultTask(messageRes, 3, controller);
                // The outcome is posted to the controller's handler rather than delivered on the
                // thread running this task.
                controller.handler.post(new DispatchTask(13, controller, outcome));
                return;
            }
            default: {
                CallbackHolder holder = (CallbackHolder) target;
                Object payload = extra;
                // Any type other than 0 or 1 forwards value and extra unchanged to the listener.
                holder.listener.onResult(value, payload);
            }
        }
    }
}
