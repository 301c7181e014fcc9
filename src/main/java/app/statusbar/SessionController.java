package app.statusbar;

import android.content.Context;
import android.graphics.drawable.Icon;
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

    public SessionController(Context context) {
        super(context);
        this.iconView = new ImageView(context);
        addView(this.iconView, new FrameLayout.LayoutParams(-2, -2));
    }

    /** Stops a running drag and drops the selection. */
    public final void cancel() {
        this.dragging = false;
        this.dragOffsetX = 0.0f;
        this.dragOffsetY = 0.0f;
        this.selectedId = null;
        invalidate();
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
