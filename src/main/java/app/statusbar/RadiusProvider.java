package app.statusbar;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import java.lang.reflect.Field;
import java.util.IdentityHashMap;

/**
 * A control-center slider card (brightness or volume) taken over by the module: its host is laid
 * out along one axis, its views are clipped to rounded outlines and its sliders fill only their
 * progress. Everything it changes is captured first; ViewRestoreTask kind 3 puts it back.
 */
public final class RadiusProvider {
    public final View hostView;
    public final View primaryView;
    public final View secondaryView;
    public final View tertiaryView;
    public final View firstContainer;
    public final View secondContainer;
    public final TileSpec spec;
    /** Corner radius in px before it is limited by a view's size. */
    public final float radius;
    // Originals, captured in the constructor.
    public final FrameLayout.LayoutParams hostParams;
    public final FrameLayout.LayoutParams firstContainerParams;
    public final FrameLayout.LayoutParams secondContainerParams;
    public final float originalRotation;
    public final int originalLayoutDirection;
    public final ViewOutlineProvider primaryOutline;
    public final ViewOutlineProvider secondaryOutline;
    public final ViewOutlineProvider tertiaryOutline;
    public final boolean primaryClip;
    public final boolean secondaryClip;
    public final boolean tertiaryClip;
    public final IdentityHashMap<GradientDrawable, DrawableShape> originalShapes = new IdentityHashMap<>();
    public final AttachStateListener attachListener = new AttachStateListener(this);
    public final PreDrawDispatcher preDrawListener = new PreDrawDispatcher(1, this);
    /** The view that the slider fill is measured on; the host when null. */
    public View targetView;
    public boolean horizontal;
    public boolean hasSliders;
    public boolean suspended;
    public boolean paused;
    public boolean restored;
    public ViewTreeObserver observer;
    public int lastWidth = -1;
    public int lastHeight = -1;
    // The drag switch of the slider controller, overridden while the card is taken over.
    public boolean dragOverridden;
    public Field dragField;
    public Object dragFieldOwner;
    public Object originalDragFieldValue;
    public Object dragController;
    public boolean originalDragEnabled;

    public RadiusProvider(View hostView, View primaryView, View secondaryView, View tertiaryView, View firstContainer,
            View secondContainer, TileSpec spec, float radius, boolean horizontal) {
        this.hostView = hostView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.spec = spec;
        this.radius = radius;
        this.horizontal = horizontal;
        hostParams = copyParams(hostView);
        firstContainerParams = copyParams(firstContainer);
        secondContainerParams = copyParams(secondContainer);
        originalRotation = hostView.getRotation();
        originalLayoutDirection = hostView.getLayoutDirection();
        primaryOutline = primaryView.getOutlineProvider();
        primaryClip = primaryView.getClipToOutline();
        secondaryOutline = secondaryView == null ? null : secondaryView.getOutlineProvider();
        secondaryClip = secondaryView != null && secondaryView.getClipToOutline();
        tertiaryOutline = tertiaryView == null ? null : tertiaryView.getOutlineProvider();
        tertiaryClip = tertiaryView != null && tertiaryView.getClipToOutline();
        hasSliders = findSlider(hostView) != null;
        hostView.addOnAttachStateChangeListener(attachListener);
    }

    /** A copy, so later edits of the live params cannot change the saved original. */
    public static FrameLayout.LayoutParams copyParams(View view) {
        if (view == null || !(view.getLayoutParams() instanceof FrameLayout.LayoutParams)) return null;
        return new FrameLayout.LayoutParams((FrameLayout.LayoutParams) view.getLayoutParams());
    }

    public static SeekBar findSlider(View view) {
        if (view instanceof SeekBar) return (SeekBar) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SeekBar found = findSlider(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Half the smaller side at most, so a small view becomes a pill rather than overlapping arcs. */
    public final float cornerRadius(View view) {
        return Math.min(radius, Math.min(view.getWidth(), view.getHeight()) / 2f);
    }

    public final void startTracking() {
        if (observer != null || restored) return;
        observer = hostView.getViewTreeObserver();
        observer.addOnPreDrawListener(preDrawListener);
    }

    public final void stopTracking() {
        if (observer != null && observer.isAlive()) observer.removeOnPreDrawListener(preDrawListener);
        observer = null;
    }

    /** Before each frame: lays the card out again only when the host's size changed. */
    public final void update() {
        if (hostView.getWidth() != lastWidth || hostView.getHeight() != lastHeight) {
            refreshLayout();
        }
    }

    public final void refreshLayout() {
        if (restored) return;
        lastWidth = hostView.getWidth();
        lastHeight = hostView.getHeight();
        // A vertical card turns its host a quarter, so its slider grows from the bottom.
        hostView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        hostView.setRotation(horizontal ? 0f : 270f);
        round(primaryView);
        round(secondaryView);
        round(tertiaryView);
    }

    public final void round(View view) {
        if (view == null) return;
        view.setOutlineProvider(new OutlineProvider(this, spec));
        view.setClipToOutline(true);
        view.invalidateOutline();
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) background;
            // Only the first change is recorded, so the restore gets the native shape.
            if (!originalShapes.containsKey(shape)) originalShapes.put(shape, new DrawableShape(shape));
            shape.setCornerRadius(cornerRadius(view));
        }
    }

    /** Clips the slider to its filled part and lets the controller drag only along the card's axis. */
    public final void updateSliderAxes() throws ReflectiveOperationException {
        SeekBar slider = findSlider(hostView);
        if (slider != null) {
            slider.setOutlineProvider(new ProgressOutlineProvider2(this, slider, radius, spec));
            slider.setClipToOutline(true);
            slider.invalidateOutline();
        }
        if (dragController != null) {
            ControlUtils.invokeMethod(dragController, "setDragEnabled", horizontal);
            dragOverridden = true;
        }
    }

    public final void release() {
        stopTracking();
        paused = true;
    }
}
