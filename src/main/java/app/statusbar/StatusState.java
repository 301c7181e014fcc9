package app.statusbar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.layout.LayoutPlanner;

import com.xtjm.fusionstatusbar.MainActivity;

import grid.ColorRef;

import java.util.HashMap;
import java.util.Objects;
import java.util.function.UnaryOperator;

/**
 * The control-center editor canvas. Its children are the tiles of the edited layout (Preset views,
 * each holding a ControlCardView) on a square-cell grid, and the ControlOverlay, which sits on the
 * selected item (preset) while it is edited; editorLink ties the canvas to the host that runs the
 * item actions and to the activity whose layout it shows. level is the canvas zoom in percent.
 */
public final class StatusState extends FrameLayout implements Preset.LongPressHandler {
    public Preset preset;
    public EditorLink editorLink;
    public int level = 100;
    /** The overlay is open on the selected item. */
    public boolean editing;
    public boolean stopped;
    /**
     * 2 while a press may still become a long-press drag (y_2 kind 6 then long-clicks pressedView),
     * 3 while the selected item is moved, 4 while it is resized by the overlay's handle.
     */
    public int dragState;
    public View pressedView;
    public final ControlOverlay overlay;
    /** The grid shown, and the layout text and orientation it was read from. */
    public ColorRef grid;
    public String shownPlan;
    public boolean shownLandscape;
    public final Runnable longPress = new androidx.lifecycle.y_2(6, this);
    public float downX;
    public float downY;
    public boolean moved;
    /** While resizing: the size the finger asks for and whether those cells are free. */
    public int resizeSpan;
    public int resizeRowSpan;
    public boolean resizeFree;

    public StatusState(Context context, EditorLink editorLink) {
        super(context);
        this.editorLink = editorLink;
        setClipChildren(false);
        this.overlay = new ControlOverlay(context, new TaskHost(this));
        this.overlay.setVisibility(GONE);
        addView(this.overlay);
    }

