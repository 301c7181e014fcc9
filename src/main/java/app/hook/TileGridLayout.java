/*
 * Lays out a fixed grid of item views, plus generated backing views and decoration views, and
 * keeps their surfaces styled to the current RenderConfig. onMeasure and onLayout turn the
 * columns, gap, cell height and each PageItem's span values into pixel cell rectangles. They also
 * fill the per-view clip and outline paths that drawChild uses to clip each child. Each
 * ViewOverlayState in entries carries an `enabled` dirty flag. applyStyle, applyRenderState,
 * attach, configuration changes and invalidateAncestors set it, and dispatchDraw clears it after
 * re-styling the entry, tinting circular tiles and drawing decorations above all other children.
 * scheduleSettle and reportStage log layout snapshots, each stage at most once.
 */
package app.hook;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;

/**
 * The collections below hold per-child state keyed by view identity. Each entry is added once in
 * addEntry and nothing in this class removes it, so list order stays insertion order for every
 * pass.
 */
public final class TileGridLayout extends ViewGroup {
    /**
     * Serves both as the inset of the first half of a split item and as a zero base:
     * `DEFAULT_INDEX + 1` is the 1-pixel minimum for sizes.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * In addEntry a generated backing entry is added right before its item's entry, so loops that
     * take the first match by id reach the backing first, and addView order draws the backing
     * beneath the item.
     */
    public final ArrayList<ViewOverlayState> entries = new ArrayList<>();
    /**
     * Lets invalidateAncestors and the tint pass in dispatchDraw map a child view back to its
     * ViewOverlayState without scanning entries.
     */
    public final IdentityHashMap<View, ViewOverlayState> entryByView = new IdentityHashMap<>();
    /**
     * Holds clip paths only for kind 2 item views. onLayout rebuilds them to the whole cell shape,
     * and drawChild checks this map before outlinePaths.
     */
    public final IdentityHashMap<View, Path> clipPaths = new IdentityHashMap<>();
    /**
     * Holds clip paths for generated backings and for rounded item views, rebuilt in grid
     * coordinates on every onLayout.
     */
    public final IdentityHashMap<View, Path> outlinePaths = new IdentityHashMap<>();
    /**
     * One decoration per item id, created in applyStyle. LinkedHashMap keeps creation order, which
     * is the order in which they are measured, aligned and drawn.
     */
    public final LinkedHashMap<String, TileDecoration> decorations = new LinkedHashMap<>();
    /**
     * Maps a target view to the TintedBackground this class installed on it. The tint keeps the
     * replaced drawable in `background` so it can be put back.
     */
    public final IdentityHashMap<View, TintedBackground> tintedBackgrounds = new IdentityHashMap<>();
    /**
     * Scratch objects reused by onLayout and alignDecoration. Their contents are only meaningful
     * within a single call.
     */
    public final Matrix tempMatrix = new Matrix();
    public final RectF tempRect = new RectF();
    /**
     * Values in pixels, except columns and rows, which are counts. gap and cornerRadius are
     * converted once in the constructor, so a later density change is not reflected in them.
     */
    public final int columns;
    public final int gap;
    public final int cornerRadius;
    public final int rows;
    public final int cellHeight;
    /**
     * Read by every styling pass. applyStyle swaps it temporarily, so code that runs inside
     * applyStyle sees the incoming config.
     */
    public RenderConfig renderState = RenderConfig.defaults();
    /**
     * True while a style pass is changing children, so invalidateAncestors ignores the
     * invalidations those changes cause.
     */
    public boolean applying;
    /**
     * When true, dispatchDraw skips restyling, and attach, configuration changes and
     * scheduleSettle do nothing. applyStyle clears it.
     */
    public boolean updating;
    /**
     * Starts at -1 so the first onMeasure always logs the grid size.
     */
    public int lastMeasuredWidth = -1;
    public int lastMeasuredHeight = -1;
    /**
     * One-shot stage flags. reportStage and dispatchDraw check them so each snapshot stage is
     * logged at most once.
     */
    public boolean firstDrawObserved;
    public boolean settledObserved;
    public boolean settleTimedOut;
    public boolean settleUnobserved;
    public int settleAttempts;
    /**
     * Posted 64 ms after scheduleSettle and removed on detach or on the next scheduleSettle call.
     */
    public final SettleRunnable settleRunnable = new SettleRunnable(0, this);
    /**
     * Latches set in applyTileSurface once a material snapshot has been logged for the
     * external-backing path or the circle path. Nothing in this class clears them.
     */
    public boolean externalBacked;
    public boolean qsTileBacked;
    /**
     * buildSpec returns this when it is non-null; otherwise buildSpec builds a new GridSpec on
     * every call.
     */
    public GridSpec cachedSpec;

