package app.statusbar;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import fusion.NativeBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The live control-center preview: the captured panel image with the editor's blocks drawn over
 * it (EditorOverlayView mode 0) and the native bounds that came with the capture, which the
 * "import native layout" action turns into an editor grid.
 */
public final class SessionController extends FrameLayout {
    /** Columns of the preview grid. */
    public static int gridWidth = 4;

    public final ImageView iconView;
    /** The editor blocks (TileSpec) shown over the preview. */
    public final List blocks = new ArrayList();
    public NativeBounds nativeLayout;
    public float cellSize;
    public float offsetX;
    public String selectedId;
    public boolean dragging;
    public float dragOffsetX;
    public float dragOffsetY;
    /** The captured panel image, its size in pixels, and the layer the editor overlay sits in. */
    public final ImageView imageView;
    public final FrameLayout overlayContainer;
    public int imageWidth;
    public int imageHeight;
    public boolean overlayVisible = true;
    public EditorOverlayView overlay;
    /** The captured items (StatusItem) of the image shown. */
    public List items = new ArrayList();
    public float touchStartX;
    public float touchStartY;

    public SessionController(Context context) {
        super(context);
        this.iconView = new ImageView(context);
        addView(this.iconView, new FrameLayout.LayoutParams(-2, -2));
        this.imageView = new ImageView(context);
        this.imageView.setVisibility(View.GONE);
        addView(this.imageView, new FrameLayout.LayoutParams(-1, -2));
        this.overlayContainer = new FrameLayout(context);
        addView(this.overlayContainer, new FrameLayout.LayoutParams(-1, -1));
    }

    /** The keys of the captured items that have a size on the panel. */
    public final List collectEntries() {
        ArrayList keys = new ArrayList();
        for (Object o : this.items) {
            StatusItem item = (StatusItem) o;
            if (item.width > 0 && item.height > 0 && !keys.contains(item.key)) {
                keys.add(item.key);
            }
        }
        return keys;
    }

    /**
     * Touches on the editor overlay: a press on a block selects it and starts a drag, moves shift
     * it by the finger's offset, release ends the drag with the block still selected.
     */
    public static boolean onOverlayTouch(SessionController session, View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                String hit = null;
                float cell = session.cellSize;
                for (Object o : session.blocks) {
                    TileSpec block = (TileSpec) o;
                    float left = session.offsetX + block.column * cell;
                    float top = block.row * cell;
                    if (event.getX() >= left && event.getX() < left + block.span * cell
                            && event.getY() >= top && event.getY() < top + block.rowSpan * cell) {
                        hit = block.key;
                    }
                }
                if (hit == null) {
                    session.cancel();
                    return false;
                }
                session.selectedId = hit;
                session.dragging = true;
                session.touchStartX = event.getX();
                session.touchStartY = event.getY();
                session.dragOffsetX = 0.0f;
                session.dragOffsetY = 0.0f;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (!session.dragging) {
                    return false;
                }
                session.dragOffsetX = event.getX() - session.touchStartX;
                session.dragOffsetY = event.getY() - session.touchStartY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!session.dragging) {
                    return false;
                }
                session.dragging = false;
                session.dragOffsetX = 0.0f;
                session.dragOffsetY = 0.0f;
                break;
            default:
                return false;
        }
        view.invalidate();
        return true;
    }

    /** Stops a running drag and drops the selection. */
    public final void cancel() {
        this.dragging = false;
        this.dragOffsetX = 0.0f;
        this.dragOffsetY = 0.0f;
        this.selectedId = null;
        invalidate();
    }

    /** Drops the captured items and any running drag, as before a new capture. */
    public final void reset() {
        cancel();
        this.blocks.clear();
        this.items = new ArrayList();
    }

    /** Captured items that have a size on the panel. */
    public final List visibleGeometries() {
        return geometries(true);
    }

    /** Captured items the panel holds without a size (hidden ones). */
    public final List hiddenGeometries() {
        return geometries(false);
    }

    public final List geometries(boolean visible) {
        ArrayList result = new ArrayList();
        NativeBounds bounds = this.nativeLayout;
        if (bounds == null) {
            return result;
        }
        for (Object o : bounds.items) {
            StatusItem item = (StatusItem) o;
            if ((item.width > 0 && item.height > 0) == visible) {
                result.add(item);
            }
        }
        return result;
    }

    /** Shows icon in the panel's icon view; the Compose group itself draws nothing. */
    public final void renderIcon(Icon icon, runtime.ComposeComposer composer, int changed) {
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            this.iconView.setImageDrawable(icon == null ? null : icon.loadDrawable(getContext()));
        } else {
            composer.skipToGroupEnd();
        }
    }
}