    /** Selects the item with key and opens the overlay on it; an unknown key clears the selection. */
    public final void select(String key) {
        if (this.stopped) {
            return;
        }
        Preset found = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Preset && ((Preset) child).entry.key.equals(key)) {
                found = (Preset) child;
            }
        }
        this.preset = found;
        this.editing = found != null;
        showLayout();
    }

    /** Stops a press, move or resize in progress; a moved item goes back to its cell. */
    public final void endPress() {
        removeCallbacks(this.longPress);
        if (this.preset != null) {
            this.preset.setTranslationX(0.0f);
            this.preset.setTranslationY(0.0f);
        }
        this.dragState = 0;
        this.pressedView = null;
    }

    /** Ends a running edit (a move or resize) and the overlay; the selection stays. */
    public final void finishEditing() {
        endPress();
        this.editing = false;
        showLayout();
    }

    /** Drops the selection and any running edit. */
    public final void cancel() {
        endPress();
        this.editing = false;
        this.preset = null;
        showLayout();
    }

    /** Ends editing for good, e.g. while a backup replaces the settings. */
    public final void stop() {
        cancel();
        this.stopped = true;
    }

    /** The overlay's "done": ends the edit and shows the current layout. */
    public final void refresh() {
        finishEditing();
    }

    /**
     * Shows the edited layout of the activity (the items are built again when its text or the
     * orientation changed; the selection follows its key), marks the selected item and binds the
     * overlay to it.
     */
    public final void showLayout() {
        if (this.editorLink != null && this.editorLink.editor instanceof MainActivity) {
            MainActivity activity = (MainActivity) this.editorLink.editor;
            String plan = activity.currentSettings().layoutPlan;
            boolean landscape = activity.isLandscapeLayout();
            if (this.grid == null || !Objects.equals(plan, this.shownPlan) || landscape != this.shownLandscape) {
                this.shownPlan = plan;
                this.shownLandscape = landscape;
                build(activity, activity.getLayoutPlanner().pageLayout(landscape));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Preset) {
                ControlCardView card = (ControlCardView) ((Preset) child).getChildAt(0);
                child.setSelected(child == this.preset);
                card.highlighted = child == this.preset;
                card.refreshLayers();
            }
        }
        boolean open = this.preset != null && this.editing && !this.stopped;
        this.overlay.setVisibility(open ? VISIBLE : GONE);
        if (open) {
            TileSpec tile = this.preset.entry;
            this.overlay.bindState(new ClockState(tile.type == 2 ? tile : null, tile.type == 4 ? tile.groupData : null, tile.locked, tile.expanded, tile.width == 1, indexOfChild(this.preset)));
        }
        requestLayout();
        invalidate();
    }

    /** Replaces the items by one Preset per tile of grid, in its order, before the overlay. */
    public final void build(MainActivity activity, ColorRef grid) {
        String selected = this.preset == null ? null : this.preset.entry.key;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof Preset) {
                removeViewAt(i);
            }
        }
        this.grid = grid;
        this.preset = null;
        for (int i = 0; i < grid.tiles.size(); i++) {
            TileSpec tile = grid.tiles.get(i);
            Preset item = new Preset(getContext(), tile, this, this);
            item.addView(createCard(activity, tile), new FrameLayout.LayoutParams(-1, -1));
            addView(item, i);
            if (tile.key.equals(selected)) {
                this.preset = item;
            }
        }
        if (this.preset == null) {
            this.editing = false;
        }
    }

    /**
     * The preview card of a tile: a group shows its members on their 12x12 grid, a pair its two
     * tiles side by side (vertically when its width is 2), any other tile its own control.
     */
    public final ControlCardView createCard(MainActivity activity, TileSpec tile) {
        Context context = getContext();
        ControlCardView card = new ControlCardView(context);
        card.model = new ControlConfig(tile.key, null, null, 1, dp(tile.padding), tile.expanded, tile.type == 4, false);
        HashMap labels = new HashMap();
        for (String spec : tile.specs()) {
            labels.put(spec, activity.getTileLabel(spec));
        }
        View content;
        if (tile.type == 4) {
            content = new TileGridView(context, tile, dp(tile.padding), new TileFunction(card, new HashMap(), labels, 0));
        } else if (tile.type == 2) {
            LinearLayout pair = new LinearLayout(context);
            pair.setOrientation(tile.width == 2 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            for (String spec : tile.specs()) {
                pair.addView(card.createStyledControl(spec, (String) labels.get(spec), defaultOn(spec)), new LinearLayout.LayoutParams(tile.width == 2 ? -1 : 0, tile.width == 2 ? 0 : -1, 1.0f));
            }
            content = pair;
        } else {
            content = card.createControl(tile.spec, (String) labels.get(tile.spec), defaultOn(tile.spec), false);
        }
        card.cardContent.addView(content, new FrameLayout.LayoutParams(-1, -1));
        card.applyColors(card.activeAlpha, card.inactiveAlpha);
        card.refreshLayers();
        return card;
    }

    /** Without a captured state, as TileFunction: only wifi, bt and cell show as on. */
    public static boolean defaultOn(String spec) {
        return spec.equals("wifi") || spec.equals("bt") || spec.equals("cell");
    }

    public final int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public final int columns() {
        return this.grid == null ? LayoutPlanner.DEFAULT_COLUMNS : Math.max(1, this.grid.columns);
    }

    /** Square cells that fill the width with a 6dp gap between them. */
    public final float cellSize() {
        return Math.max(1.0f, (getMeasuredWidth() - (columns() - 1) * dp(6)) / (float) columns());
    }

    /** Pixel offset of cell index n (a column or a row). */
    public final int offset(int cells) {
        return Math.round(cells * (cellSize() + dp(6)));
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int rows = 1;
        if (this.grid != null) {
            for (TileSpec tile : this.grid.tiles) {
                if (ColorRef.isPlaced(tile)) {
                    rows = Math.max(rows, tile.row + tile.rowSpan);
                }
            }
        }
        // The width is set first: cellSize reads it.
        setMeasuredDimension(width, 0);
        int height = resolveSize(Math.round(rows * cellSize() + (rows - 1) * dp(6)), heightSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = width;
            int childHeight = height;
            if (child instanceof Preset) {
                TileSpec tile = ((Preset) child).entry;
                childWidth = Math.max(0, offset(tile.span) - dp(6));
                childHeight = Math.max(0, offset(tile.rowSpan) - dp(6));
            }
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Preset) {
                TileSpec tile = ((Preset) child).entry;
                // A tile without a cell is not drawn.
                int x = ColorRef.isPlaced(tile) ? offset(tile.column) : 0;
                int y = ColorRef.isPlaced(tile) ? offset(tile.row) : 0;
                int size = ColorRef.isPlaced(tile) ? 1 : 0;
                child.layout(x, y, x + child.getMeasuredWidth() * size, y + child.getMeasuredHeight() * size);
            }
        }
        if (this.preset != null) {
            Preset item = this.preset;
            this.overlay.bounds.set(item.getLeft() + item.getTranslationX(), item.getTop() + item.getTranslationY(), item.getRight() + item.getTranslationX(), item.getBottom() + item.getTranslationY());
        }
        this.overlay.layout(0, 0, right - left, bottom - top);
        this.overlay.layoutChildren();
    }

    /** The view a press at x, y acts on: the overlay's resize handle or an item; null over the overlay's buttons. */
    public final View hit(float x, float y) {
        if (this.overlay.getVisibility() == VISIBLE) {
            if (ControlOverlay.containsPoint(this.overlay.resizeHandle, x, y)) {
                return this.overlay.resizeHandle;
            }
            for (int i = 0; i < this.overlay.getChildCount(); i++) {
                if (ControlOverlay.containsPoint(this.overlay.getChildAt(i), x, y)) {
                    return null;
                }
            }
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof Preset && ControlOverlay.containsPoint(child, x, y)) {
                return child;
            }
        }
        return null;
    }

    /** Presses on items and on the resize handle are the canvas's own; the overlay's buttons take theirs. */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && !this.stopped && hit(event.getX(), event.getY()) != null;
    }

    /**
     * A tap clicks the pressed view (an item selects itself, the handle re-selects); a long press
     * long-clicks the item, which starts moving it; the handle resizes the selected item.
     * Release puts a moved item on the nearest cell and a resized one to the size shown.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.pressedView = this.stopped ? null : hit(x, y);
                if (this.pressedView == null) {
                    return false;
                }
                this.downX = x;
                this.downY = y;
                this.moved = false;
                if (this.pressedView == this.overlay.resizeHandle) {
                    this.dragState = 4;
                    requestParentIntercept(false);
                } else {
                    this.dragState = 2;
                    postDelayed(this.longPress, ViewConfiguration.getLongPressTimeout());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!this.moved && Math.hypot(x - this.downX, y - this.downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    this.moved = true;
                    removeCallbacks(this.longPress);
                    if (this.dragState == 2) {
                        this.dragState = 0;
                    }
                }
                if (this.dragState == 3 && this.preset != null) {
                    this.preset.setTranslationX(x - this.downX);
                    this.preset.setTranslationY(y - this.downY);
                    requestLayout();
                } else if (this.dragState == 4 && this.moved && this.preset != null) {
                    resizeTo(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP: {
                int state = this.dragState;
                View pressed = this.pressedView;
                if (state == 3 && this.preset != null) {
                    drop(this.preset);
                } else if (state == 4 && this.moved && this.preset != null && this.resizeFree) {
                    apply(this.preset.entry.withSpan(this.resizeSpan, this.resizeRowSpan));
                } else if (!this.moved && state != 0 && pressed != null) {
                    pressed.performClick();
                }
                endPress();
                showLayout();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                endPress();
                showLayout();
                return true;
            default:
                return true;
        }
    }

    /** A long press selects the item; an unlocked one then follows the finger. */
    @Override
    public final void handleLongPress(Preset item) {
        select(item.entry.key);
        if (this.preset != null && !this.preset.entry.locked) {
            this.dragState = 3;
            requestParentIntercept(false);
        }
    }

    public final void requestParentIntercept(boolean allow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(!allow);
        }
    }

    /** The size the finger asks for (at least one cell, inside the grid), shown on the overlay. */
    public final void resizeTo(float x, float y) {
        TileSpec tile = this.preset.entry;
        float step = cellSize() + dp(6);
        this.resizeSpan = LayoutPlanner.clamp(Math.round((x - this.preset.getLeft() + dp(6)) / step), 1, Math.max(1, columns() - Math.max(0, tile.column)));
        this.resizeRowSpan = LayoutPlanner.clamp(Math.round((y - this.preset.getTop() + dp(6)) / step), 1, ColorRef.MAX_ROW_SPAN);
        TileSpec resized = tile.withSpan(this.resizeSpan, this.resizeRowSpan);
        this.resizeFree = true;
        for (TileSpec other : this.grid.tiles) {
            if (!other.key.equals(tile.key) && ColorRef.isPlaced(other) && ColorRef.overlaps(other, resized)) {
                this.resizeFree = false;
            }
        }
        this.overlay.showDimensions(this.resizeRowSpan, this.resizeSpan, this.resizeFree, true);
    }

    /** Puts a moved item on the cell nearest to where it was let go. */
    public final void drop(Preset item) {
        TileSpec tile = item.entry;
        float step = cellSize() + dp(6);
        int column = LayoutPlanner.clamp(Math.round((item.getLeft() + item.getTranslationX()) / step), 0, Math.max(0, columns() - tile.span));
        int row = Math.max(0, Math.round((item.getTop() + item.getTranslationY()) / step));
        item.setTranslationX(0.0f);
        item.setTranslationY(0.0f);
        if (column != tile.column || row != tile.row) {
            apply(tile.withPosition(column, row));
        }
    }

    /** Hands a changed tile to the editor host, which keeps an undo step and applies the layout. */
    public final void apply(TileSpec changed) {
        UnaryOperator op = tile -> changed;
        ((TaskHost) this.editorLink.host).applyOperator(changed.key, op, true, this.editorLink.editor);
    }
}