    /**
     * Clipping of children by the parent is turned off, so decorations that are translated or
     * scaled past their layout bounds stay visible. drawChild clips each child to its own path
     * instead.
     */
    public TileGridLayout(Context ctx, int cols, int gap, int corner, int rows) {
        super(ctx);
        this.columns = cols;
        this.gap = ActionUtils.gapPx(gap, ctx);
        this.cornerRadius = ActionUtils.cornerPx(corner, ctx);
        this.rows = rows;
        this.cellHeight = ActionUtils.cellPx(ctx);
        setClipChildren(false);
        setClipToPadding(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
    /**
     * Walks up from anchor to the nearest ancestor that has an entry and marks only that entry
     * dirty. If anchor is the grid itself, every entry is marked dirty. An anchor outside the grid
     * reaches a null parent, marks nothing, and still invalidates the grid.
     */
    public static void invalidateAncestors(TileGridLayout grid, View anchor) {
        if (grid.updating || grid.applying) return;
        View v = anchor;
        if (v != grid) {
            while (v != null && v != grid) {
                ViewOverlayState entry = grid.entryByView.get(v);
                if (entry != null) {
                    entry.enabled = true;
                    break;
                }
                ViewParent p = v.getParent();
                v = p instanceof View ? (View) p : null;
            }
        } else {
            grid.markAllDirty();
        }
        grid.invalidate();
    }
    /**
     * Builds one log fragment with each key prefixed by p. `visible` is passed in as the
     * out-parameter of getGlobalVisibleRect, so callers can reuse one Rect across several calls.
     */
    public static String describeView(String p, View v, Rect visible) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        return new StringBuilder(" ").append(p).append("LpHeight=").append(lp == null ? "none" : lp.height).append(" ").append(p).append("Measured=").append(v.getMeasuredWidth()).append("x").append(v.getMeasuredHeight()).append(" ").append(p).append("Size=").append(v.getWidth()).append("x").append(v.getHeight()).append(" ").append(p).append("Visibility=").append(v.getVisibility()).append(" ").append(p).append("Attached=").append(v.isAttachedToWindow()).append(" ").append(p).append("LayoutRequested=").append(v.isLayoutRequested()).append(" ").append(p).append("Alpha=").append(v.getAlpha()).append(" ").append(p).append("Scale=").append(v.getScaleX()).append("x").append(v.getScaleY()).append(" ").append(p).append("Translation=").append(v.getTranslationX()).append(",").append(v.getTranslationY()).append(" ").append(p).append("VisibleRect=").append(v.getGlobalVisibleRect(visible) ? visible.toShortString() : "none").toString();
    }
    /**
     * True only when no layout is pending and the layout-params height, measured height and actual
     * height all equal expected. Params with MATCH_PARENT (-1) never match a positive expected
     * height.
     */
    public static boolean hasHeight(View v, int expected) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        return !v.isLayoutRequested() && lp != null && lp.height == expected && v.getMeasuredHeight() == expected && v.getHeight() == expected;
    }
    public static boolean hasSize(View v) {
        return v.getWidth() > 0 && v.getHeight() > 0;
    }
    /**
     * Shape 3 is the shape this class draws as an oval inside a square cell, and kind 1 is the
     * kind eligible for the tile surface path.
     */
    public static boolean isCircularQsTile(View anchor, PageItem item) {
        return item.kind == 1 && item.shape == 3 && isQsTileItem(anchor);
    }
    /**
     * Matches any class whose simple name contains the substring, so the test depends on runtime
     * class names rather than on types.
     */
    public static boolean isQsTileItem(View view) {
        return view.getClass().getSimpleName().contains("QSTileItemView");
    }
    /**
     * Measures again only when the size changed. The view is laid out at the floored integer
     * position, and the fractional remainder goes into the translation: left 10.6 lays out at 10
     * with translationX 0.6. A pivot of 0 makes the scale grow from the top-left corner, matching
     * the mapped rectangle.
     */
    public static void placeDecoration(DecorationView decoration, float left, float top, int width, int height, float scaleX, float scaleY) {
        if (decoration.getMeasuredWidth() != width || decoration.getMeasuredHeight() != height) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            decoration.measure(widthSpec, heightSpec);
        }
        int layoutLeft = (int) Math.floor(left);
        int layoutTop = (int) Math.floor(top);
        decoration.layout(layoutLeft, layoutTop, layoutLeft + width, layoutTop + height);
        decoration.setPivotX(0f);
        decoration.setPivotY(0f);
        decoration.setTranslationX(left - layoutLeft);
        decoration.setTranslationY(top - layoutTop);
        decoration.setScaleX(scaleX);
        decoration.setScaleY(scaleY);
    }
    /**
     * Tries the tags in a fixed order and returns the first non-null value, so "state" takes
     * priority over the other two.
     */
    public static Object readTileState(View v) {
        for (String tag : new String[]{"state", "customizeState", "tileState"}) {
            Object result = ActionUtils.readTag(v, tag);
            if (result != null) return result;
        }
        return null;
    }
    /**
     * A generated backing is created only when inset <= 0 and kind is not 4. It is then created
     * for kind 2, or for a kind other than 3 that is not a card view and is either a tile view
     * whose shape is not 3 or a view without a background. Example: a kind 1 tile view with shape
     * 1 and inset 0 gets a backing, while the same view with shape 3 does not.
     */
    public final void addEntry(View view, PageItem item, int inset, FrameDriver driver) {
        int itemCorner = item.cornerRadiusDp;
        int itemKind = item.kind;
        int itemShape = item.shape;
        int cellPx = cornerRadius;
        IdentityHashMap<View, Path> outlinePathsRef = this.outlinePaths;
        IdentityHashMap<View, ViewOverlayState> entryByViewRef = this.entryByView;
        ArrayList<ViewOverlayState> entriesRef = this.entries;
        if (inset <= 0 && itemKind != 4 && (itemKind == 2 || (itemKind != 3
                && !view.getClass().getSimpleName().contains("QSCardItemView")
                && (isQsTileItem(view) ? itemShape != 3
                : view.getBackground() == null)))) {
            View backing = new View(getContext());
            GradientDrawable shadowBg = new GradientDrawable();
            TypedValue rippleAttr = new TypedValue();
            Resources.Theme theme = getContext().getTheme();
            int rippleColor;
            // The highlight color comes from the resolved resource when the attribute points to
            // one, and otherwise from the attribute's inline data.
            if (theme.resolveAttribute(android.R.attr.colorControlHighlight, rippleAttr, true)) {
                try {
                    rippleColor = rippleAttr.resourceId != 0
                            ? getContext().getColor(rippleAttr.resourceId) : rippleAttr.data;
                } catch (Resources.NotFoundException ignored) {
                    // If the resource lookup fails, a fixed color chosen by night mode is used,
                    // the same one as when the attribute is missing.
                    rippleColor = (getResources().getConfiguration().uiMode
                            & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                            ? 0x33FFFFFF : 0x26000000;
                }
            } else {
                rippleColor = (getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                        ? 0x33FFFFFF : 0x26000000;
            }
            shadowBg.setColor(rippleColor);
            // Shape 3 gets an oval. Shape 2 starts at radius 0, and onLayout later resizes it to
            // half the shorter side because the backing's inset is negative. Other shapes use the
            // item's dp corner converted to px, or the grid corner.
            if (itemShape == 3) {
                shadowBg.setShape(GradientDrawable.OVAL);
            } else {
                float radius;
                if (itemShape == 2) {
                    radius = 0f;
                } else {
                    radius = itemCorner > 0
                            ? Math.round(itemCorner * getResources().getDisplayMetrics().density)
                            : cellPx;
                }
                shadowBg.setCornerRadius(radius);
            }
            backing.setBackground(shadowBg);
            backing.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            // The backing shares the item's PageItem and has inset -1 with no driver. That is why
            // loops elsewhere treat `inset < 0` as "generated backing", and why buildSpec removes
            // duplicates by id.
            ViewOverlayState backingEntry = new ViewOverlayState(backing, item, -1, null);
            entriesRef.add(backingEntry);
            entryByViewRef.put(backing, backingEntry);
            outlinePathsRef.put(backing, new Path());
            // The backing is added before its item view, so the item view draws above it.
            addView(backing, new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        ViewOverlayState dirty = new ViewOverlayState(view, item, inset, driver);
        entriesRef.add(dirty);
        entryByViewRef.put(view, dirty);
        // Circular tiles and circular status badges are left out of both path maps, so drawChild
        // draws them unclipped and their own outline clipping is switched off.
        if (isCircularQsTile(view, item)
                || view instanceof StatusBadge && itemShape == 3) {
            view.setClipToOutline(false);
        } else if (itemKind == 2) {
            // The path is filled in onLayout with the whole cell shape, so both halves of a split
            // item are clipped to one shared outline.
            Path clipPath = new Path();
            this.clipPaths.put(view, clipPath);
        } else {
            // BlurHelper.applyCorner takes dp, so the grid's px corner is converted back: 24 px at
            // density 2 becomes 12 dp.
            int perItemRadius = itemCorner <= 0 ? Math.round(
                    cellPx / getResources().getDisplayMetrics().density) : itemCorner;
            BlurHelper.applyCorner(view, itemShape, perItemRadius);
            outlinePathsRef.put(view, new Path());
        }
        addView(view, new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    /**
     * renderState is set to config while the styling helpers run, because applyCardSurface and
     * applyTileSurface read renderState. It is then restored, so applyRenderState can compare the
     * old and new scale and enabled flag before switching for good.
     */
    public final void applyStyle(RenderConfig config) {
        updating = false;
        RenderConfig previousState = renderState;
        renderState = config;
        applying = true;
        ArrayList<ViewOverlayState> entriesRef = entries;
        int entryCount = entriesRef.size();
        for (int j = 0; j < entryCount; j++) {
            ViewOverlayState dirty = entriesRef.get(j);
            // Cleared first because the entry is being fully styled now. Only a later change
            // re-marks it dirty for dispatchDraw.
            dirty.enabled = false;
            PageItem styleItem = dirty.owner;
            int styleKind = styleItem.kind;
            View styleView = dirty.anchorView;
            BlurHelper.bindStyle(styleView, config);
            if (styleKind == 3) applyCardSurface(dirty);
            if (styleKind == 1 && (styleItem.shape == 3 || isQsTileItem(styleView))) {
                BlurHelper.bindShape(styleView, styleItem);
                applyTileSurface(dirty);
            }
            // Backings, which have a negative inset, get a CARD surface when the kind is not 1 or
            // when minSpan exceeds maxSpan; otherwise they get a TILE surface. Kinds 1 and 2 skip
            // the border and stroke.
            if (dirty.inset < 0 && styleKind != 3) {
                boolean adaptive = styleKind != 1 || styleItem.minSpan > styleItem.maxSpan;
                Drawable background = styleView.getBackground();
                BlurHelper.applyBackground(styleView, background,
                        adaptive ? SurfaceKind.CARD : SurfaceKind.TILE, config);
                if (styleKind != 1 && styleKind != 2) {
                    BlurHelper.applyBorder(styleView, config,
                            adaptive ? SurfaceKind.CARD : SurfaceKind.TILE);
                    BlurHelper.applyStroke(styleView, config);
                }
            }
        }
        // computeIfAbsent gives each id a single decoration even though a backing, an item view
        // and both split halves share the id. The decoration is built from the first such entry in
        // list order.
        int decoratedCount = entriesRef.size();
        for (int j = 0; j < decoratedCount; j++) {
            ViewOverlayState dirty = entriesRef.get(j);
            PageItem item = dirty.owner;
            int kind = item.kind;
            if (kind == 1 || kind == 2) {
                String id = item.id;
                decorations.computeIfAbsent(id,
                        specId -> new TileDecoration(specId, TileGridLayout.this, dirty));
            }
        }
        // Put back so applyRenderState sees the previous config as the old state and detects a
        // scale change.
        renderState = previousState;
        applyRenderState(config);
        applying = false;
        scheduleSettle();
    }
    /**
     * Only MarginLayoutParams are accepted. The generateLayoutParams overloads convert anything
     * else.
     */
    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ViewGroup.MarginLayoutParams;
    }
    /**
     * Splits kind 2 items in half: along the width when axis is 1, otherwise along the height.
     * Inset 0 takes the first half and any other non-negative inset takes the rest. Width 101
     * gives 50 for inset 0 and, for inset 1, an offset of 50 with width 51. Backings, with a
     * negative inset, keep the full cell.
     */
    public final Bounds computeBounds(ViewOverlayState dirty, int cellWidth) {
        PageItem item = dirty.owner;
        Bounds cell = computeCellRect(item, cellWidth);
        int left = cell.left;
        int top = cell.top;
        int width = cell.width;
        int height = cell.height;
        if (item.kind == 2 && dirty.inset >= 0) {
            if (item.axis == 1) {
                int half = width / 2;
                if (dirty.inset == DEFAULT_INDEX) width = half;
                else {
                    left += half;
                    width -= half;
                }
            } else {
                int half = height / 2;
                if (dirty.inset == DEFAULT_INDEX) height = half;
                else {
                    top += half;
                    height -= half;
                }
            }
        }
        return new Bounds(left, top, Math.max(DEFAULT_INDEX + 1, width), Math.max(DEFAULT_INDEX + 1, height));
    }
    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (!updating) {
            applying = true;
            ArrayList<ViewOverlayState> entriesRef = entries;
            LinkedHashMap<String, TileDecoration> decorationsRef = decorations;
            // Records circular entries restyled in this frame, so the tint pass below does not
            // treat them as unchanged.
            IdentityHashMap<ViewOverlayState, Boolean> rebound = new IdentityHashMap<>();
            int entryCount = entriesRef.size();
            for (int j = 0; j < entryCount; j++) {
                ViewOverlayState dirty = entriesRef.get(j);
                PageItem item = dirty.owner;
                int kind = item.kind;
                int shape = item.shape;
                View child = dirty.anchorView;
                // A card is restyled when marked dirty or when its background drawable was swapped
                // since the last pass. It then remembers the current drawable.
                if (kind == 3) {
                    if (dirty.background != child.getBackground()) dirty.enabled = true;
                    if (!dirty.enabled) continue;
                    BlurHelper.bindStyle(child, renderState);
                    applyCardSurface(dirty);
                    dirty.background = child.getBackground();
                    dirty.enabled = false;
                    continue;
                }
                if (kind != 1 && kind != 2) continue;
                // Tracks the tile's active state per entry: `measured` marks that a value was
                // recorded and `clipped` holds the last value. A change marks the entry dirty.
                if ((kind == 1 || kind == 2) && shape != 3) {
                    boolean active = isTileActive(item);
                    boolean activeChanged = !dirty.measured || dirty.clipped != active;
                    if (activeChanged) {
                        dirty.measured = true;
                        dirty.clipped = active;
                        dirty.enabled = true;
                    }
                }
                if (!dirty.enabled) continue;
                // Tile views take the tile surface path when circular, or when blur is enabled and
                // the kind is 1. Card views take the GridClipDrawable path.
                if (isQsTileItem(child)
                        && (shape == 3
                        || renderState.enabled && kind == 1)) {
                    BlurHelper.bindStyle(child, renderState);
                    BlurHelper.bindShape(child, item);
                    applyTileSurface(dirty);
                } else if (child.getClass().getSimpleName().contains("QSCardItemView")) {
                    BlurHelper.bindStyle(child, renderState);
                    // A corner of 0 or less on the item falls back to the corner in the render
                    // config.
                    int cornerDp = item.cornerRadiusDp > DEFAULT_INDEX
                            ? item.cornerRadiusDp : renderState.cornerRadius;
                    PageItem spec = item.resized(shape, cornerDp);
                    int corner = spec.cornerRadiusDp;
                    int toggleShape = spec.shape;
                    BlurHelper.applyCorner(child, toggleShape, corner);
                    if (child.getBackground() != null) {
                        MaterialBackgroundHolder holder = BlurHelper.holderFor(child);
                        View inner = holder.getView();
                        // Works on the holder's inner view. If that view already shows this
                        // holder's GridClipDrawable, the wrapped content is used as the real
                        // background.
                        if (inner != null && inner.getBackground() != null) {
                            GridClipDrawable clip = holder.blurHelper;
                            Drawable background = clip != null && inner.getBackground() == clip
                                    ? clip.content : inner.getBackground();
                            // The wrapper is rebuilt only when there is none or it wraps a
                            // different drawable. The old content gets its previous callback back,
                            // so it no longer invalidates through the discarded wrapper.
                            if (clip == null || clip.content != background) {
                                if (clip != null) {
                                    Drawable delegate = clip.content;
                                    if (delegate != null && delegate.getCallback() == clip) {
                                        delegate.setCallback(clip.original);
                                    }
                                }
                                clip = new GridClipDrawable(background, spec);
                                holder.blurHelper = clip;
                                inner.setBackground(clip);
                                // Routing the content's callback to the wrapper makes the
                                // content's own invalidations redraw the wrapper.
                                background.setCallback(clip);
                            } else {
                                // The same content is wrapped, so only a changed shape or corner
                                // needs a new spec and a redraw.
                                PageItem state = clip.spec;
                                if (state.shape != toggleShape
                                        || state.cornerRadiusDp != corner) {
                                    clip.spec = spec;
                                    clip.invalidateSelf();
                                }
                            }
                        }
                    }
                }
                if (shape == 3) rebound.put(dirty, Boolean.TRUE);
                dirty.enabled = false;
            }
            // The tint pass handles circular decorations only, and targets the first entry of that
            // id that carries a tile-state tag.
            for (TileDecoration decoration : decorationsRef.values()) {
                PageItem item = decoration.item;
                if (item.shape != 3) continue;
                View target = findViewFor(item);
                if (target == null) continue;
                ViewOverlayState targetState = entryByView.get(target);
                boolean active = isTileActive(decoration.item);
                IdentityHashMap<View, TintedBackground> tintsRef = tintedBackgrounds;
                TintedBackground tint = tintsRef.get(target);
                // True when nothing changed since the tint was last applied.
                boolean unchanged = false;
                if (targetState != null) {
                    boolean activeChanged = !targetState.measured || targetState.clipped != active;
                    targetState.measured = true;
                    targetState.clipped = active;
                    unchanged = !targetState.enabled && !rebound.containsKey(targetState)
                            && !activeChanged
                            && !targetState.hovered && (active || tint == null);
                }
                // With blur enabled and nothing changed, an untinted tile needs no work.
                if (renderState.enabled && unchanged && tint == null) continue;
                boolean excluded = renderState.enabled && BlurExclusions.isExcluded(target);
                // `hovered` records that this pass ran with blur off or the view excluded. The
                // unchanged test uses it to force a refresh once blur applies again.
                if (targetState != null) targetState.hovered = !renderState.enabled || excluded;
                // When blur is off, excluded or rendered as material, any installed tint is
                // dropped. The original background is restored only if the tint is still the one
                // on the view.
                if (!renderState.enabled || excluded
                        || isQsTileItem(target) && BlurHelper.usesMaterial(
                        renderState, SurfaceKind.TILE, excluded)) {
                    if (tint != null) {
                        tintsRef.remove(target);
                        if (target.getBackground() == tint) target.setBackground(tint.background);
                    }
                    continue;
                }
                int alpha = BlurHelper.tintAlpha(renderState, SurfaceKind.TILE, excluded);
                int tintColor = BlurHelper.surfaceColor(renderState, SurfaceKind.TILE, excluded);
                tintColor = ColorUtils.resolveColor(tintColor, target.getContext());
                // The overlay is the resolved surface color with the alpha flag set, blended by
                // BlurHelper with the tile tint alpha.
                int overlay = BlurHelper.blendColor(
                        ColorUtils.withAlpha(tintColor, true),
                        alpha);
                // An installed tint is recolored even when the tile is otherwise unchanged, so
                // config color changes take effect.
                if (tint != null && target.getBackground() == tint) {
                    Paint paint = tint.paint;
                    if (paint.getColor() != overlay) {
                        paint.setColor(overlay);
                        tint.invalidateSelf();
                    }
                }
                if (unchanged) continue;
                if (targetState != null) targetState.enabled = true;
                // Skipped views lose any tint this class installed.
                if (BlurHelper.isSkipped(target, renderState, false)) {
                    TintedBackground stale = tintsRef.remove(target);
                    if (stale != null && target.getBackground() == stale) {
                        target.setBackground(stale.background);
                    }
                } else if (active) {
                    Drawable background = target.getBackground();
                    if (background instanceof TintedBackground) {
                        tint = (TintedBackground) background;
                        Paint paint = tint.paint;
                        if (paint.getColor() != overlay) {
                            paint.setColor(overlay);
                            tint.invalidateSelf();
                        }
                        if (targetState != null) targetState.enabled = false;
                        continue;
                    }
                    // The new tint wraps the current background, so removing the tint later
                    // restores that exact drawable.
                    tint = new TintedBackground(target.getBackground(), overlay);
                    tintsRef.put(target, tint);
                    target.setBackground(tint);
                    if (targetState != null) targetState.enabled = false;
                } else if (tint == null || target.getBackground() != tint) {
                    continue;
                } else {
                    // An inactive tile that still shows this class's tint gets its original
                    // background back.
                    target.setBackground(tint.background);
                    tintsRef.remove(target);
                    if (targetState != null) targetState.enabled = false;
                }
            }
            applying = false;
        }
        // Decorations follow their tile's first child, whose transform can change without a new
        // layout, so they are aligned again on every frame.
        for (TileDecoration decoration : decorations.values()) alignDecoration(decoration);
        // Logs the layer description once per decoration, for the four listed item names only,
        // after the decoration view has a size. `inspected` latches only after a size check
        // passes.
        for (TileDecoration decoration : decorations.values()) {
            View view = decoration.view;
            PageItem item = decoration.item;
            String spec = item.name;
            if (decoration.inspected || view.getWidth() <= 0 || view.getHeight() <= 0) continue;
            switch (spec) {
                case "custom_5g", "night", "papermode", "autobrightness" -> {
                    decoration.inspected = true;
                    try {
                        StringBuilder message = new StringBuilder(
                                BlurHelper.describe(view));
                        int entryCount = entries.size();
                        for (int j = DEFAULT_INDEX; j < entryCount; j++) {
                            ViewOverlayState dirty = entries.get(j);
                            // Adds the description of each generated backing that shares this
                            // decoration's id.
                            if (dirty.inset < 0 && dirty.owner.id.equals(item.id)) {
                                message.append(" backing=").append(
                                        BlurHelper.describe(dirty.anchorView));
                            }
                        }
                        AppLog.log(Log.INFO, "tile decoration layers spec=" + spec + " " + message, null);
                    } catch (RuntimeException error) {
                        AppLog.log(Log.WARN, "tile decoration inspection unavailable", error);
                    }
                }
                default -> {
                }
            }
        }
        // super.dispatchDraw draws every child through drawChild, which skips DecorationView. The
        // decorations are then drawn here, so they sit above all entries.
        super.dispatchDraw(canvas);
        for (TileDecoration decoration : decorations.values()) {
            if (decoration.view.getVisibility() == VISIBLE) {
                super.drawChild(canvas, decoration.view, getDrawingTime());
            }
        }
        // The first frame reports first_draw. Later frames try settled until reportStage accepts
        // it.
        if (!firstDrawObserved) reportStage("first_draw", "grid_dispatch_draw");
        else if (!settledObserved) reportStage("settled", "visible_grid_dispatch_draw");
    }
    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Returning false makes the default pass skip decorations, which dispatchDraw draws
        // itself.
        if (child instanceof DecorationView) return false;
        // Clip paths are in grid coordinates, matching the canvas before the child's own
        // translation. restoreToCount in the finally block keeps the clip off later children even
        // if drawing throws.
        Path path = clipPaths.get(child);
        if (path == null) path = outlinePaths.get(child);
        if (path != null) {
            int save = canvas.save();
            try {
                canvas.clipPath(path);
                return super.drawChild(canvas, child, drawingTime);
            } finally {
                canvas.restoreToCount(save);
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }
    /**
     * Keeps the first PageItem seen for each id, in entry order, so backings and split halves add
     * no duplicates.
     */
    public final GridSpec buildSpec() {
        GridSpec cachedSpec = this.cachedSpec;
        if (cachedSpec != null) return cachedSpec;
        LinkedHashMap<String, PageItem> ids = new LinkedHashMap<>();
        ArrayList<ViewOverlayState> entriesRef = this.entries;
        int entryCount = entriesRef.size();
        for (int j = 0; j < entryCount; j++) {
            PageItem item = entriesRef.get(j).owner;
            ids.putIfAbsent(item.id, item);
        }
        ArrayList<PageItem> items = new ArrayList<>(ids.values());
        int columns = this.columns;
        return new GridSpec(columns, items);
    }
    /**
     * colSpan and rowSpan act here as the column and row index, while minSpan and maxSpan set the
     * spans in width and height. Shape 3 shrinks to a centered square: 200 by 100 becomes a 100
     * side, offset 50 to the right.
     */
    public final Bounds computeCellRect(PageItem item, int cellWidth) {
        int left = item.colSpan * (cellWidth + gap);
        int top = item.rowSpan * (cellHeight + gap);
        int width = ActionUtils.spanPx(cellWidth, gap, item.minSpan);
        int height = ActionUtils.spanPx(cellHeight, gap, item.maxSpan);
        if (item.shape == 3) {
            int side = Math.min(width, height);
            left += (width - side) / 2;
            top += (height - side) / 2;
            width = side;
            height = side;
        }
        return new Bounds(left, top, width, height);
    }
    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }
    /**
     * A tile is active only when its state value is the integer 2. If the tag value is not a
     * Number, a nested "state" is read from it. A missing view or state gives false.
     */
    public final boolean isTileActive(PageItem item) {
        View v = findViewFor(item);
        if (v != null) {
            Object obj = readTileState(v);
            if (!(obj instanceof Number)) obj = ActionUtils.readTag(obj, "state");
            if (obj instanceof Number && ((Number) obj).intValue() == 2) return true;
        }
        return false;
    }
    /**
     * Every ancestor check must pass: carrier ready, carrier and holder at exactly the expected
     * height, the compact region measured and laid out at that height, and no pending layouts.
     */
    public final boolean isLayoutSettled(View shell, ScaleHolder holder, View compact, int height) {
        if (!isAttachedToWindow() || !ViewChecks.isReady(shell)
                || !hasHeight(shell, height) || !hasHeight(holder, height)
                || compact.isLayoutRequested()
                || compact.getMeasuredHeight() != height
                || compact.getHeight() != height
                || isLayoutRequested()) {
            return false;
        }
        // The grid must have its unscaled content height, while the containers are checked against
        // the scaled height passed in. Example: 3 rows of 100 px with a 10 px gap gives 320 px.
        int contentHeight = Math.max(DEFAULT_INDEX, rows) * cellHeight
                + Math.max(DEFAULT_INDEX, rows - 1) * gap;
        if (getMeasuredHeight() != contentHeight
                || getHeight() != getMeasuredHeight()
                || getWindowVisibility() != VISIBLE || !isShown()) {
            return false;
        }
        float alpha = 1f;
        // Multiplies alpha up the whole parent chain. `!(alpha > 0f)` also rejects NaN.
        for (View current = this; current != null; ) {
            alpha *= current.getAlpha();
            if (!(alpha > 0f)) return false;
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return getGlobalVisibleRect(new Rect());
    }
    public final void markAllDirty() {
        ArrayList<ViewOverlayState> entriesRef = entries;
        int entryCount = entriesRef.size();
        for (int j = DEFAULT_INDEX; j < entryCount; j++) {
            entriesRef.get(j).enabled = true;
        }
    }
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (updating) return;
        markAllDirty();
        scheduleSettle();
    }
    @Override
    public final void onConfigurationChanged(Configuration cfg) {
        super.onConfigurationChanged(cfg);
        if (updating) return;
        applyRenderState(renderState);
        markAllDirty();
        scheduleSettle();
        super.invalidate();
    }
    @Override
    public final void onDetachedFromWindow() {
        // Stops a pending settle callback from running after the grid leaves the window.
        removeCallbacks(settleRunnable);
        super.onDetachedFromWindow();
    }
    @Override
    public final void onLayout(boolean w, int l, int t, int r, int b) {
        int cellWidth = Math.max(DEFAULT_INDEX + 1, (getWidth() - (columns - 1) * gap) / columns);
        ArrayList<ViewOverlayState> entriesRef = entries;
        int entryCount = entriesRef.size();
        for (int j = DEFAULT_INDEX; j < entryCount; j++) {
            ViewOverlayState dirty = entriesRef.get(j);
            Bounds bounds = computeBounds(dirty, cellWidth);
            int z = dirty.inset;
            View abs = dirty.anchorView;
            PageItem item = dirty.owner;
            int itemCorner = item.cornerRadiusDp;
            int kind = item.kind;
            int shape = item.shape;
            int bottom = bounds.top + bounds.height;
            int boundsRight = bounds.left + bounds.width;
            abs.layout(bounds.left, bounds.top, boundsRight, bottom);
            int cellPx = cornerRadius;
            // Outline paths are rebuilt for everything except kind 2 halves, so the clip follows
            // the new bounds.
            if (kind != 2 || z < DEFAULT_INDEX) {
                Path rounded = outlinePaths.get(abs);
                if (rounded != null) {
                    rounded.reset();
                    if (shape == 3) {
                        rounded.addOval(bounds.left, bounds.top, boundsRight, bottom,
                                Path.Direction.CW);
                    } else {
                        float density = getResources()
                                .getDisplayMetrics().density;
                        float radius;
                        if (shape == 2) {
                            // Shape 2 uses half the shorter side, which fully rounds both ends.
                            // Otherwise the item's dp corner is converted with density, falling
                            // back to the grid corner in px.
                            radius = Math.min(bounds.width, bounds.height) / 2f;
                        } else if (itemCorner > 0) {
                            radius = itemCorner * density;
                        } else {
                            radius = cellPx;
                        }
                        radius = Math.max(0f, radius);
                        rounded.addRoundRect(bounds.left,
                                bounds.top,
                                boundsRight,
                                bottom,
                                radius,
                                radius,
                                Path.Direction.CW);
                    }
                }
            }
            // The backing's GradientDrawable was created with radius 0 for shape 2. Its radius is
            // set to half the shorter side here, and only when it differs, so the outline is not
            // invalidated on every layout.
            if (z < DEFAULT_INDEX && shape == 2
                    && (kind == 1 || kind == 2)) {
                Drawable bg = abs.getBackground();
                if (bg instanceof GradientDrawable) {
                    GradientDrawable gd = (GradientDrawable) bg;
                    float capLimit = Math.min(bounds.width, bounds.height) / 2f;
                    if (gd.getCornerRadius() != capLimit) {
                        gd.setCornerRadius(capLimit);
                        abs.invalidateOutline();
                    }
                }
            }
            // Both halves of a kind 2 item clip to the full cell shape from computeCellRect, not
            // to their own half.
            if (kind == 2 && z >= DEFAULT_INDEX) {
                Path rounded = clipPaths.get(abs);
                if (rounded != null) {
                    rounded.reset();
                    Bounds cellRect = computeCellRect(item, cellWidth);
                    int cellTop = cellRect.top;
                    int cellLeft = cellRect.left;
                    int cellWidth2 = cellRect.width;
                    float cellRight = cellLeft + cellWidth2;
                    int cellHeight2 = cellRect.height;
                    float cellBottom = cellTop + cellHeight2;
                    if (shape == 3) {
                        rounded.addOval(cellLeft, cellTop, cellRight, cellBottom,
                                Path.Direction.CW);
                    } else {
                        float radius;
                        if (shape == 2) {
                            radius = Math.min(cellWidth2, cellHeight2) / 2f;
                        } else if (itemCorner > 0) {
                            float density = getResources()
                                    .getDisplayMetrics().density;
                            radius = itemCorner * density;
                        } else {
                            radius = cellPx;
                        }
                        rounded.addRoundRect(cellLeft,
                                cellTop,
                                cellRight,
                                cellBottom,
                                radius,
                                radius,
                                Path.Direction.CW);
                    }
                }
            }
        }
        // A decoration that cannot follow a circular tile's first child falls back to its cell
        // rectangle at scale 1.
        for (TileDecoration decoration : decorations.values()) {
            if (alignDecoration(decoration)) continue;
            Bounds cell = computeCellRect(decoration.item, cellWidth);
            placeDecoration(decoration.view, cell.left, cell.top,
                    cell.width, cell.height, 1f, 1f);
        }
        // Uses the first 1x1 circular tile whose first child has a size as the reference for where
        // that child sits inside its cell.
        ViewOverlayState backing = null;
        View backingView = null;
        int entryCount2 = entriesRef.size();
        for (int j = DEFAULT_INDEX; j < entryCount2; j++) {
            ViewOverlayState dirty = entriesRef.get(j);
            View anchor = dirty.anchorView;
            PageItem item = dirty.owner;
            if (!isCircularQsTile(anchor, item)
                    || item.minSpan != 1
                    || item.maxSpan != 1) continue;
            View candidate = BlurHelper.findChild(dirty.anchorView,
                    DEFAULT_INDEX);
            if (candidate == null || candidate.getWidth() <= DEFAULT_INDEX
                    || candidate.getHeight() <= DEFAULT_INDEX) continue;
            backing = dirty;
            backingView = candidate;
            break;
        }
        if (backing != null) {
            Bounds stateBounds = computeCellRect(backing.owner, cellWidth);
            int cellHeight2 = stateBounds.height;
            int cellWidth2 = stateBounds.width;
            float backingWidth = backingView.getWidth();
            float backingHeight = backingView.getHeight();
            RectF globalBacking = tempRect;
            globalBacking.set(0f, 0f, backingWidth, backingHeight);
            Matrix matrix = tempMatrix;
            matrix.reset();
            backingView.transformMatrixToGlobal(matrix);
            transformMatrixToLocal(matrix);
            matrix.mapRect(globalBacking);
            // The child's rectangle is mapped into grid coordinates and stored as fractions of the
            // cell. Example: cell left 0 and width 100 with the child at 10..90 gives an offset of
            // 0.1 and a width factor of 0.8.
            float backingLeft = (globalBacking.left - stateBounds.left)
                    / cellWidth2;
            float backingTop = (globalBacking.top - stateBounds.top)
                    / cellHeight2;
            float widthFactor = globalBacking.width() / cellWidth2;
            float heightFactor = globalBacking.height() / cellHeight2;
            int entryCount3 = entriesRef.size();
            // Circular status badges are measured and laid out again with those fractions,
            // replacing the full-cell layout done above so they line up with the reference tile's
            // child.
            for (int j = DEFAULT_INDEX; j < entryCount3; j++) {
                ViewOverlayState dirty = entriesRef.get(j);
                View anchor = dirty.anchorView;
                PageItem item = dirty.owner;
                if (!(anchor instanceof StatusBadge) || item.shape != 3) continue;
                Bounds overlayFrame = computeCellRect(item, cellWidth);
                int height3 = overlayFrame.height;
                int width3 = overlayFrame.width;
                int width3Actual = Math.max(DEFAULT_INDEX + 1, Math.round(width3 * widthFactor));
                int height3Actual = Math.max(DEFAULT_INDEX + 1, Math.round(height3 * heightFactor));
                int left = overlayFrame.left + Math.round(width3 * backingLeft);
                int top = overlayFrame.top + Math.round(height3 * backingTop);
                int widthSpec = View.MeasureSpec.makeMeasureSpec(width3Actual, View.MeasureSpec.EXACTLY);
                int heightSpec2 = View.MeasureSpec.makeMeasureSpec(height3Actual, View.MeasureSpec.EXACTLY);
                anchor.measure(widthSpec, heightSpec2);
                anchor.layout(left, top, left + width3Actual, top + height3Actual);
            }
        }
    }
    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int availableWidth = View.MeasureSpec.getSize(widthSpec);
        int cellWidth = Math.max(DEFAULT_INDEX + 1,
                (availableWidth - (Math.max(DEFAULT_INDEX + 1, columns) - 1) * gap)
                        / Math.max(DEFAULT_INDEX + 1, columns));
        ArrayList<ViewOverlayState> entriesRef = entries;
        int entryCount = entriesRef.size();
        for (int j = DEFAULT_INDEX; j < entryCount; j++) {
            ViewOverlayState dirty = entriesRef.get(j);
            Bounds bounds = computeBounds(dirty, cellWidth);
            int boundsHeight = bounds.height;
            int boundsWidth = bounds.width;
            // A driver frame that is not locked gets its FrameLayout params set to the cell size,
            // centered. Width and height swap when widthFromCells is false. sync runs on every
            // measure pass, even when nothing changed.
            FrameDriver driver = dirty.host;
            if (driver != null) {
                boolean widthFromCells = driver.widthFromCells;
                View frame = driver.frame;
                if (!driver.locked) {
                    ViewGroup.LayoutParams lp = frame.getLayoutParams();
                    if (lp instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lp;
                        int childWidth = Math.max(DEFAULT_INDEX + 1,
                                widthFromCells ? boundsWidth : boundsHeight);
                        int childHeight = Math.max(DEFAULT_INDEX + 1,
                                widthFromCells ? boundsHeight : boundsWidth);
                        if (params.width != childWidth || params.height != childHeight
                                || params.gravity != Gravity.CENTER) {
                            params.width = childWidth;
                            params.height = childHeight;
                            params.gravity = Gravity.CENTER;
                            frame.setLayoutParams(params);
                        }
                        driver.sync();
                    }
                }
            }
            int boundsWidthSpec = View.MeasureSpec.makeMeasureSpec(boundsWidth, View.MeasureSpec.EXACTLY);
            int boundsHeightSpec = View.MeasureSpec.makeMeasureSpec(boundsHeight, View.MeasureSpec.EXACTLY);
            // Each entry is measured at exactly its computed bounds, whatever its own layout
            // params say.
            dirty.anchorView.measure(boundsWidthSpec, boundsHeightSpec);
        }
        for (TileDecoration decoration : decorations.values()) {
            Bounds cell = computeCellRect(decoration.item, cellWidth);
            int decorationWidth = View.MeasureSpec.makeMeasureSpec(cell.width, View.MeasureSpec.EXACTLY);
            int decorationHeight = View.MeasureSpec.makeMeasureSpec(cell.height, View.MeasureSpec.EXACTLY);
            decoration.view.measure(decorationWidth, decorationHeight);
        }
        int gridWidth = availableWidth;
        int gridHeight = Math.max(DEFAULT_INDEX, rows) * cellHeight
                + Math.max(DEFAULT_INDEX, rows - 1) * gap;
        setMeasuredDimension(gridWidth, gridHeight);
        // Logs only when the measured size changes, not on every measure pass.
        if (gridWidth != lastMeasuredWidth || gridHeight != lastMeasuredHeight) {
            lastMeasuredWidth = gridWidth;
            lastMeasuredHeight = gridHeight;
            String message = "runtime grid measured width=" + gridWidth
                    + " height=" + gridHeight
                    + " mode=" + View.MeasureSpec.getMode(widthSpec)
                    + " childCount=" + entriesRef.size();
            AppLog.log(Log.INFO, message, null);
        }
    }
    /**
     * Aligns a decoration to the first entry of the same id that is a circular tile. The centered
     * square of the tile's first child is mapped into grid coordinates, and the mapped size
     * divided by the diameter gives the ancestor scale. Returns false when there is no such tile
     * or its first child has no size, so onLayout can fall back.
     */
    public final boolean alignDecoration(TileDecoration decoration) {
        ArrayList<ViewOverlayState> entriesRef = entries;
        int entryCount = entriesRef.size();
        for (int j = DEFAULT_INDEX; j < entryCount; j++) {
            ViewOverlayState dirty = entriesRef.get(j);
            PageItem item = dirty.owner;
            View abs = dirty.anchorView;
            if (!item.id.equals(decoration.item.id)
                    || !isCircularQsTile(abs, dirty.owner)) continue;
            View backing = BlurHelper.findChild(abs, DEFAULT_INDEX);
            if (backing == null || backing.getWidth() <= DEFAULT_INDEX
                    || backing.getHeight() <= DEFAULT_INDEX) {
                return false;
            }
            // Outline clipping is turned off on the tile every time, so the decoration is not cut
            // off by it.
            abs.setClipToOutline(false);
            int backingDiameter = Math.min(backing.getWidth(), backing.getHeight());
            float backingLeft = (backing.getWidth() - backingDiameter) / 2f;
            float backingTop = (backing.getHeight() - backingDiameter) / 2f;
            float backingRight = backingLeft + backingDiameter;
            float backingBottom = backingTop + backingDiameter;
            RectF tempRect = this.tempRect;
            tempRect.set(backingLeft, backingTop, backingRight, backingBottom);
            Matrix tempMatrix = this.tempMatrix;
            tempMatrix.reset();
            backing.transformMatrixToGlobal(tempMatrix);
            transformMatrixToLocal(tempMatrix);
            tempMatrix.mapRect(tempRect);
            float scaleX = tempRect.width() / backingDiameter;
            float scaleY = tempRect.height() / backingDiameter;
            placeDecoration(decoration.view, tempRect.left, tempRect.top,
                    backingDiameter, backingDiameter, scaleX, scaleY);
            return true;
        }
        return false;
    }
    /**
     * Example: 320 px of content at a scale of 80% gives 256. With blur disabled the scale is
     * 100%, and the result is at least 1.
     */
    public final int targetHeight() {
        int contentHeight = Math.max(DEFAULT_INDEX, rows) * cellHeight
                + Math.max(DEFAULT_INDEX, rows - 1) * gap;
        RenderConfig config = renderState;
        int scale = config.enabled ? config.scalePercent : 100;
        return Math.max(DEFAULT_INDEX + 1, Math.round(scale * contentHeight / 100f));
    }
    /**
     * Timeout and unobserved stages are dropped once the grid has settled or an earlier stage has
     * ended the wait. first_draw and settled rely on the flag checks in dispatchDraw.
     */
    public final void reportStage(String stage, String source) {
        if (stage.equals("settle_timeout")
                && (settledObserved || settleTimedOut)) return;
        if (stage.equals("settle_unobserved")
                && (settledObserved || settleTimedOut || settleUnobserved)) return;
        // Requires the chain grid → region view → ScaleHolder → carrier view, and returns silently
        // if the grid sits anywhere else.
        ViewParent parent = getParent();
        if (!(parent instanceof View)) return;
        View region = (View) parent;
        ViewParent grandparent = region.getParent();
        if (!(grandparent instanceof ScaleHolder)) return;
        ScaleHolder viewport = (ScaleHolder) grandparent;
        ViewParent carrierParent = viewport.getParent();
        if (!(carrierParent instanceof View)) return;
        View carrier = (View) carrierParent;
        try {
            if (stage.equals("first_draw") && !isAttachedToWindow()) return;
            int height = targetHeight();
            // settled is accepted only when isLayoutSettled passes with the scaled target height,
            // so dispatchDraw keeps retrying until it does.
            if (stage.equals("settled")
                    && !isLayoutSettled(carrier, viewport, region, height)) return;
            // The flag is set before the log line is built, so a failure while building the
            // message still counts the stage as seen.
            switch (stage) {
                case "first_draw" -> firstDrawObserved = true;
                case "settled" -> settledObserved = true;
                case "settle_timeout" -> settleTimedOut = true;
                case "settle_unobserved" -> settleUnobserved = true;
                default -> {
                }
            }
            Rect visible = new Rect();
            String message = "runtime grid carrier snapshot stage=" + stage
                    + " reason=" + source
                    + " firstDrawObserved=" + firstDrawObserved
                    + " revision=" + AppLog.session.revision
                    + " carrierId=" + ViewUtils.idOf(carrier)
                    + " gridId=" + ViewUtils.idOf(this)
                    + " viewportId=" + ViewUtils.idOf(viewport)
                    + " targetHeight=" + height
                    + " carrierMinimumHeight=" + carrier.getMinimumHeight()
                    + " windowVisibility=" + carrier.getWindowVisibility()
                    + " regionSize=" + region.getWidth() + "x" + region.getHeight()
                    + " viewportScrollX=" + viewport.getScrollX()
                    + describeView("carrier", carrier, visible)
                    + describeView("viewport", viewport, visible)
                    + describeView("grid", this, visible);
            AppLog.log(Log.INFO, message, null);
        } catch (RuntimeException ignored) {
        }
    }
    /**
     * Cancels any pending callback and resets the attempt count even when updating, so nothing
     * stays scheduled while updates are suppressed.
     */
    public final void scheduleSettle() {
        removeCallbacks(settleRunnable);
        settleAttempts = DEFAULT_INDEX;
        if (updating) return;
        postDelayed(settleRunnable, 64);
    }
    /**
     * The corner falls back to the render config corner when the item's corner is 0 or less. Only
     * views BlurHelper accepts as card surfaces are styled. Disabled or excluded views are cleared
     * and rebound instead.
     */
    public final void applyCardSurface(ViewOverlayState dirty) {
        PageItem item = dirty.owner;
        String spec = item.name;
        View child = dirty.anchorView;
        int shape = item.shape;
        int cornerDp = item.cornerRadiusDp;
        int overrideCorner = cornerDp <= 0
                ? renderState.cornerRadius : cornerDp;
        item = item.resized(shape, overrideCorner);
        int corner = item.cornerRadiusDp;
        int newShape = item.shape;
        RenderConfig config = renderState;
        if (!BlurHelper.isCardSurface(child)) return;
        if (!config.enabled || BlurExclusions.isExcluded(child)) {
            BlurHelper.clearSurface(child, config);
            BlurHelper.bindStyle(child, config);
        } else {
            BlurHelper.applyCorner(child, newShape, corner);
            // When BlurHelper.surfaceColor returns 1, the holder's original background is restored
            // and reapplied. Otherwise the holder view's background is wrapped in a
            // RoundClipDrawable.
            if (BlurHelper.surfaceColor(config, SurfaceKind.CARD,
                    BlurExclusions.isExcluded(child)) == 1) {
                MaterialBackgroundHolder materialHolder =
                        BlurHelper.holders.get(child);
                if (materialHolder != null) {
                    materialHolder.restoreBackground(config);
                    BlurHelper.applyHolder(child, materialHolder);
                }
                BlurHelper.refreshSurface(child, config, BlurExclusions.isExcluded(child));
            } else {
                MaterialBackgroundHolder holder = BlurHelper.holderFor(child);
                // Before wrapping, any pending background recorded for the current drawable is
                // removed and restored with a copy of the config whose first flag is false.
                if (holder.materialDrawable == null
                        || child.getBackground() != holder.materialDrawable) {
                    Drawable originalBackground = child.getBackground();
                    BackgroundEntry pending = BlurHelper.pendingBackgrounds.remove(originalBackground);
                    if (pending != null) {
                        BlurHelper.restoreDrawable(originalBackground, pending,
                                config.copyWith(false, config.surface, config.stroke,
                                        config.density, config.scalePercent,
                                        config.cornerRadius, config.padding,
                                        config.spacing, config.inset));
                    }
                }
                View background = holder.getView();
                if (background != null) {
                    // The wrapper is rebuilt only when it is missing or no longer the holder
                    // view's background. The old content first gets its previous callback back, as
                    // in the GridClipDrawable path.
                    if (holder.materialDrawable == null
                            || background.getBackground() != holder.materialDrawable) {
                        if (holder.materialDrawable != null) {
                            Drawable delegate = holder.materialDrawable.content;
                            if (delegate != null && delegate.getCallback() == holder.materialDrawable) {
                                delegate.setCallback(holder.materialDrawable.original);
                            }
                        }
                        Drawable old = background.getBackground();
                        holder.materialDrawable = new RoundClipDrawable(old);
                        background.setBackground(holder.materialDrawable);
                        if (old != null) old.setCallback(holder.materialDrawable);
                    }
                    RoundClipDrawable material = holder.materialDrawable;
                    int blurRadius = config.blurRadius;
                    CornerSpec corners = new CornerSpec(newShape, corner);
                    Drawable.Callback callback = material.getCallback();
                    // The wrapper is reapplied on every call with the current corner, shape and
                    // blur radius, passing its host view when its callback is a View.
                    material.apply(corners, false, config, true, false, blurRadius,
                            callback instanceof View ? (View) callback : null);
                }
                BlurHelper.refreshSurface(child, config, BlurExclusions.isExcluded(child));
            }
        }
        if (!hasSize(child)) return;
        // `laidOut` makes the material snapshot log once per entry, and only after the view has a
        // size.
        if (!dirty.laidOut && config.enabled
                && config.mode == 11
                && BlurHelper.usesMaterial(config, SurfaceKind.CARD,
                BlurExclusions.isExcluded(child))) {
            String role = "control:media".equals(spec)
                    ? "media" : "device_center";
            dirty.laidOut = true;
            logMaterialSnapshot(dirty, role,
                    renderState.blurRadius, child, null);
        }
        // `animating` serves as a log-once latch, shared with applyTileSurface for the same entry.
        if (!dirty.animating) {
            dirty.animating = true;
            try {
                String message = "component surface layers spec=" + spec
                        + " shape=" + ColorUtils.shapeName(newShape)
                        + " radius=" + corner
                        + " " + BlurHelper.describe(child);
                AppLog.log(Log.INFO, message, null);
            } catch (RuntimeException error) {
                AppLog.log(Log.WARN,
                        "component surface inspection unavailable", error);
            }
        }
    }
    /**
     * Non-circular tile views of kind 1 tint their generated backings. Each backing with a
     * GradientDrawable gets its target color compared, and a TintTask is queued through
     * BlurHelper.runLater only when the color differs. `spread` ends as the last such backing.
     */
    public final void applyTileSurface(ViewOverlayState dirty) {
        PageItem item = dirty.owner;
        String spec = item.name;
        int shape = item.shape;
        View child = dirty.anchorView;
        View spread = null;
        boolean qsTile = item.kind == 1
                && isQsTileItem(child) && shape != 3;
        boolean nativeSkipped = BlurHelper.isSkipped(child, renderState, qsTile);
        if (qsTile) {
            int entryCount = entries.size();
            for (int j = DEFAULT_INDEX; j < entryCount; j++) {
                ViewOverlayState previous = entries.get(j);
                PageItem sibling = previous.owner;
                View sibView = previous.anchorView;
                if (previous.inset < 0 && sibling.id.equals(item.id)) {
                    RenderConfig config = renderState;
                    Drawable nativeBackground = sibView.getBackground();
                    if (!(nativeBackground instanceof GradientDrawable)) continue;
                    GradientDrawable bg = (GradientDrawable) nativeBackground;
                    BlurHelper.pendingBackgrounds.remove(bg);
                    int backingColor = BlurHelper.surfaceColor(
                            config, SurfaceKind.TILE,
                            BlurExclusions.isExcluded(child));
                    backingColor = ColorUtils.resolveColor(backingColor,
                            child.getContext());
                    int backingTint;
                    // Blur enabled and not excluded: the color takes the view's alpha and is
                    // blended with the normalized tile tint. Otherwise the target is 0.
                    if (config.enabled && !BlurExclusions.isExcluded(child)) {
                        backingColor = ColorUtils.withAlpha(backingColor,
                                BlurHelper.alphaFor(child));
                        int backingAlpha = BlurHelper.tintAlpha(config, SurfaceKind.TILE,
                                false);
                        backingAlpha = BlurHelper.normalizeAlpha(backingAlpha);
                        backingTint = BlurHelper.blendColor(backingColor, backingAlpha);
                    } else {
                        backingTint = 0;
                    }
                    if (bg.getColor() == null
                            || bg.getColor().getDefaultColor() != backingTint) {
                        BlurHelper.runLater(new TintTask(bg, backingTint, 2));
                    }
                    spread = sibView;
                }
            }
        }
        // The four listed items get one layer log, until `animating` is set.
        boolean transitional = false;
        if (!dirty.animating) {
            switch (item.name) {
                case "custom_5g", "night", "papermode", "autobrightness" ->
                        transitional = true;
            }
        }
        // The material snapshot for each path logs at most once per grid, because the latches
        // checked here are set when it logs.
        boolean reflectedBacking = !externalBacked && qsTile
                && spread != null && hasSize(spread);
        boolean directCircle = !qsTileBacked && isCircularQsTile(child, item);
        boolean liquidSurface = nativeSkipped && (reflectedBacking || directCircle)
                && hasSize(child) && renderState.enabled
                && renderState.mode == 11
                && BlurHelper.usesMaterial(renderState, SurfaceKind.TILE,
                BlurExclusions.isExcluded(child));
        if (!transitional && !liquidSurface) return;
        // Both logs need the tile's first child to be an ImageView with a size. If not, the call
        // returns and the check runs again on the next styling pass.
        View iconView = BlurHelper.findChild(child, DEFAULT_INDEX);
        if (!(iconView instanceof ImageView)) return;
        ImageView icon = (ImageView) iconView;
        if (!hasSize(iconView)) return;
        if (liquidSurface) {
            externalBacked |= reflectedBacking;
            qsTileBacked |= directCircle;
            logMaterialSnapshot(dirty,
                    qsTile ? "external_backing" : "circle",
                    renderState.edgeBlur, iconView, spread);
        }
        if (!transitional) return;
        if (icon.getDrawable() == null) return;
        dirty.animating = true;
        try {
            String message = "tile surface layers spec=" + spec
                    + " shape=" + ColorUtils.shapeName(shape)
                    + " external=" + qsTile
                    + " " + BlurHelper.describe(child);
            AppLog.log(Log.INFO, message, null);
        } catch (RuntimeException error) {
            AppLog.log(Log.WARN, "tile surface inspection unavailable", error);
        }
    }
    /**
     * Returns the first entry of the same id whose view carries a tile-state tag, so entries
     * without one are passed over.
     */
    public final View findViewFor(PageItem item) {
        ArrayList<ViewOverlayState> entriesRef = entries;
        int entryCount = entriesRef.size();
        for (int j = DEFAULT_INDEX; j < entryCount; j++) {
            ViewOverlayState dirty = entriesRef.get(j);
            PageItem candidate = dirty.owner;
            View child = dirty.anchorView;
            if (candidate.id.equals(item.id) && readTileState(child) != null) {
                return child;
            }
        }
        return null;
    }
    public final void logMaterialSnapshot(ViewOverlayState dirty, String role,
                                          int blurRadius, View backdrop, View spread) {
        try {
            // Backing details are added only when a backing with a background is given. Any
            // RuntimeException while describing views is swallowed.
            Drawable nativeBackground = spread == null ? null : spread.getBackground();
            String message = "control-center material snapshot role=" + role
                    + " gridId=" + ViewUtils.idOf(this)
                    + " revision=" + AppLog.session.revision
                    + " shape=" + ColorUtils.shapeName(dirty.owner.shape)
                    + " requestedBlur=" + blurRadius
                    + (nativeBackground == null ? "" : " backing="
                    + nativeBackground.getClass().getSimpleName()
                    + " backingId=" + ViewUtils.idOf(spread)
                    + " backingSize=" + spread.getWidth() + "x" + spread.getHeight())
                    + BlurHelper.describeSurface(backdrop);
            AppLog.log(Log.INFO, message, null);
        } catch (RuntimeException ignored) {
        }
    }
    /**
     * scaleChanged compares against the config in place before this call, so callers that want a
     * change detected must not set renderState first.
     */
    public final void applyRenderState(RenderConfig config) {
        RenderConfig previousState = renderState;
        int previousScale = previousState.scalePercent;
        int scalePercent = config.scalePercent;
        int elevation = config.elevation;
        boolean enabled = config.enabled;
        boolean scaleChanged = previousScale != scalePercent
                || previousState.enabled != enabled;
        renderState = config;
        BlurHelper.applyStyleTo(this, config);
        markAllDirty();
        ArrayList<ViewOverlayState> entriesRef = entries;
        int entryCount = entriesRef.size();
        for (int j = DEFAULT_INDEX; j < entryCount; j++) {
            ViewOverlayState dirty = entriesRef.get(j);
            PageItem item = dirty.owner;
            View abs = dirty.anchorView;
            int kind = item.kind;
            // Tint resets and surface styling apply only to entries of kind 1 and 2.
            if (kind != 1 && kind != 2) continue;
            ViewUtils2.resetTint(abs);
            SurfaceStyler.apply(abs, false, elevation, false);
        }
        for (TileDecoration decoration : decorations.values()) {
            View view = decoration.view;
            boolean excluded = BlurExclusions.isExcluded(view);
            PageItem owner = decoration.item;
            // Mirrors the split in applyStyle: kind 1 with minSpan <= maxSpan is a TILE, anything
            // else a CARD.
            SurfaceKind role = owner.kind == 1
                    && owner.minSpan <= owner.maxSpan
                    ? SurfaceKind.TILE : SurfaceKind.CARD;
            int tintAlpha = BlurHelper.tintAlpha(config, role, excluded);
            int backdropColor = BlurHelper.surfaceColor(config, role, excluded);
            ViewUtils2.applyTint(backdropColor, tintAlpha, view,
                    enabled && !excluded && ColorUtils.isDark(backdropColor));
            SurfaceStyler.apply(view, enabled && !excluded && config.home,
                    elevation,
                    ColorUtils.contrastOf(ColorUtils.resolveColor(backdropColor,
                            view.getContext())) == -14671580);
        }
        // A relayout is requested only when the scale or enabled flag changed, since targetHeight
        // depends on both. Other config changes only redraw.
        if (scaleChanged) requestLayout();
        super.invalidate();
    }
    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams
                ? new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) lp)
                : new ViewGroup.MarginLayoutParams(lp);
    }
}
