package app.statusbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.window.OnBackInvokedCallback;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen control-center workspace. ActionClickListener moves the editor canvas
 * (statusView) out of its page into workspaceRoot and records here everything it changes: the
 * canvas's parent, index and layout params, the content children it hid, and the window's
 * background, bar colours, system UI flags and wallpaper flag. execute (the return button) and
 * navigateBack (the back gesture) put all of it back.
 */
public final class BackNavigator {
    /** Window and bar colour while the workspace is shown. */
    public static final int CANVAS_COLOR = 0xFF101418;

    public final Activity activity;
    public final StatusState statusView;
    public final OnBackInvokedCallback backCallback;
    public final ArrayList<View> hiddenViews = new ArrayList<>();
    public final ArrayList<Integer> hiddenVisibilities = new ArrayList<>();
    public LinearLayout workspaceRoot;
    public ViewGroup contentView;
    public ViewGroup originalParent;
    public int originalIndex;
    public ViewGroup.LayoutParams originalLayoutParams;
    public Drawable originalBackground;
    public int originalStatusBarColor;
    public int originalNavigationBarColor;
    public int originalSystemUiVisibility;
    public boolean showWallpaper;
    public long setupUptime;
    public ViewTreeObserver viewTreeObserver;
    public PreDrawDispatcher preDrawListener;
    /** The canvas items last shown; the canvas draws them on its next refresh. */
    public List items;
    public int frameCount;
    public String lastEvent;

    public BackNavigator(MainActivity activity, StatusState statusView) {
        this.activity = activity;
        this.statusView = statusView;
        this.backCallback = new BackCallbackDispatcher(0, this);
    }

    public final int dp(int value) {
        return Math.round(value * this.activity.getResources().getDisplayMetrics().density);
    }

    /** Adds one equally wide button to the action row. */
    public final void addActionButton(LinearLayout row, String label, Runnable action) {
        Button button = new Button(this.activity);
        button.setText(label);
        button.setAllCaps(false);
        button.setOnClickListener(v -> action.run());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(48), 1.0f);
        if (row.getChildCount() > 0) {
            params.setMarginStart(dp(12));
        }
        row.addView(button, params);
    }

    /** Shows items on the canvas; outside the workspace they are only kept for the next setup. */
    public final void showItems(List items) {
        this.items = items;
        if (this.workspaceRoot != null && this.statusView != null) {
            this.statusView.refresh();
        }
    }

    public final void navigateBack() {
        trace("back");
        execute();
    }

    /** Leaves the workspace and restores the page and the window as they were before setup. */
    public final void execute() {
        LinearLayout root = this.workspaceRoot;
        if (root == null) {
            return;
        }
        this.activity.getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(this.backCallback);
        detachPreDraw();
        ViewGroup content = this.contentView;
        if (content != null) {
            content.removeView(root);
        }
        root.removeAllViews();
        StatusState canvas = this.statusView;
        // The canvas sat inside the workspace's scroll views; it must leave them before it can
        // go back to its page.
        if (canvas.getParent() instanceof ViewGroup) {
            ((ViewGroup) canvas.getParent()).removeView(canvas);
        }
        if (this.originalParent != null) {
            int index = Math.max(0, Math.min(this.originalIndex, this.originalParent.getChildCount()));
            if (this.originalLayoutParams != null) {
                this.originalParent.addView(canvas, index, this.originalLayoutParams);
            } else {
                this.originalParent.addView(canvas, index);
            }
        }
        // The hidden children go back in their old order with their old visibility.
        if (content != null) {
            for (int i = 0; i < this.hiddenViews.size(); i++) {
                View child = this.hiddenViews.get(i);
                if (child.getParent() == null) {
                    content.addView(child);
                }
                child.setVisibility(this.hiddenVisibilities.get(i));
            }
        }
        android.view.Window window = this.activity.getWindow();
        window.setBackgroundDrawable(this.originalBackground);
        if (this.showWallpaper) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        }
        window.setStatusBarColor(this.originalStatusBarColor);
        window.setNavigationBarColor(this.originalNavigationBarColor);
        window.getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
        this.hiddenViews.clear();
        this.hiddenVisibilities.clear();
        this.workspaceRoot = null;
        this.contentView = null;
        this.originalParent = null;
        this.originalLayoutParams = null;
        this.originalBackground = null;
        trace("restore");
        canvas.refresh();
    }

    public final void recordEvent(String event) {
        this.frameCount++;
        this.lastEvent = event;
    }

    /**
     * Runs on each pre-draw while the workspace is up. Once the workspace has a size, the time from
     * setup to its first frame is logged and the listener is removed, so this happens once.
     */
    public final void evaluate() {
        LinearLayout root = this.workspaceRoot;
        if (root == null) {
            detachPreDraw();
            return;
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            trace("first_frame frames=" + this.frameCount + " size=" + root.getWidth() + "x" + root.getHeight());
            detachPreDraw();
        }
    }

    public final void trace(String step) {
        Log.i("FusionStatusBar", "control-center workspace " + step + " elapsedMs=" + (SystemClock.uptimeMillis() - this.setupUptime));
    }

    public final void detachPreDraw() {
        ViewTreeObserver observer = this.viewTreeObserver;
        PreDrawDispatcher listener = this.preDrawListener;
        // The observer the listener was added to may have died since; the root's current one
        // then holds it.
        if (listener != null) {
            if (observer != null && observer.isAlive()) {
                observer.removeOnPreDrawListener(listener);
            } else if (this.workspaceRoot != null) {
                this.workspaceRoot.getViewTreeObserver().removeOnPreDrawListener(listener);
            }
        }
        this.viewTreeObserver = null;
        this.preDrawListener = null;
    }
}
