package app.statusbar;

import android.view.View;

import java.util.LinkedHashSet;

import org.json.JSONException;
import org.json.JSONObject;

import app.layout.LayoutPlanner;

/** Function with two variants: a compose title view, or a JSON capture of a view's layout. */
public final class ViewCaptureFunction
        implements java.util.function.Function {
    /** Selects the variant that {@link #apply} runs. */
    public final int kind;

    public ViewCaptureFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 builds the compose title view; every other kind treats obj as a View and fails with
     * ClassCastException for anything else.
     */
    @Override public final Object apply(java.lang.Object obj) {
        switch (kind) {
            case 0: {
                return ControlCenterHooks.createComposeTitleView(0, obj);
            }
            default: {
                View view = (View) obj;
                // The bounds string starts with width, height and the four edge sizes, e.g.
                // "v2|1080|640|12|12|0|0", before collectStyles receives it.
                StringBuilder bounds = new StringBuilder("v2|");
                bounds.append(view.getWidth()).append('|').append(view.getHeight());
                JSONObject styles = new JSONObject();
                int[] edges = new int[4];
                // Edges are requested as 1 to 4 but stored at indices 0 to 3.
                for (int edge = 1; edge <= 4; edge++) {
                    edges[edge - 1] = ControlCenterHooks.edgeSize(view, edge);
                    bounds.append('|').append(edges[edge - 1]);
                }
                LinkedHashSet<String> fonts = new LinkedHashSet<String>();
                int[] origin = new int[2];
                // If the on-screen location cannot be read, the origin falls back to (0, 0)
                // instead of aborting the capture.
                try {
                    view.getLocationOnScreen(origin);
                } catch (Throwable ignored) {
                    origin[0] = origin[1] = 0;
                }
                ControlCenterHooks.collectStyles(view, view, origin, edges, fonts, bounds, styles);
                try {
                    JSONObject capture = new JSONObject()
                            .put("version", 3)
                            .put("bounds", bounds.toString())
                            .put("styles", styles)
                            .put("iconSampling", 2)
                            .put("density", view.getResources().getDisplayMetrics().density);
                    GridState grid = ControlCenterHooks.findGridState(view);
                    if (grid != null) {
                        // The grid's spec (its columns and tiles) is passed as both grids.
                        capture.put("editablePlan", LayoutPlanner.plan(grid.columns(), grid.columns()).toJson());
                        // Grid spacing in pixels is converted to dp with the grid's own density and
                        // rounded, e.g. 300 at density 2.5 gives 120.
                        capture.put("spacingDp", Math.round(grid.rowSpacing / grid.getResources().getDisplayMetrics().density));
                    }
                    return new TripleKey2(fonts.size(), capture.toString(), ControlCenterHooks.describeDevice());
                } catch (JSONException failure) {
                    throw new IllegalStateException("Cannot serialize native capture", failure);
                }
            }
        }
    }
}
